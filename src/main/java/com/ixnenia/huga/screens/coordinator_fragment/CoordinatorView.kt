/*
 * Fills the coordinator screen of the host activity with Dota 2, CS:GO and TF2 status taken from a
 * snapshot cached in Hawk. initViews loads that snapshot into the status field, then runs the
 * three category methods. Those methods all read the field, so initViews must come first. Each
 * category writes an online label and statistics into TextViews, then passes its error details to
 * Utils.operateErrors.
 */
package com.ixnenia.huga.screens.coordinator_fragment

import android.widget.TextView

import com.orhanobut.hawk.Hawk
import com.ixnenia.huga.R
import com.ixnenia.huga.base.BaseActivity
import com.ixnenia.huga.data.Data
import com.ixnenia.huga.services.Constants
import com.ixnenia.huga.services.utils.Utils

/**
 * Implements view logic of CoordinatorContract
 */

class CoordinatorView(
        private val activity: BaseActivity
) : CoordinatorContract.View {

    /**
     * Set only in initViews; a category method called first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var status: Data.Status

    override fun initViews() {
        // Expects a Data.Status to be cached under this key before the screen is built; the field
        // is not refreshed until initViews runs again.
        status = Hawk.get(Constants.CACHED_STATUS_KEY)
        initDotaCategory()
        initCounterStrikeCategory()
        initTeamFortressCategory()
    }

    override fun initDotaCategory() {
        activity.findViewById<TextView>(R.id.coordinatorDotaStatus).text = Utils.getOnlineStatus(status.coordinator.dota.online)
        activity.findViewById<TextView>(R.id.coordinatorDotaPlayersSearching).text = status.coordinator.dota.statistics.playersSearching.toString()

        // Hands the online flag and error to Utils.operateErrors, together with this category's
        // own error layout and error text view.
        Utils.operateErrors(status.coordinator.dota.online,
                status.coordinator.dota.error,
                activity.findViewById(R.id.coordinatorDotaErrorLayout),
                activity.findViewById(R.id.coordinatorDotaError))
    }

    override fun initCounterStrikeCategory() {
        activity.findViewById<TextView>(R.id.coordinatorCounterStrikeStatus).text = Utils.getOnlineStatus(status.coordinator.counterStrike.online)
        // averageWait is formatted through Utils.getTimeSeconds, while the other counts are shown
        // as plain toString numbers.
        activity.findViewById<TextView>(R.id.coordinatorCounterStrikeAverageWait).text = Utils.getTimeSeconds(status.coordinator.counterStrike.statistics.averageWait)
        activity.findViewById<TextView>(R.id.coordinatorCounterStrikePlayersOnline).text = status.coordinator.counterStrike.statistics.playersOnline.toString()
        activity.findViewById<TextView>(R.id.coordinatorCounterStrikePlayersSearching).text = status.coordinator.counterStrike.statistics.playersSearching.toString()
        activity.findViewById<TextView>(R.id.coordinatorCounterStrikeServersOnline).text = status.coordinator.counterStrike.statistics.serversOnline.toString()
        activity.findViewById<TextView>(R.id.coordinatorCounterStrikeOngoingMatches).text = status.coordinator.counterStrike.statistics.ongoingMatches.toString()

        Utils.operateErrors(status.coordinator.counterStrike.online,
                status.coordinator.counterStrike.error,
                activity.findViewById(R.id.coordinatorCounterStrikeErrorLayout),
                activity.findViewById(R.id.coordinatorCounterStrikeError))
    }

    override fun initTeamFortressCategory() {
        activity.findViewById<TextView>(R.id.coordinatorTeamFortressStatus).text = Utils.getOnlineStatus(status.coordinator.teamFortress.online)
        // Assumes scores holds at least two entries: index 0 feeds the Pyro field and index 1 the
        // Heavy field, each showing score.low. With fewer entries this throws
        // IndexOutOfBoundsException.
        activity.findViewById<TextView>(R.id.coordinatorTeamFortressPyro).text = (status.coordinator.teamFortress.statistics.scores[0]).score.low.toString()
        activity.findViewById<TextView>(R.id.coordinatorTeamFortressHeavy).text = (status.coordinator.teamFortress.statistics.scores[1]).score.low.toString()

        Utils.operateErrors(status.coordinator.teamFortress.online,
                status.coordinator.teamFortress.error,
                activity.findViewById(R.id.coordinatorTeamFortressErrorLayout),
                activity.findViewById(R.id.coordinatorTeamFortressError))
    }

}
