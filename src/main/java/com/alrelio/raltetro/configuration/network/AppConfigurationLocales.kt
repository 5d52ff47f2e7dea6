/*
 * Holds three optional translation lists from the app configuration JSON, each null when absent.
 */
package com.alrelio.raltetro.configuration.network

import com.alrelio.raltetro.base.data.model.Translation
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A key missing from the JSON leaves its property at the null default.
 */
@JsonClass(generateAdapter = true)
data class AppConfigurationLocales(
    @Json(name = "serviceBaseline") val serviceBaseline: List<Translation>? = null,
    @Json(name = "legalInformation") val legalInformation: List<Translation>? = null,
    @Json(name = "customHubLabel") val customHubLabel: List<Translation>? = null,
)
