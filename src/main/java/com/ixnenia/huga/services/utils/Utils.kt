/*
 * Launches external screens (browser tab, email chooser, store page) and turns API status codes
 * and millisecond times into text or error-view visibility, reading strings through the
 * application context held in a static field.
 */
package com.ixnenia.huga.services.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.customtabs.CustomTabsIntent
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.ixnenia.huga.HugaApplication
import com.ixnenia.huga.R

import java.util.concurrent.TimeUnit

/**
 * Suppressed because the object keeps a context in a static field, and that context is the
 * application context.
 */
@SuppressLint("StaticFieldLeak")
object Utils {

    private val context = HugaApplication.instance.applicationContext

    fun openLink(activity: Activity, url: String) {
        val customTabsIntent = CustomTabsIntent.Builder().apply {
            setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary))
            setShowTitle(true)
        }.build()
        customTabsIntent.launchUrl(activity, Uri.parse(url))
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI targets only email apps, and the chooser lets the user
     * pick one.
     */
    fun openMail(activity: Activity) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@developer.example"))
            putExtra(Intent.EXTRA_SUBJECT, "[Huga] ${this@Utils.getString(R.string.app_version)}")
        }
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.about_feedback_chooser)))
    }

    /**
     * Tries the store app's market: URI first and falls back to the web page when no activity
     * handles it.
     */
    fun openGooglePlay(context: Context) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + HugaApplication.PACKAGE_NAME)))
        } catch (anfe: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + HugaApplication.PACKAGE_NAME)))
        }
    }

    /**
     * Only status 1 reads as online; any other value, including 0, reads as offline.
     */
    fun getOnlineStatus(status: Int): String = if (status == 1) getString(R.string.helper_online) else getString(R.string.helper_offline)

    fun getTimeMilliseconds(time: Int): String = time.toString() + " " + getString(R.string.helper_time_milliseconds)

    fun getTimeSeconds(time: Int): String {
        val string = getString(R.string.helper_time_seconds)
        // Truncates toward zero: 1999 ms gives 1 second.
        val seconds = TimeUnit.MILLISECONDS.toSeconds(time.toLong())

        return seconds.toString() + " " + string
    }

    /**
     * Status 1 hides the error layout; otherwise the layout is shown with the given message, or
     * with a generic API error text when the message is null or empty.
     */
    fun operateErrors(status: Int, error: String?, errorLayout: LinearLayout, errorText: TextView) {
        if (status != 1) {
            errorLayout.visibility = View.VISIBLE
            if (!error.isNullOrEmpty()) {
                errorText.text = error
            } else {
                errorText.text = getString(R.string.helper_error_api)
            }
        } else {
            errorLayout.visibility = View.GONE
        }
    }

    private fun getString(resId: Int): String = context.getString(resId)

}
