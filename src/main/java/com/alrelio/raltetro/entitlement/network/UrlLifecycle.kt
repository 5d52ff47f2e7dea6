/*
 * Holds an optional heartbeat Duration and a type string, both null by default and exposed through
 * Plugin; getHandler just returns heartbeat.
 */
package com.alrelio.raltetro.entitlement.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.network.Duration
import app.network.Plugin

@JsonClass(generateAdapter = true)
data class UrlLifecycle(
    @Json(name = "heartbeat") override val heartbeat: Duration? = null,
    @Json(name = "type") override val type: String? = null
) : Plugin {
    fun getHandler(): Duration? = heartbeat
}
