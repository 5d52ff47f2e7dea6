/*
 * Moshi-mapped device record. Every field is nullable, so the shown adapter turns missing or null
 * keys into null. The two ids use Kotlin names that differ from their JSON keys.
 */
package com.alrelio.raltetro.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Device(@Json(name = "applicationId") val internalApplicationId: String?,
                  @Json(name = "deviceId") val internalDeviceId: String?,
                  @Json(name = "deviceName") val deviceName: String?,
                  @Json(name = "deviceModel") val deviceModel: String?,
                  @Json(name = "deviceOS") val deviceOS: String?,
                  @Json(name = "persistent") val persistent: Boolean?,
                  @Json(name = "lastConnection") val lastConnection: String?)
