/*
 * Token result with a status code, an optional token and an expiration time.
 */
package com.alrelio.raltetro.auth.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlrelioTokenResponse(
    @Json(name = "status") val status: Int = 0,
    @Json(name = "token") var token: String? = null,
    @Json(name = "expirationDate") var expirationDate: Long = 0
) {
  /**
   * Needs a non-empty token and an expirationDate still ahead of the epoch-millisecond clock, so
   * the default values fail.
   */
  fun isTokenValid(): Boolean {
    val currentTime = System.currentTimeMillis()
    return !token.isNullOrEmpty() && currentTime < expirationDate
  }
}
