/*
 * Holds the "result" JSON field as an optional map from strings to string lists.
 */
package com.alrelio.raltetro.rights

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommercialOffersResponse(
    @Json(name = "result") val result: Map<String, List<String>>? = null
)
