/*
 * Declares one GET of api/v2/, resolved against the base URL and returning Data.Status.
 */
package com.ixnenia.huga.services.rest

import com.ixnenia.huga.data.Data
import retrofit2.Call
import retrofit2.http.GET

interface StatusAPI {

    @GET("api/v2/")
    fun getStatus(): Call<Data.Status>

}
