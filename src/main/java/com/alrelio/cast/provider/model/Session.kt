/*
 * Carries a session description for Moshi, where only sessionId is required. When a key is absent
 * the declared defaults apply: skipGamepadCheck true, remoteGamepad false and the other fields
 * null.
 */
package com.alrelio.cast.provider.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Session(
    @Json(name = "uri")
    val uri: String? = null,
    @Json(name = "sessionId")
    val sessionId: String,
    @Json(name = "alias")
    val alias: String? = null,
    @Json(name = "assetId")
    val assetId: String? = null,
    @Json(name = "skipGamepadCheck")
    val skipGamepadCheck: Boolean = true,
    @Json(name = "remoteGamepad")
    val remoteGamepad: Boolean = false,
    @Json(name = "gamingWebPageUrl")
    val gamingWebPageUrl: String? = null,
    @Json(name = "gamingWebPageInject")
    val gamingWebPageInject: String? = null,
)
