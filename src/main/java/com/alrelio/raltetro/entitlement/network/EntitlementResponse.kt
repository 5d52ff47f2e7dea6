/*
 * Entitlement reply: four nullable strings plus an optional urlLifecycle, the only field with a
 * default (null), used when the JSON omits it.
 */
package com.alrelio.raltetro.entitlement.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EntitlementResponse(
    @Json(name = "streamUrl") val streamUrl: String?,
    @Json(name = "laUrl") val laUrl: String?,
    @Json(name = "customData") val customData: String?,
    @Json(name = "vuDrmToken") val vuDrmToken: String?,
    @Json(name = "urlLifecycle") val urlLifecycle: UrlLifecycle? = null
)
