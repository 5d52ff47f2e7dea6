/*
 * Retrofit endpoints for fetching a collector id and posting message batches. Each call takes its
 * absolute URL through @Url, which replaces the client's base URL.
 */
package com.alrelio.datacollection.ntg

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

@JvmSuppressWildcards
internal interface EventHubApi {

    @GET
    @Headers("ntgAuthTokenNeeded: alrelio")
    fun getCollectorId(@Url fullUrl: String): Call<NtgCollectorIdResponse?>

    @Headers("Content-Type: application/vnd.microsoft.servicebus.json")
    @POST
    fun sendMessages(@Url fullUrl: String, @Header("Authorization") sas: String, @Body data: List<EventHubMessage>): Call<Void?>
}
