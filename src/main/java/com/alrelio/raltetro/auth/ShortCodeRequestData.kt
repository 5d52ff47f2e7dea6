/*
 * Wraps an optional map of request fields whose values may be of any JSON type.
 */
package com.alrelio.raltetro.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShortCodeRequestData(
    @Json(name = "requestData") val requestData: Map<String, Any>?
)
