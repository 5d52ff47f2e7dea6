/*
 * Holds the error fields of an API response; httpStatusCode is required while gsStatusCode and
 * message may be null.
 */
package com.alrelio.pelritec.data

import app.network.ErrorBody2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Error object contained in an API response.
 */
@JsonClass(generateAdapter = true)
data class PelritecError(
        @Json(name = "httpStatusCode") val httpStatusCode: Int,
        @Json(name = "gsStatusCode") val gsStatusCode: Int?,
        @Json(name = "message") val message: String?
) : ErrorBody2 {

        /**
         * A null message comes out as the four-letter text null.
         */
        override fun technicalError(): String = "$message"
}
