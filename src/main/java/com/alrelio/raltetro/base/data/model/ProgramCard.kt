/*
 * Defines a widget card deserialized from JSON, where the "title" key feeds titles and "sections"
 * feeds widgets. Every property is passed straight to the WidgetBase constructor.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ProgramCard(
    @Json(name = "id")
    override val id: String?,
    @Json(name = "kind")
    override val kind: String?,
    @Json(name = "version")
    override var version: Int?,
    @Json(name = "widgetConfig")
    override val widgetConfig: WidgetConfig?,
    @Json(name = "title")
    override val titles: List<Translation>?,
    @Json(name = "sections")
    override val widgets: List<Widget>?
) : WidgetBase(id, kind, version, widgetConfig, titles, widgets) {
    /**
     * Overwrites version with 2 regardless of its current value.
     */
    override fun upgradeVersion() {
        version = 2
    }
}
