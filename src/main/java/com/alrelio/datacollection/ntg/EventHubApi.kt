package com.alrelio.datacollection.ntg

import ux.d_2
import yx.a_2
import yx.f_2
import yx.i_2
import yx.k_2
import yx.o_2
import yx.y_2

@JvmSuppressWildcards
internal interface EventHubApi {

    @f_2
    @k_2("ntgAuthTokenNeeded: alrelio")
    fun getCollectorId(@y_2 fullUrl: String): d_2<NtgCollectorIdResponse?>

    /**
     * The whole list goes in one request, authorised by the caller-built SAS token.
     */
    @k_2("Content-Type: application/vnd.microsoft.servicebus.json")
    @o_2
    fun sendMessages(@y_2 fullUrl: String, @i_2("Authorization") sas: String, @a_2 data: List<EventHubMessage>): d_2<Void?>
}
