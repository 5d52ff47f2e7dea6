/*
 * Holds an error body read from the JSON keys code, ntgCode and message, and flags two groups of
 * ntgCode values.
 */
package com.alrelio.raltetro.base.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.network.ErrorBody2

@JsonClass(generateAdapter = true)
data class NtgError(
        @param:Json(name = "code") val code: Int?,
        @param:Json(name = "ntgCode") val infoCode: Int?,
        @param:Json(name = "message") val message: String?
) : ErrorBody2 {

        /**
         * A null message gives the text "null" here, not an empty string.
         */
        override fun technicalError(): String = "$message"

        val isInfoCode10208 = infoCode != null && infoCode == 10208
        val isInfoCode10206Or10220 = (infoCode != null && infoCode == 10206) || (infoCode != null && infoCode == 10220)
}
