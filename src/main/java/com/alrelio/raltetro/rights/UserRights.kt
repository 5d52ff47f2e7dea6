/*
 * Holds the list of right names under "rights", empty when the key is absent.
 */
package com.alrelio.raltetro.rights

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserRights(
    @Json(name = "rights") val rights: List<String> = emptyList()
)
