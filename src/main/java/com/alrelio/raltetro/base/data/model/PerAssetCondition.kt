package com.alrelio.raltetro.base.data.model

import app.network.Duration
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents the per-asset conditions
 *
 * @property licenseDuration Licence duration
 * @property definition Asset definition
 * @property type Condition type
 */
@JsonClass(generateAdapter = true)
data class PerAssetCondition(
    @Json(name = "licenseDuration")
    val licenseDuration: Duration? = null,
    @Json(name = "definition")
    val definition: String? = null,
    @Json(name = "type")
    val type: String? = null,
)
