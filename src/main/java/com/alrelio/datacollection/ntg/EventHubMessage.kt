/*
 * Moshi JSON model keyed Body and UserProperties; only UserProperties has a default (null).
 */
package com.alrelio.datacollection.ntg

@com.squareup.moshi.JsonClass(generateAdapter = true)
data class EventHubMessage(
    @com.squareup.moshi.Json(name = "Body")
    val body: String?,
    @com.squareup.moshi.Json(name = "UserProperties")
    val userProperties: UserProperties? = null
)
