/*
 * Holds the settings reply: an optional exchange string and an integer status that stays 0 unless
 * assigned. toString prints both values.
 */
package com.alrelio.raltetro.dms.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DmsSettingsResponse {

    @Json(name = "exchange")
    var exchange: String? = null

    @Json(name = "status")
    var status = 0

    override fun toString(): String {
        return "DmsSettingsResponse{" +
                "exchange='" + exchange + '\'' +
                ", status=" + status +
                '}'
    }
}
