/*
 * JSON body for entitlement requests: four nullable strings written under their own names, with no
 * defaults and a generated Moshi adapter.
 */
package com.alrelio.raltetro.entitlement.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EntitlementRequest(
    @Json(name = "applicationId") val applicationId: String?,
    @Json(name = "customData") val customData: String?,
    @Json(name = "service") val service: String?,
    @Json(name = "url") val url: String?,
)
