/*
 * Response holding an optional string result, which is null when the key is absent.
 */
package com.alrelio.raltetro.listalias.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListAliasResponse(
    @Json(name = "result")
    val result: String? = null,
)
