/*
 * Describes one remote API endpoint as read from JSON: its address, whether and in which realm
 * authentication is needed, a key id, URL parameters, an action and a jsExtensions flag, plus the
 * feed settings provider, modelType, filter and slice, which it overrides and hands to BaseFeed.
 */
package com.alrelio.raltetro.base.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every parameter has a default, so the generated adapter can build an instance from JSON that
 * lacks any of these keys.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class PlatformApiEndpoint(
    @Json(name = "uri")
    val uri: String? = null, //url endpoint

    @Json(name = "authent")
    val isAuthNeeded: Boolean = false,

    @Json(name = "authentRealm")
    val authRealm: String? = null,

    @Json(name = "sakName")
    val apiKeyId: String? = null,

    @Json(name = "params")
    val params: List<UrlParam> = emptyList(), //url params

    @Json(name = "provider")
    override val provider: String = "NtgVideo",

    @Json(name = "modelType")
    override val modelType: String? = null,

    @Json(name = "filter")
    override val filter: FeedFilter? = null,

    @Json(name = "slice")
    override val slice: List<Int>? = null,

    @Json(name = "jsExtensions")
    val jsExtensions: Boolean = false,

    @Json(name = "action")
    val action: String? = null
) : BaseFeed(provider, modelType, filter, slice),
    Parcelable
