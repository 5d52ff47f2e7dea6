/*
 * Response holding an optional list of strings under result, defaulting to null.
 */
package com.alrelio.raltetro.listalias.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MultiListAliasResponse(
    @Json(name = "result")
    val result: List<String>? = null,
)
