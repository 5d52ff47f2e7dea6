/*
 * Holds three optional settings, which the app configuration reads from its "didomi" key; each is
 * null when absent.
 */
package com.alrelio.raltetro.configuration.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DidomiConfiguration(
    @Json(name = "apiKey")
    val apiKey: String? = null,
    @Json(name = "appNoticeId")
    val appNoticeId: String? = null,
    @Json(name = "tvNoticeId")
    val tvNoticeId: String? = null,
)
