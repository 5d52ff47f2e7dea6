package com.alrelio.raltetro.home.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The result of the configuration call: the actions the hub applies to its items.
 */
@JsonClass(generateAdapter = true)
data class ConfigResponse(
    @Json(name = "actions") val actions: ConfigActions? = null
)
