/*
 * Moshi-mapped guest registration response. Five string fields are required and non-null; only
 * logoutUrl may be missing or null. The Kotlin names match the JSON keys.
 */
package com.alrelio.raltetro.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuestRegistrationResponseData(@Json(name = "applicationId") val applicationId: String,
                                         @Json(name = "authDeviceUrl") val authDeviceUrl: String,
                                         @Json(name = "deviceKey") val deviceKey: String,
                                         @Json(name = "subscriberId") val subscriberId: String,
                                         @Json(name = "upgradeDeviceUrl") val upgradeDeviceUrl: String,
                                         @Json(name = "logoutUrl") val logoutUrl: String?)
