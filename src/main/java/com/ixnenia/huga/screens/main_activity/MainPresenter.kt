/*
 * Fetches status data for the main screen and reports the result as a FinishUpdateEvent. getData
 * runs once from the constructor and again on each refresh. The service answers through the two
 * callbacks, and on success the body is cached with Hawk under a fixed key before true is posted.
 */
package com.ixnenia.huga.screens.main_activity

import com.orhanobut.hawk.Hawk
import com.ixnenia.huga.data.Data
import com.ixnenia.huga.services.Constants
import com.ixnenia.huga.services.events.Events
import com.ixnenia.huga.services.rest.StatusService
import kotlinx.coroutines.experimental.CommonPool
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

class MainPresenter : MainContract.Presenter, StatusService.OnRequestSteamStatus {

    init {
        getData()
    }

    override fun getData() {
        launch(UI) {
            val statusService = StatusService.service
            // The request is started on CommonPool and awaited, which keeps it off the UI thread
            // where the coroutine begins.
            async(CommonPool) { statusService.requestStatus(this@MainPresenter) }.await()
        }
    }

    override fun onRequestStatusSuccess(call: Call<Data.Status>, response: Response<Data.Status>) {
        Hawk.put(Constants.CACHED_STATUS_KEY, response.body() as Data.Status)
        EventBus.getDefault().post(Events.FinishUpdateEvent(true))
    }

    override fun onRequestStatusFailed(call: Call<Data.Status>, throwable: Throwable) {
        EventBus.getDefault().post(Events.FinishUpdateEvent(false))
        throwable.printStackTrace()
    }

}
