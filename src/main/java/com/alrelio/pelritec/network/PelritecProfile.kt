/*
 * Profile fields mapped from snake_case JSON keys, each non-nullable and declared without a
 * default value.
 */
package com.alrelio.pelritec.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PelritecProfile(
    @Json(name = "has_pin_code") val hasPinCode: Boolean,
    @Json(name = "content_rating") val contentRating: String,
    @Json(name = "avatar_filename") val avatarFilename: String,
    @Json(name = "avatar_alias") val avatarAlias: String,
    @Json(name = "uid") val uid: String,
    @Json(name = "nickname") val nickname: String,
    @Json(name = "time_online") val timeOnline: Long,
    @Json(name = "parental_control_activated") val parentalControlActivated: Boolean,
    @Json(name = "remaining_playtime") val remainingPlaytime: Long
) {
    companion object {
        @JvmField
        val PATTERN = Regex("^[0-9a-f]{32} ")
    }
}
