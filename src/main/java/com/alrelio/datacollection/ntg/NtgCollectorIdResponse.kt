/*
 * Moshi JSON model whose collectorId defaults to null and status to 0 when absent.
 */
package com.alrelio.datacollection.ntg

@com.squareup.moshi.JsonClass(generateAdapter = true)
data class NtgCollectorIdResponse(
    @com.squareup.moshi.Json(name = "collectorId")
    val collectorId: String? = null,
    @com.squareup.moshi.Json(name = "status")
    val status: Int = 0
)
