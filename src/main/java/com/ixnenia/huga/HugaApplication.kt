/*
 * Sets up process-wide services at startup: it publishes the application object through instance,
 * initializes Hawk key-value storage, then starts Crashlytics through Fabric.
 */
package com.ixnenia.huga

import android.app.Application

import com.crashlytics.android.Crashlytics
import com.orhanobut.hawk.Hawk

import io.fabric.sdk.android.Fabric

class HugaApplication : Application() {

    companion object {

        const val PACKAGE_NAME: String = "com.ixnenia.huga"

        /**
         * Assigned in onCreate, so reading it earlier throws.
         */
        lateinit var instance: HugaApplication
            private set

    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        Hawk.init(this).build()

        initFirebase()
    }

    private fun initFirebase() {
        Fabric.with(this, Crashlytics())
    }

}
