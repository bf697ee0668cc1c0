/*
 * Base for the status pages. It inflates the page's layout, lets the subclass create its view once
 * the layout is in the activity, and fills the page from the status cached under
 * CACHED_STATUS_KEY: at once if one is cached (on first launch none is yet), and again after each
 * successful update received while the fragment is started.
 */
package com.ixnenia.huga.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixnenia.huga.services.Constants
import com.ixnenia.huga.services.events.Events
import com.orhanobut.hawk.Hawk
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class StatusFragment(private val layoutId: Int) : BaseFragment() {

    abstract fun createView(activity: BaseActivity)

    abstract fun initViews()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(layoutId, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        createView(activity as BaseActivity)
        if (Hawk.contains(Constants.CACHED_STATUS_KEY)) {
            initViews()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(finishUpdateEvent: Events.FinishUpdateEvent) {
        if (finishUpdateEvent.success) {
            initViews()
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

}
