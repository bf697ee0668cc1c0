/*
 * Lets StatusFragment build a SteamView once the activity exists and forward initViews, called
 * when a status is cached or an update succeeds.
 */
package com.ixnenia.huga.screens.steam_fragment

import com.ixnenia.huga.R
import com.ixnenia.huga.base.BaseActivity
import com.ixnenia.huga.base.StatusFragment

/**
 * Shows the Steam status page through SteamView.
 */
class SteamFragment : StatusFragment(R.layout.fragment_steam) {

    private lateinit var mvpView: SteamContract.View

    override fun createView(activity: BaseActivity) {
        mvpView = SteamView(activity)
    }

    override fun initViews() = mvpView.initViews()

}
