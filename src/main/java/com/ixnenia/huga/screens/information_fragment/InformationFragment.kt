/*
 * Shows the information page; its InformationView wires the links and dialogs when created.
 */
package com.ixnenia.huga.screens.information_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixnenia.huga.R
import com.ixnenia.huga.base.BaseActivity
import com.ixnenia.huga.base.BaseFragment

/**
 * Extends BaseFragment rather than StatusFragment, so it neither reads the cached status nor
 * listens for update events.
 */
class InformationFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_information, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after the inflated layout is in the activity, so the view can find its rows; the
        // instance itself is not kept.
        InformationView(activity as BaseActivity)
    }

}
