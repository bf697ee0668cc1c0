/*
 * Sets up the main screen's bottom-tab navigation and pull-to-refresh on the given activity as
 * soon as it is constructed. Navigation puts the Steam fragment in place at once, then swaps a
 * fresh fragment into the content container for each selected tab. A pull posts a start-update
 * event on the default EventBus, throttled by lastUpdateTime, and stopRefreshing is the way to
 * clear the spinner.
 */
package com.ixnenia.huga.screens.main_activity

import android.support.design.widget.BottomNavigationView
import android.support.v4.app.FragmentManager
import android.support.v4.widget.SwipeRefreshLayout
import com.ixnenia.huga.R
import com.ixnenia.huga.base.BaseActivity
import com.ixnenia.huga.base.BaseFragment
import com.ixnenia.huga.screens.coordinator_fragment.CoordinatorFragment
import com.ixnenia.huga.screens.economics_fragment.EconomicsFragment
import com.ixnenia.huga.screens.information_fragment.InformationFragment
import com.ixnenia.huga.screens.steam_fragment.SteamFragment
import com.ixnenia.huga.services.events.Events
import org.greenrobot.eventbus.EventBus

class MainView(private val activity: BaseActivity) : MainContract.View {

    /**
     * Starts at construction time, so a pull within the first 10 seconds after creation is also
     * throttled.
     */
    var lastUpdateTime: Long = System.currentTimeMillis()

    init {
        // Runs during construction, so the activity's content view must already exist, or the
        // casts to the looked-up views fail.
        initViews()
    }


    override fun initViews() {
        initNavigation()
        initRefreshing()
    }

    override fun initNavigation() {
        val manager: FragmentManager = activity.supportFragmentManager

        val steamFragment = SteamFragment()

        val steamTransaction = manager.beginTransaction()
        // commitNow applies the replace synchronously, so the Steam fragment is showing before
        // this method returns.
        steamTransaction.replace(R.id.mainNavigationContent, steamFragment).commitNow()

        val bottomNavigationView = activity.findViewById(R.id.mainNavigationBottom) as BottomNavigationView
        bottomNavigationView.setOnNavigationItemSelectedListener { item ->

            val fragment: BaseFragment? = when (item.itemId) {
                R.id.main_navigation_steam -> SteamFragment()
                R.id.main_navigation_coordinator -> CoordinatorFragment()
                R.id.main_navigation_information -> InformationFragment()
                R.id.main_navigation_economics -> EconomicsFragment()
                else -> null
            }

            val transaction = manager.beginTransaction()
            // Each selection creates a new fragment instance rather than reusing the previous one.
            transaction.replace(R.id.mainNavigationContent, fragment).commitNow()

            // Returning true marks the tapped item as selected.
            true
        }
    }

    override fun initRefreshing() {
        val refreshLayout = activity.findViewById(R.id.mainNavigationRefresh) as SwipeRefreshLayout
        refreshLayout.setColorSchemeResources(R.color.colorAccent)

        // Example: a pull 12 s after the last update posts the event and resets the timer; a pull
        // 5 s after posts nothing.
        refreshLayout.setOnRefreshListener {

            // Throttle updates to at most one every 10 seconds
            if ((System.currentTimeMillis() - lastUpdateTime) >= 10 * 1000) {
                lastUpdateTime = System.currentTimeMillis()
                EventBus.getDefault().post(Events.StartUpdateEvent())
            } else {
                // No update is started on this path, so the spinner the swipe turned on is cleared
                // after 800 ms instead.
                refreshLayout.postDelayed({ stopRefreshing() }, 800)
            }
        }
    }

    override fun stopRefreshing() {
        // Looks the layout up by id each time rather than keeping the reference from
        // initRefreshing.
        if ((activity.findViewById(R.id.mainNavigationRefresh) as SwipeRefreshLayout).isRefreshing) {
            (activity.findViewById(R.id.mainNavigationRefresh) as SwipeRefreshLayout).isRefreshing = false
        }
    }
}
