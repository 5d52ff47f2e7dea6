/*
 * Holds a player string and optional start and stop endpoints, each a PlatformApiEndpoint;
 * instances are read from JSON by the generated adapter and can be passed as Parcelable.
 */
package com.alrelio.raltetro.base.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All three properties default to null, so any missing key yields null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class PlaybackUrl(
    @Json(name = "player")
    val player: String? = null,

    @Json(name = "start")
    val start: PlatformApiEndpoint? = null,

    @Json(name = "stop")
    val stop: PlatformApiEndpoint? = null
) : Parcelable
