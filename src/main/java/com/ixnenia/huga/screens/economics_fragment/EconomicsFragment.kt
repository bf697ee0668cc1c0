/*
 * Lets StatusFragment build an EconomicsView once the activity exists and forward its initViews
 * calls, made when a status is cached or an update succeeds.
 */
package com.ixnenia.huga.screens.economics_fragment

import com.ixnenia.huga.R
import com.ixnenia.huga.base.BaseActivity
import com.ixnenia.huga.base.StatusFragment

/**
 * Shows the item economics status page through EconomicsView.
 */
class EconomicsFragment : StatusFragment(R.layout.fragment_economics) {

    private lateinit var mvpView: EconomicsContract.View

    override fun createView(activity: BaseActivity) {
        mvpView = EconomicsView(activity)
    }

    override fun initViews() = mvpView.initViews()

}
