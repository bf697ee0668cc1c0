/*
 * Hosts the main screen, creating a MainPresenter and a MainView and reacting to refresh events on
 * the default EventBus. A StartUpdateEvent asks the presenter for data. The matching
 * FinishUpdateEvent stops the refresh indicator and shows an offline toast when it reports
 * failure. Events reach this activity only between onStart and onStop.
 */
package com.ixnenia.huga.screens.main_activity

import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import com.ixnenia.huga.R
import com.ixnenia.huga.base.BaseActivity
import com.ixnenia.huga.services.events.Events
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity() {

    /**
     * Set by the first back press and cleared 2000 ms later, so only a second press inside that
     * window leaves.
     */
    private var doubleBackToExitPressedOnce = false

    private lateinit var mvpView: MainContract.View
    private lateinit var mvpPresenter: MainContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        mvpPresenter = MainPresenter()
        // The presenter is built before the view, and its constructor already starts a data
        // request.
        mvpView = MainView(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(startUpdateEvent: Events.StartUpdateEvent) {
        mvpPresenter.getData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(finishUpdateEvent: Events.FinishUpdateEvent) {
        mvpView.stopRefreshing()
        if (!finishUpdateEvent.success) {
            Toast.makeText(this, R.string.helper_offline_message, Toast.LENGTH_SHORT).show()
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

    override fun onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed()
            return
        }

        doubleBackToExitPressedOnce = true
        Toast.makeText(this, R.string.navigation_exit_message, Toast.LENGTH_SHORT).show()

        Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
    }

}
