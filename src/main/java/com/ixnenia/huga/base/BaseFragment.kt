/*
 * Base for screens that log each opening as a "page_opened" analytics event and toggle the host
 * activity's pull-to-refresh. Refresh is enabled for every fragment except InformationFragment,
 * and this is re-checked on each resume.
 */
package com.ixnenia.huga.base

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout

import com.ixnenia.huga.R
import com.ixnenia.huga.screens.information_fragment.InformationFragment

open class BaseFragment : Fragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Casts the host to BaseActivity, so hosting this fragment in any other activity throws
        // ClassCastException.
        logPageName(activity as BaseActivity)
    }

    override fun onResume() {
        super.onResume()
        configureManualUpdateView()
    }

    private fun logPageName(activity: BaseActivity) {
        val bundle = Bundle().apply {
            this.putString("page_name", this@BaseFragment.javaClass.simpleName)
        }
        activity.analytics.logEvent("page_opened", bundle)
    }

    private fun configureManualUpdateView() {
        // Null when the fragment is detached or the layout has no such view; the ?. calls then do
        // nothing.
        val mainNavigationRefresh:SwipeRefreshLayout? = activity?.findViewById(R.id.mainNavigationRefresh)
        mainNavigationRefresh?.isEnabled = this !is InformationFragment
    }

}
