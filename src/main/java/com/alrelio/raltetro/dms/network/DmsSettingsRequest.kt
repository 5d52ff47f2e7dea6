/*
 * Holds the device and app details sent in a settings request. Moshi maps each property to the
 * JSON key in its @Json annotation, and only connectionType and localIP may be null.
 */
package com.alrelio.raltetro.dms.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DmsSettingsRequest(
    @Json(name = "date") val date: String,
    @Json(name = "version") val appVersion: String,
    @Json(name = "model") val deviceModel: String,
    @Json(name = "osVersion") val osVersion: String,
    @Json(name = "displayResolution") val displayResolution: String,
    @Json(name = "screenResolution") val screenResolution: String,
    @Json(name = "connectionType") val connectionType: String?,
    @Json(name = "localIP") val localIP: String?,
    @Json(name = "drmInfo") val drmInfo: List<Map<String, String>>
)
