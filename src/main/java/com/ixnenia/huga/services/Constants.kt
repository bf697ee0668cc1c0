/*
 * Holds compile-time string constants used across the app: the root of the status server, a
 * storage key, contact and project links, and links to the libraries the app credits.
 */
package com.ixnenia.huga.services

object Constants {

    /**
     * This is the default root for StatusAPI paths. StatusService uses it only when the
     * huga.baseUrl system property is unset. The trailing slash is needed because Retrofit
     * resolves relative paths such as api/v2/ against it.
     */
    const val BASE_URL = "https://steamgaug.es/"
    /**
     * A storage key whose value is the same as its name.
     */
    const val CACHED_STATUS_KEY = "CACHED_STATUS_KEY"

    const val DEVELOPMENT_MAIL = "exampledev@mail.example"
    const val TWITTER_URL = "https://twitter.com/exampledev"
    const val LOCALIZATION_URL = "https://localization.example/collaboration/project?id=PROJECT_ID"
    const val CHANGELOG_URL = "https://github.com/exampledev/Huga/blob/master/CHANGELOG.md"
    const val PRIVACY_POLICY_URL = "https://github.com/exampledev/Huga/blob/master/PRIVACY_POLICY.md"

    const val KOTLIN_LINK = "https://github.com/JetBrains/kotlin"
    const val KOTLIN_COROUTINES = "https://github.com/Kotlin/kotlin-coroutines"
    const val ANDROID_SUPPORT_PACKAGE_LINK = "https://developer.android.com/topic/libraries/support-library/index.html"
    const val EVENT_BUS_LINK = "https://github.com/greenrobot/EventBus"
    const val HAWK_LINK = "https://github.com/orhanobut/hawk"
    const val RETROFIT_LINK = "https://github.com/square/retrofit"
}
