/*
 * Binds TranslatorData items to item_list_translator rows in a RecyclerView. The list is fixed at
 * construction, so the item count is simply its size. Each new row gets a ViewHolder, and bind
 * refills its icon, name and language every time the row is reused for another position.
 */
package com.ixnenia.huga.screens.information_fragment.dialogs.translators_dialog.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ixnenia.huga.R
import com.ixnenia.huga.data.TranslatorData
import kotlinx.android.extensions.LayoutContainer

class TranslatorsAdapter(private val translatorsList: List<TranslatorData>) : RecyclerView.Adapter<TranslatorsAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return translatorsList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(translatorsList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_translator, parent, false)
        return ViewHolder(view)
    }

    /**
     * Implements LayoutContainer by exposing its root as containerView, but bind still looks up
     * each child with findViewById on every call.
     */
    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun bind(translator: TranslatorData) {
            containerView.findViewById<ImageView>(R.id.translatorsIcon).setImageResource(translator.icon)
            containerView.findViewById<TextView>(R.id.translatorsName).text = translator.name
            containerView.findViewById<TextView>(R.id.translatorsLanguage).text = translator.language
        }
    }

}
