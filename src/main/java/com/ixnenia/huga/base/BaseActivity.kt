/*
 * Gives each subclass activity a FirebaseAnalytics instance, created in onCreate. Reading
 * analytics before super.onCreate has run throws, because the lateinit backing field is still
 * unset.
 */
package com.ixnenia.huga.base

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.google.firebase.analytics.FirebaseAnalytics

open class BaseActivity : AppCompatActivity() {

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    val analytics: FirebaseAnalytics
        get() = firebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
    }

}
