/*
 * Moshi-mapped body describing the device and app version. Every field is nullable, and each
 * Kotlin name matches its JSON key.
 */
package com.alrelio.raltetro.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterBody(@Json(name = "deviceName") val deviceName: String?,
                        @Json(name = "deviceModel") val deviceModel: String?,
                        @Json(name = "deviceOS") val deviceOS: String?,
                        @Json(name = "deviceOSVersion") val deviceOSVersion: String?,
                        @Json(name = "appVersion") val appVersion: String?)
