/*
 * Declares the preview widgets that Moshi reads from JSON and that are passed around as
 * Parcelable, each one a sealed subtype of Widget. Every subtype maps kind to its title and
 * version to its order, and hands back widgetConfig unchanged. Each subtype also computes a
 * previewConfig and a lastSeen flag once, when it is built. PreviewPanel takes its preview
 * settings from widgetConfig. The three live-panel types ignore those settings and build a "live"
 * config from their own top-level channel field.
 */
package com.alrelio.raltetro.base.data.model

import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class PreviewSection(id: String?, kind: String?, version: Int?, widgetConfig: WidgetConfig?) :
    Widget(id, kind, version, widgetConfig) {

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class PreviewPanel(
        @Json(name = "id")
        override val id: String?,
        @Json(name = "kind")
        override val kind: String?,
        @Json(name = "version")
        override val version: Int?,
        @Json(name = "widgetConfig")
        override val widgetConfig: WidgetConfig?
    ) : PreviewSection(id, kind, version, widgetConfig) {
        override fun getTitle() = kind
        override fun getOrder() = version
        override fun getConfig() = widgetConfig

        /**
         * If widgetConfig or its previewConfig is null, this falls back to a default-constructed
         * PreviewConfig, so previewConfig is never null.
         */
        override val previewConfig = widgetConfig?.previewConfig ?: WidgetConfig.PreviewConfig()

        /**
         * Both checks must pass. For example, type "live" with channel "lastSeenChannel" gives
         * true, but the same channel under any other type gives false.
         */
        override val lastSeen = previewConfig.type == "live" && previewConfig.channel == "lastSeenChannel"
    }

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class LivePanelRefreshByFocus(
        @Json(name = "id")
        override val id: String?,
        @Json(name = "kind")
        override val kind: String?,
        @Json(name = "version")
        override val version: Int?,
        @Json(name = "widgetConfig")
        override val widgetConfig: WidgetConfig?,
        @Json(name = "channel")
        val channel: String?
    ) : PreviewSection(id, kind, version, widgetConfig) {
        override fun getTitle() = kind
        override fun getOrder() = version
        override fun getConfig() = widgetConfig

        /**
         * The type is always "live" and widgetConfig.previewConfig is never read. A null channel
         * is passed through as null.
         */
        override val previewConfig = WidgetConfig.PreviewConfig("live", 0L, channel)

        /**
         * Only the channel is compared, because the type is fixed to "live" here. A null channel
         * gives false.
         */
        override val lastSeen = channel == "lastSeenChannel"
    }

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class LivePanelRefreshByEnterKey(
        @Json(name = "id")
        override val id: String?,
        @Json(name = "kind")
        override val kind: String?,
        @Json(name = "version")
        override val version: Int?,
        @Json(name = "widgetConfig")
        override val widgetConfig: WidgetConfig?,
        @Json(name = "channel")
        val channel: String?
    ) : PreviewSection(id, kind, version, widgetConfig) {
        override fun getTitle() = kind
        override fun getOrder() = version
        override fun getConfig() = widgetConfig

        override val previewConfig = WidgetConfig.PreviewConfig("live", 0L, channel)

        override val lastSeen = channel == "lastSeenChannel"
    }

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class LivePanelLegacy(
        @Json(name = "id")
        override val id: String?,
        @Json(name = "kind")
        override val kind: String?,
        @Json(name = "version")
        override val version: Int?,
        @Json(name = "widgetConfig")
        override val widgetConfig: WidgetConfig?,
        @Json(name = "channel")
        val channel: String?
    ) : PreviewSection(id, kind, version, widgetConfig) {
        override fun getTitle() = kind
        override fun getOrder() = version
        override fun getConfig() = widgetConfig

        override val previewConfig = WidgetConfig.PreviewConfig("live", 0L, channel)

        override val lastSeen = channel == "lastSeenChannel"
    }

    /**
     * Base default that returns kind; each subtype shown overrides it with the same value.
     */
    override fun getTitle(): String? = kind

    /**
     * Each subtype must supply this, and the live-panel types build it from their channel.
     */
    abstract val previewConfig: WidgetConfig.PreviewConfig
    abstract val lastSeen: Boolean
}
