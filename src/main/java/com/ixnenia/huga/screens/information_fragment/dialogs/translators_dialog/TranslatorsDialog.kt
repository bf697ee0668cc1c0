/*
 * Builds a translator credits list from three parallel resource arrays and shows it in a
 * RecyclerView inside a dialog with no title. initList joins names, languages and icon ids by
 * index into TranslatorData items and hands them to TranslatorsAdapter. The only other control is
 * a cancel button that dismisses the dialog.
 */
package com.ixnenia.huga.screens.information_fragment.dialogs.translators_dialog

import android.app.Activity
import android.app.Dialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Window
import android.widget.Button
import com.ixnenia.huga.R
import com.ixnenia.huga.data.TranslatorData
import com.ixnenia.huga.screens.information_fragment.dialogs.translators_dialog.adapters.TranslatorsAdapter
import java.util.ArrayList

class TranslatorsDialog(private val activity: Activity) : Dialog(activity) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_translators)
        initClickListeners()

        initList()
    }

    private fun initList() {
        val names = activity.resources.getStringArray(R.array.translators_names)
        val languages = activity.resources.getStringArray(R.array.translators_languages)
        val icons = activity.resources.obtainTypedArray(R.array.translators_icons)
        val dataList = ArrayList<TranslatorData>()

        // The loop follows the names array, so languages must have at least as many entries or
        // indexing throws; an icon entry that is not a resource gives id 0.
        for (i in names.indices) {
            val icon = icons.getResourceId(i, 0)
            val name = names[i]
            val language = languages[i]

            val data = TranslatorData(icon, name, language)
            dataList.add(data)
        }

        // A fixed size holds because the list is built once here and never changes.
        findViewById<RecyclerView>(R.id.translatorsList).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.translatorsList).layoutManager = LinearLayoutManager(activity)
        findViewById<RecyclerView>(R.id.translatorsList).adapter = TranslatorsAdapter(dataList)

        // Recycled only after every icon id has been read, since the TypedArray must not be used
        // afterwards.
        icons.recycle()
    }

    private fun initClickListeners() {
        findViewById<Button>(R.id.translatorsCancel).setOnClickListener {
            dismiss()
        }
    }

}
