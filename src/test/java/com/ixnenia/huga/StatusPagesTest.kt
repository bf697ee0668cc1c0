/*
 * Checks each status page against a document edited before launch, so the first fetch brings the
 * edited values. In these cases a service shows Online only for online 1. Its error row appears
 * only while it is offline, showing its message, or generic text when none is given. The Steam
 * page is the one open at launch; the others are read after tapping their tab.
 */
package com.ixnenia.huga

import com.ixnenia.huga.services.Constants
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatusPagesTest {

    private val host = StatusHost()

    @After
    fun close() = host.close()

    /**
     * serve() writes the plain example only into an empty or missing document, so edits from
     * host.write made first are what gets served.
     */
    private fun launchAndFetch(tab: Int? = null) {
        host.serve().launch()
        host.idleUntil { Hawk.contains(Constants.CACHED_STATUS_KEY) }
        // The tab is chosen after the status is cached, so the new page fills itself at creation.
        tab?.let { host.select(it) }
    }

    @Test
    fun steamPageShowsServicesTimesAndErrorRows() {
        host.write {
            it.at("ISteamClient").addProperty("online", 0)
            it.at("SteamCommunity").addProperty("online", 2)
            it.at("SteamCommunity").addProperty("error", "Community down")
        }
        launchAndFetch()

        // Client 0 and community 2 read Offline; store keeps its example value and reads Online;
        // the user API is offline in the example itself.
        assertEquals(listOf("Offline", "Offline", "Online", "Offline"), listOf(R.id.steamClientStatus,
                R.id.steamCommunityStatus, R.id.steamStoreStatus, R.id.steamUserAPIStatus).map(host::text))
        assertEquals(listOf("85 ms", "131 ms", "0 ms"),
                listOf(R.id.steamCommunityTime, R.id.steamStoreTime, R.id.steamUserAPITime).map(host::text))
        assertEquals("Community down", host.errorShown(R.id.steamCommunityErrorLayout, R.id.steamCommunityError))
        assertEquals(null, host.errorShown(R.id.steamStoreErrorLayout, R.id.steamStoreError))
        // Its Timed out message comes from the example document.
        assertEquals("Timed out", host.errorShown(R.id.steamUserAPIErrorLayout, R.id.steamUserAPIError))
    }

    @Test
    fun coordinatorPageShowsGamesStatisticsAndErrorRows() {
        host.write {
            for (game in listOf("440", "570", "730")) {
                // Each game coordinator, keyed by app id, is set offline with its own message.
                it.at("ISteamGameCoordinator", game).addProperty("online", 2)
                it.at("ISteamGameCoordinator", game).addProperty("error", "Down $game")
            }
        }
        launchAndFetch(R.id.main_navigation_coordinator)

        // Player and server counts are still shown while the game is offline.
        assertEquals(listOf("Offline", "4210"),
                listOf(R.id.coordinatorDotaStatus, R.id.coordinatorDotaPlayersSearching).map(host::text))
        assertEquals(listOf("Offline", "45 s", "612480", "5311", "1580", "12904"), listOf(R.id.coordinatorCounterStrikeStatus,
                R.id.coordinatorCounterStrikeAverageWait, R.id.coordinatorCounterStrikePlayersOnline,
                R.id.coordinatorCounterStrikePlayersSearching, R.id.coordinatorCounterStrikeServersOnline,
                R.id.coordinatorCounterStrikeOngoingMatches).map(host::text))
        assertEquals(listOf("Offline", "73512", "69841"), listOf(R.id.coordinatorTeamFortressStatus,
                R.id.coordinatorTeamFortressPyro, R.id.coordinatorTeamFortressHeavy).map(host::text))
        // The asserts pair 570 with Dota, 730 with Counter-Strike and 440 with Team Fortress.
        assertEquals("Down 570", host.errorShown(R.id.coordinatorDotaErrorLayout, R.id.coordinatorDotaError))
        assertEquals("Down 730", host.errorShown(R.id.coordinatorCounterStrikeErrorLayout, R.id.coordinatorCounterStrikeError))
        assertEquals("Down 440", host.errorShown(R.id.coordinatorTeamFortressErrorLayout, R.id.coordinatorTeamFortressError))
    }

    @Test
    fun economicsPageShowsGamesTimesAndErrorRows() {
        host.write {
            it.at("IEconItems", "570").addProperty("online", 2)
            it.at("IEconItems", "570").addProperty("error", "Dota items down")
        }
        launchAndFetch(R.id.main_navigation_economics)

        assertEquals(listOf("Online", "Offline", "Offline"), listOf(R.id.economicsTeamFortressStatus,
                R.id.economicsDotaStatus, R.id.economicsCounterStrikeStatus).map(host::text))
        // Counter-Strike is offline with 0 ms in the example, with no error message.
        assertEquals(listOf("212 ms", "178 ms", "0 ms"), listOf(R.id.economicsTeamFortressTime,
                R.id.economicsDotaTime, R.id.economicsCounterStrikeTime).map(host::text))
        assertEquals(null, host.errorShown(R.id.economicsTeamFortressErrorLayout, R.id.economicsTeamFortressError))
        assertEquals("Dota items down", host.errorShown(R.id.economicsDotaErrorLayout, R.id.economicsDotaError))
        assertEquals("The service reports an error",
                host.errorShown(R.id.economicsCounterStrikeErrorLayout, R.id.economicsCounterStrikeError))
    }

}
