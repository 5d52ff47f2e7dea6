package com.alrelio.pelritec.data

import app.network.ErrorBody2

import yq.Json
import yq.JsonClass

/**
 * Error object contained in an API response.
 */
@JsonClass(generateAdapter = true)
data class PelritecError(
        @Json(name = "httpStatusCode") override val httpStatusCode: Int,
        @Json(name = "gsStatusCode") val gsStatusCode: Int?,
        @Json(name = "message") override val message: String?
) : ErrorBody2
