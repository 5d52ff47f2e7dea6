/*
 * Player state message that fixes messageType to v1_playerState and forwards serialNumber and
 * timestamp to NtgMessageBase, adding stream, channel, program, location and session identifiers
 * as nullable strings plus position and duration values as non-null Longs.
 */
package com.alrelio.datacollection.ntg

import java.util.Date

@com.squareup.moshi.JsonClass(generateAdapter = true)
class PlayerStateMessage(
    serialNumber: Int,
    timestamp: Date,
    @com.squareup.moshi.Json(name = "streamType")
    val streamType: String?,
    @com.squareup.moshi.Json(name = "channelId")
    val channelId: String?,
    @com.squareup.moshi.Json(name = "programId")
    val programId: String?,
    @com.squareup.moshi.Json(name = "locationId")
    val locationId: String?,
    @com.squareup.moshi.Json(name = "position")
    val position: Long,
    @com.squareup.moshi.Json(name = "programDuration")
    val programDuration: Long,
    @com.squareup.moshi.Json(name = "state")
    val state: String?,
    @com.squareup.moshi.Json(name = "errorDetails")
    val errorDetails: String?,
    @com.squareup.moshi.Json(name = "sessionDuration")
    val sessionDuration: Long,
    @com.squareup.moshi.Json(name = "playbackDuration")
    val playbackDuration: Long,
    @com.squareup.moshi.Json(name = "sessionGuid")
    val sessionGuid: String?
) : NtgMessageBase(MESSAGE_TYPE, serialNumber, timestamp) {

    companion object {
        /**
         * Used in the superclass call, so every PlayerStateMessage carries this messageType.
         */
        const val MESSAGE_TYPE = "v1_playerState"
    }
}
