/*
 * Fills the economics screen from a status object read from the Hawk cache, with one identical
 * routine for each of three categories. initViews loads the cached status into a field and then
 * calls each category routine, so that load must come first. Each routine looks up its views in
 * the hosting activity by id and writes an online label and a time text produced by Utils. It then
 * hands the online flag, the error value and two error views to Utils.operateErrors.
 */
package com.ixnenia.huga.screens.economics_fragment

import android.widget.TextView

import com.orhanobut.hawk.Hawk
import com.ixnenia.huga.R
import com.ixnenia.huga.base.BaseActivity
import com.ixnenia.huga.data.Data
import com.ixnenia.huga.services.Constants
import com.ixnenia.huga.services.utils.Utils

class EconomicsView(private val activity: BaseActivity) : EconomicsContract.View {
    /**
     * Set only by initViews; calling a category routine before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var status: Data.Status

    override fun initViews() {
        // Read again on each call, so calling initViews a second time shows whatever status is
        // cached at that moment.
        status = Hawk.get(Constants.CACHED_STATUS_KEY)
        initDotaCategory()
        initCounterStrikeCategory()
        initTeamFortressCategory()
    }

    override fun initDotaCategory() {
        activity.findViewById<TextView>(R.id.economicsDotaStatus).text = Utils.getOnlineStatus(status.economics.dota.online)
        activity.findViewById<TextView>(R.id.economicsDotaTime).text = Utils.getTimeMilliseconds(status.economics.dota.time)
        Utils.operateErrors(status.economics.dota.online, status.economics.dota.error,
                activity.findViewById(R.id.economicsDotaErrorLayout), activity.findViewById(R.id.economicsDotaError))
    }

    override fun initCounterStrikeCategory() {
        activity.findViewById<TextView>(R.id.economicsCounterStrikeStatus).text = Utils.getOnlineStatus(status.economics.counterStrike.online)
        activity.findViewById<TextView>(R.id.economicsCounterStrikeTime).text = Utils.getTimeMilliseconds(status.economics.counterStrike.time)
        Utils.operateErrors(status.economics.counterStrike.online, status.economics.counterStrike.error,
                activity.findViewById(R.id.economicsCounterStrikeErrorLayout), activity.findViewById(R.id.economicsCounterStrikeError))
    }

    override fun initTeamFortressCategory() {
        activity.findViewById<TextView>(R.id.economicsTeamFortressStatus).text = Utils.getOnlineStatus(status.economics.teamFortress.online)
        activity.findViewById<TextView>(R.id.economicsTeamFortressTime).text = Utils.getTimeMilliseconds(status.economics.teamFortress.time)
        Utils.operateErrors(status.economics.teamFortress.online, status.economics.teamFortress.error,
                activity.findViewById(R.id.economicsTeamFortressErrorLayout), activity.findViewById(R.id.economicsTeamFortressError))
    }

}
