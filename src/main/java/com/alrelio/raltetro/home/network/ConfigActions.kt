/*
 * Holds the optional click action read from the JSON key onItemClick; it is null when the key is
 * absent.
 */
package com.alrelio.raltetro.home.network

import com.alrelio.raltetro.base.data.model.WidgetConfig
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigActions(
    @field:Json(name = "onItemClick")
    val onItemClick: WidgetConfig.OnItemClick? = null,
)
