/*
 * Request body carrying a required list of strings under the JSON key list.
 */
package com.alrelio.raltetro.listalias.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListAliasRequest(
    @Json(name = "list")
    val strings: List<String>,
)
