/*
 * Tests of the main screen, each starting after the launch fetch is cached: tab switching,
 * pull-to-refresh throttling, the offline toast and pressing back twice to exit. Time on the main
 * thread moves only through idleFor, while the background fetch needs real time.
 */
package com.ixnenia.huga

import android.os.Looper
import com.ixnenia.huga.data.Data
import com.ixnenia.huga.services.Constants
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val host = StatusHost()

    private val cachedCommunityTime: Int
        get() = Hawk.get<Data.Status>(Constants.CACHED_STATUS_KEY).community.time

    @Before
    fun launch() {
        host.serve().launch()
        host.idleUntil { Hawk.contains(Constants.CACHED_STATUS_KEY) }
    }

    @After
    fun close() = host.close()

    /**
     * Advances the main looper's fake clock and runs tasks that fall due; wall-clock time does not
     * move.
     */
    private fun idleFor(milliseconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds))

    @Test
    fun eachTabShowsItsPageLogsItAndSetsPullToRefresh() {
        val tabs = listOf(
                Triple(R.id.main_navigation_coordinator, "CoordinatorFragment", R.id.coordinatorDotaStatus),
                Triple(R.id.main_navigation_economics, "EconomicsFragment", R.id.economicsDotaStatus),
                Triple(R.id.main_navigation_information, "InformationFragment", R.id.aboutTranslators),
                Triple(R.id.main_navigation_steam, "SteamFragment", R.id.steamClientStatus))
        for ((tab, page, view) in tabs) {
            host.select(tab)
            assertTrue(page, host.visible(view))
            assertEquals("page_opened page_name=$page", ShadowLog.getLogsForTag("FirebaseAnalytics").last().msg)
            assertEquals(page, page != "InformationFragment", host.refresh.isEnabled)
        }
    }

    @Test
    fun pullFetchesAtMostOncePerTenSeconds() {
        // The served document now gives 99, while the cache still holds 85 from launch.
        host.write { it.at("SteamCommunity").addProperty("time", 99) }

        host.pull()
        idleFor(799)
        assertTrue(host.refresh.isRefreshing)
        idleFor(1)
        // The spinner stays for 800 ms of looper time, still on at 799 and off at 800.
        assertFalse(host.refresh.isRefreshing)
        // Real time for a fetch, had one started, to finish; idleFor(0) then runs what it posted.
        // The cache still holds 85, so a pull within 10 s of the last update fetches nothing.
        Thread.sleep(300)
        idleFor(0)
        assertEquals(85, cachedCommunityTime)

        host.ageLastUpdate()
        host.pull()
        host.idleUntil { cachedCommunityTime == 99 }
        assertEquals("99 ms", host.text(R.id.steamCommunityTime))
        assertFalse(host.refresh.isRefreshing)
    }

    @Test
    fun failedFetchShowsOfflineToastAndStopsSpinner() {
        host.stopServing()
        host.ageLastUpdate()
        host.pull()
        host.idleUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("Status could not be updated, check your connection", ShadowToast.getTextOfLatestToast())
        assertFalse(host.refresh.isRefreshing)
    }

    @Test
    fun backTwiceWithinTwoSecondsLeaves() {
        host.activity.onBackPressed()
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
        idleFor(2000)
        // 2000 ms after the first press is too late, so this press starts a new window instead of
        // leaving.
        host.activity.onBackPressed()
        assertFalse(host.activity.isFinishing)
        idleFor(1999)
        // 1999 ms after the second press, within the window, so the activity finishes.
        host.activity.onBackPressed()
        assertTrue(host.activity.isFinishing)
    }

}
