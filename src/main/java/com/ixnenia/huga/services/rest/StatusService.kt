/*
 * Fetches the status from StatusAPI asynchronously and hands Retrofit's callbacks straight to an
 * OnRequestSteamStatus listener. requestStatus builds a fresh API client and enqueues getStatus.
 * The listener then gets either the response or the failure, with no parsing or error mapping done
 * here.
 */
package com.ixnenia.huga.services.rest

import com.ixnenia.huga.data.Data
import com.ixnenia.huga.services.Constants
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class StatusService {

    companion object {
        /**
         * This is a getter, not a stored value. Each access of service creates a new
         * StatusService, so no instance is shared.
         */
        val service: StatusService
            get() = StatusService()
    }

    fun requestStatus(listener: OnRequestSteamStatus) {
        val api = buildAPI()
        // enqueue returns immediately. The callback runs later, on Android's main thread under
        // Retrofit's default executor.
        api.getStatus().enqueue(object : Callback<Data.Status> {
            override fun onResponse(call: Call<Data.Status>, response: Response<Data.Status>) {
                // Called for any HTTP response, including error status codes. The listener must
                // check response.isSuccessful and allow for a null body.
                listener.onRequestStatusSuccess(call, response)
            }

            override fun onFailure(call: Call<Data.Status>, throwable: Throwable) {
                // Network errors and failures to convert the body end up here.
                listener.onRequestStatusFailed(call, throwable)
            }
        })
    }

    /**
     * Each request builds a new Retrofit instance and OkHttp client, so no connection pool or
     * cache is shared between calls. The system property huga.baseUrl points it at another server.
     */
    private fun buildAPI(): StatusAPI = Retrofit.Builder()
            .baseUrl(System.getProperty("huga.baseUrl", Constants.BASE_URL))
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(StatusAPI::class.java)

    interface OnRequestSteamStatus {
        fun onRequestStatusSuccess(call: Call<Data.Status>, response: Response<Data.Status>)
        fun onRequestStatusFailed(call: Call<Data.Status>, throwable: Throwable)
    }

}
