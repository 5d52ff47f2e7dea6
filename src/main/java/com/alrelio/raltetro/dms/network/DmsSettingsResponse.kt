package com.alrelio.raltetro.dms.network

import yq.Json
import yq.JsonClass

/**
 * When a key is absent, status stays 0 and exchange stays null.
 */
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
