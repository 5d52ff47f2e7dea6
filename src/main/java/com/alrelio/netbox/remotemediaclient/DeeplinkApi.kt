/*
 * Retrofit endpoint posting a deeplink as a plain-text request body to the media app.
 */
package com.alrelio.netbox.remotemediaclient

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface DeeplinkApi {
    @Headers("Content-Type: text/plain")
    @POST("/apps/SampleMediaApp")
    fun postDeeplink(@Body data : String): Call<Unit>
}
