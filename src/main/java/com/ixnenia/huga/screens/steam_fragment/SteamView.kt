/*
 * Fills the Steam status screen from a Data.Status object read from the Hawk cache. initViews must
 * run first because it loads that object into the lateinit field; it then calls the four category
 * methods, each writing one section of the status into its views. Calling a category method before
 * initViews throws UninitializedPropertyAccessException.
 */
package com.ixnenia.huga.screens.steam_fragment

import android.widget.TextView
import com.orhanobut.hawk.Hawk
import com.ixnenia.huga.R
import com.ixnenia.huga.base.BaseActivity
import com.ixnenia.huga.data.Data
import com.ixnenia.huga.services.Constants
import com.ixnenia.huga.services.utils.Utils

class SteamView(private val activity: BaseActivity) : SteamContract.View {

    /**
     * Assigned only in initViews; every category method reads from it.
     */
    private lateinit var status: Data.Status

    override fun initViews() {
        // Loads the status again on each call, so calling initViews again shows the latest cached
        // value.
        status = Hawk.get(Constants.CACHED_STATUS_KEY)

        initClientCategory()
        initCommunityCategory()
        initStoreCategory()
        initUserAPICategory()
    }


    /**
     * The client section fills only an online label, with no time or error views, unlike the other
     * three.
     */
    override fun initClientCategory() {
        (activity.findViewById(R.id.steamClientStatus) as TextView).text = Utils.getOnlineStatus(status.client.online)
    }

    override fun initCommunityCategory() {
        (activity.findViewById(R.id.steamCommunityStatus) as TextView).text = Utils.getOnlineStatus(status.community.online)
        (activity.findViewById(R.id.steamCommunityTime) as TextView).text = Utils.getTimeMilliseconds(status.community.time)
        // Passes the online flag and error text along with the error container and its text view,
        // and leaves how they are shown to Utils.
        Utils.operateErrors(status.community.online, status.community.error, activity.findViewById(R.id.steamCommunityErrorLayout), activity.findViewById(R.id.steamCommunityError))
    }

    override fun initStoreCategory() {
        (activity.findViewById(R.id.steamStoreStatus) as TextView).text = Utils.getOnlineStatus(status.store.online)
        (activity.findViewById(R.id.steamStoreTime) as TextView).text = Utils.getTimeMilliseconds(status.store.time)
        // Same pattern as the community section, reading the store part of the status.
        Utils.operateErrors(status.store.online, status.store.error, activity.findViewById(R.id.steamStoreErrorLayout), activity.findViewById(R.id.steamStoreError))
    }

    override fun initUserAPICategory() {
        (activity.findViewById(R.id.steamUserAPIStatus) as TextView).text = Utils.getOnlineStatus(status.users.online)
        (activity.findViewById(R.id.steamUserAPITime) as TextView).text = Utils.getTimeMilliseconds(status.users.time)
        // The users part of the status feeds the User API views.
        Utils.operateErrors(status.users.online, status.users.error, activity.findViewById(R.id.steamUserAPIErrorLayout), activity.findViewById(R.id.steamUserAPIError))
    }
}
