/*
 * Lets StatusFragment build a CoordinatorView once the activity exists and forward its initViews
 * calls, made when a status is cached or an update succeeds.
 */
package com.ixnenia.huga.screens.coordinator_fragment

import com.ixnenia.huga.R
import com.ixnenia.huga.base.BaseActivity
import com.ixnenia.huga.base.StatusFragment

/**
 * Shows the game coordinator status page through CoordinatorView.
 */
class CoordinatorFragment : StatusFragment(R.layout.fragment_coordinator) {

    private lateinit var mvpView: CoordinatorContract.View

    override fun createView(activity: BaseActivity) {
        mvpView = CoordinatorView(activity)
    }

    override fun initViews() = mvpView.initViews()

}
