/*
 * Lists the libraries the app uses, and each row opens that project's page through Utils.openLink
 * with the hosting activity. All listeners are attached once in the constructor, right after the
 * layout is set. Every row id looked up must exist in dialog_licenses, or the null view fails on
 * setOnClickListener.
 */
package com.ixnenia.huga.screens.information_fragment.dialogs

import android.app.Activity
import android.app.Dialog
import android.view.Window
import android.widget.LinearLayout
import com.ixnenia.huga.R
import com.ixnenia.huga.services.Constants
import com.ixnenia.huga.services.utils.Utils

class LicensesDialog(private val activity: Activity) : Dialog(activity) {

    init {
        // Requested before setContentView, as the platform requires, so the dialog shows no
        // default title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_licenses)
        initClickListeners()
    }

    private fun initClickListeners() {
        // The whole LinearLayout row is clickable, not only its text.
        findViewById<LinearLayout>(R.id.usedLibrariesSupport).setOnClickListener {
            Utils.openLink(activity, Constants.ANDROID_SUPPORT_PACKAGE_LINK)
        }
        findViewById<LinearLayout>(R.id.usedLibrariesKotlin).setOnClickListener {
            Utils.openLink(activity, Constants.KOTLIN_LINK)
        }
        findViewById<LinearLayout>(R.id.usedLibrariesKotlinCoroutines).setOnClickListener {
            Utils.openLink(activity, Constants.KOTLIN_COROUTINES)
        }
        findViewById<LinearLayout>(R.id.usedLibrariesRetrofit).setOnClickListener {
            Utils.openLink(activity, Constants.RETROFIT_LINK)
        }
        findViewById<LinearLayout>(R.id.usedLibrariesEventBus).setOnClickListener {
            Utils.openLink(activity, Constants.EVENT_BUS_LINK)
        }
        findViewById<LinearLayout>(R.id.usedLibrariesHawk).setOnClickListener {
            Utils.openLink(activity, Constants.HAWK_LINK)
        }
    }

}
