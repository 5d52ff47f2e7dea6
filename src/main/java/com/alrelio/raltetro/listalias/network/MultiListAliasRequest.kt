/*
 * Request body carrying a required list of string lists under the key list.
 */
package com.alrelio.raltetro.listalias.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MultiListAliasRequest(
    @Json(name = "list")
    val strings: List<List<String>>,
)
