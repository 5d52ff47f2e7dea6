/*
 * Wraps the device capability record under the JSON key "requestData".
 */
package com.alrelio.pelritec.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompanionAppCapabilities(@Json(name = "requestData") val data: CompanionAppCapabilitiesData)
