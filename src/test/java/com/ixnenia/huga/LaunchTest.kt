/*
 * Checks the first launch: the served status is fetched, stored under CACHED_STATUS_KEY and shown
 * on the page open at start.
 */
package com.ixnenia.huga

import com.ixnenia.huga.data.Data
import com.ixnenia.huga.services.Constants
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    private val host = StatusHost()

    @After
    fun close() = host.close()

    @Test
    fun firstFetchIsCachedAndShown() {
        host.serve().launch()
        host.idleUntil { Hawk.contains(Constants.CACHED_STATUS_KEY) }
        // Filling the page follows the cache write, so it is awaited on its own.
        host.idleUntil { host.text(R.id.steamCommunityTime).isNotEmpty() }

        // single() also requires exactly one Fabric log line.
        assertEquals("started Crashlytics", ShadowLog.getLogsForTag("Fabric").single().msg)
        assertEquals(85, Hawk.get<Data.Status>(Constants.CACHED_STATUS_KEY).community.time)
        assertEquals("85 ms", host.text(R.id.steamCommunityTime))
        assertEquals("Online", host.text(R.id.steamClientStatus))
    }

}
