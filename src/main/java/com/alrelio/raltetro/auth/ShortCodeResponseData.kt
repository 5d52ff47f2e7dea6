/*
 * Wraps an optional map of response fields whose values may be of any JSON type.
 */
package com.alrelio.raltetro.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShortCodeResponseData(
    @Json(name = "responseData") val responseData: Map<String, Any>?
)
