/*
 * Attaches click handlers to the information screen's text views inside the hosting activity.
 * Constructing the class is enough, because the init block calls initViews, which attaches the
 * support-development handlers and then the link handlers. A tap either passes the activity, and
 * sometimes a fixed address, to a Utils helper, or builds a dialog with the activity, sizes its
 * window and shows it.
 */
package com.ixnenia.huga.screens.information_fragment

import android.view.WindowManager
import android.widget.TextView

import com.ixnenia.huga.R
import com.ixnenia.huga.base.BaseActivity
import com.ixnenia.huga.screens.information_fragment.dialogs.DonateDialog
import com.ixnenia.huga.screens.information_fragment.dialogs.LicensesDialog
import com.ixnenia.huga.screens.information_fragment.dialogs.translators_dialog.TranslatorsDialog
import com.ixnenia.huga.services.utils.DesignHelper
import com.ixnenia.huga.services.utils.Utils

class InformationView(private val activity: BaseActivity) : InformationContract.View {

    /**
     * Runs at construction, so the activity's layout must already contain every referenced id when
     * this view is created.
     */
    init {
        initViews()
    }

    override fun initViews() {
        initSupportDevelopmentClickListeners()
        initLinksClickListeners()
    }

    override fun initSupportDevelopmentClickListeners() {
        // Each lookup must find its view; for a missing id findViewById gives null and setting the
        // listener fails.
        activity.findViewById<TextView>(R.id.aboutSupportDevelopmentFeedback).setOnClickListener {
            Utils.openMail(activity)
        }
        activity.findViewById<TextView>(R.id.aboutSupportDevelopmentLocalize).setOnClickListener {
            Utils.openLink(activity, "https://localization.example/collaboration/project")
        }
        activity.findViewById<TextView>(R.id.aboutLinksUsedLibraries).setOnClickListener {
            val dialog = LicensesDialog(activity)
            // Fixes the dialog's width at 360 dp converted to pixels and lets its height follow
            // its content; every dialog this class opens is sized the same way.
            dialog.window.setLayout(DesignHelper.convertDPtoPX(360), WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.show()
        }
        activity.findViewById<TextView>(R.id.aboutSupportDevelopmentDonate).setOnClickListener {
            val dialog = DonateDialog(activity)
            dialog.window.setLayout(DesignHelper.convertDPtoPX(360), WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.show()
        }
        activity.findViewById<TextView>(R.id.aboutSupportDevelopmentRateUs).setOnClickListener {
            Utils.openGooglePlay(activity)
        }
    }

    override fun initLinksClickListeners() {
        activity.findViewById<TextView>(R.id.aboutLinksTwitter).setOnClickListener {
            Utils.openLink(activity, "https://social.example/developer")
        }
        activity.findViewById<TextView>(R.id.aboutLinksChangelog).setOnClickListener {
            Utils.openLink(activity, "https://code.example/project/blob/master/CHANGELOG.md")
        }
        activity.findViewById<TextView>(R.id.aboutLinksPrivacyPolicy).setOnClickListener {
            Utils.openLink(activity, "https://code.example/project/blob/master/PRIVACY_POLICY.md")
        }
        activity.findViewById<TextView>(R.id.aboutTranslators).setOnClickListener {
            val dialog = TranslatorsDialog(activity)
            dialog.window.setLayout(DesignHelper.convertDPtoPX(360), WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.show()
        }
    }

}
