/*
 * Declares the Steam status screen's view: one setup entry point plus per-category initializers.
 */
package com.ixnenia.huga.screens.steam_fragment

interface SteamContract {

    interface View {
        fun initViews()

        fun initClientCategory()
        fun initCommunityCategory()
        fun initStoreCategory()
        fun initUserAPICategory()
    }

}
