package com.alrelio.datacollection.ntg

import retrofit2.Call
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.Headers as k_2
import retrofit2.http.POST as o_2
import retrofit2.http.Url as y_2

@JvmSuppressWildcards
internal interface EventHubApi {

    @f_2
    @k_2("ntgAuthTokenNeeded: alrelio")
    fun getCollectorId(@y_2 fullUrl: String): Call<NtgCollectorIdResponse?>

    /**
     * The whole list goes in one request, authorised by the caller-built SAS token.
     */
    @k_2("Content-Type: application/vnd.microsoft.servicebus.json")
    @o_2
    fun sendMessages(@y_2 fullUrl: String, @i_2("Authorization") sas: String, @a_2 data: List<EventHubMessage>): Call<Void?>
}
