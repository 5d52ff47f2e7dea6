/*
 * Optional EULA text under "eula", which defaults to null when the key is absent.
 */
package com.alrelio.pelritec.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PelritecEula(
  @Json(name = "eula") val eula: String? = null
)
