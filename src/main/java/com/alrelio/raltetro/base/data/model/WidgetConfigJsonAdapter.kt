/*
 * Reads and writes WidgetConfig as a JSON object with sixteen keys, each handled by an adapter
 * taken once from the Moshi instance passed in. fromJson collects the values in locals and marks
 * each key it sees by clearing a bit in a mask. When every key is present it calls the constructor
 * with all arguments. When any key is absent it calls a cached reflective constructor that takes
 * the mask, so Kotlin applies the defaults of the missing parameters. toJson writes all sixteen
 * keys in a fixed order, and the JSON key "resultsAvenue" maps to the property searchResultAvenue
 * in both directions.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WidgetConfigJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetConfig>() {

    /**
     * Each name's position is the index selectName returns and decides the bit cleared in
     * fromJson: index n clears bit 1 shl n, so "imageUri" is 0x1 and "previewConfig" (15) is
     * 0x8000. Reordering this list without changing the when branches would store values in the
     * wrong locals.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "imageUri", "headerUri", "tileType",
        "tileConfig", "orientation", "groupItemsBy",
        "layout", "layoutConfig", "showMoreAction",
        "moreConfig", "onItemClick",
        "onClick", "onEmptyAvenue", "defaultAvenue",
        "resultsAvenue", "previewConfig"
    )

    /**
     * One adapter serves all seven string-valued keys, although it is requested under the name
     * imageUri.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "imageUri")

    private val tileConfigAdapter: JsonAdapter<WidgetConfig.TileConfig?> =
        moshi.adapter(WidgetConfig.TileConfig::class.java, emptySet(), "tileConfig")

    private val layoutConfigAdapter: JsonAdapter<WidgetConfig.LayoutConfig?> =
        moshi.adapter(
            WidgetConfig.LayoutConfig::class.java, emptySet(),
            "layoutConfig"
        )

    private val moreConfigAdapter: JsonAdapter<WidgetConfig.MoreConfig?> =
        moshi.adapter(WidgetConfig.MoreConfig::class.java, emptySet(), "moreConfig")

    /**
     * Shared by onItemClick and onClick, which both hold WidgetConfig.OnItemClick.
     */
    private val onItemClickAdapter: JsonAdapter<WidgetConfig.OnItemClick?> =
        moshi.adapter(
            WidgetConfig.OnItemClick::class.java, emptySet(),
            "onItemClick"
        )

    private val onEmptyAvenueAdapter: JsonAdapter<WidgetConfig.OnEmptyAvenue?> =
        moshi.adapter(
            WidgetConfig.OnEmptyAvenue::class.java, emptySet(),
            "onEmptyAvenue"
        )

    /**
     * Shared by defaultAvenue and resultsAvenue.
     */
    private val avenueAdapter: JsonAdapter<Avenue?> =
        moshi.adapter(Avenue::class.java, emptySet(), "defaultAvenue")

    private val previewConfigAdapter: JsonAdapter<WidgetConfig.PreviewConfig?> =
        moshi.adapter(WidgetConfig.PreviewConfig::class.java, emptySet(), "previewConfig")

    @Volatile
    private var constructor: Constructor<WidgetConfig>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WidgetConfig)"

    override fun fromJson(reader: JsonReader): WidgetConfig? {
        reader.beginObject()
        // Locals start null, and a JSON null for any key is stored as null without error; only the
        // mask tells a key sent as null apart from one that was absent.
        var imageUri: String? = null
        var headerUri: String? = null
        var tileType: String? = null
        var tileConfig: WidgetConfig.TileConfig? = null
        var orientation: String? = null
        var groupItemsBy: String? = null
        var layout: String? = null
        var layoutConfig: WidgetConfig.LayoutConfig? = null
        var showMoreAction: String? = null
        var moreConfig: WidgetConfig.MoreConfig? = null
        var onItemClick: WidgetConfig.OnItemClick? = null
        var onClick: WidgetConfig.OnItemClick? = null
        var onEmptyAvenue: WidgetConfig.OnEmptyAvenue? = null
        var defaultAvenue: Avenue? = null
        var resultsAvenue: Avenue? = null
        var previewConfig: WidgetConfig.PreviewConfig? = null
        // Starts with all bits set; a bit still set after the loop means that key never appeared
        // and its constructor default should be used.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    imageUri = stringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    headerUri = stringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    tileType = stringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    tileConfig = tileConfigAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    orientation = stringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    groupItemsBy = stringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    layout = stringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    layoutConfig = layoutConfigAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    showMoreAction = stringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    moreConfig = moreConfigAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    onItemClick = onItemClickAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    onClick = onItemClickAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    onEmptyAvenue = onEmptyAvenueAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    defaultAvenue = avenueAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    resultsAvenue = avenueAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    previewConfig = previewConfigAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }
            }
        }
        reader.endObject()
        // -0x10000 is -1 with the low sixteen bits cleared, which happens only when all sixteen
        // keys were read, possibly with null values. For {"imageUri":"a","layout":"grid"} the mask
        // ends as -1 & ~0x1 & ~0x40 = -0x42, so the reflective constructor runs and the other
        // fourteen properties take their defaults.
        return if (mask == -0x10000) {
            WidgetConfig(
                imageUri = imageUri,
                headerUri = headerUri,
                tileType = tileType,
                tileConfig = tileConfig,
                orientation = orientation,
                groupItemsBy = groupItemsBy,
                layout = layout,
                layoutConfig = layoutConfig,
                showMoreAction = showMoreAction,
                moreConfig = moreConfig,
                onItemClick = onItemClick,
                onClick = onClick,
                onEmptyAvenue = onEmptyAvenue,
                defaultAvenue = defaultAvenue,
                searchResultAvenue = resultsAvenue,
                previewConfig = previewConfig
            )
        } else {
            // The sixteen parameter types follow the same order as the named arguments above, then
            // come the int mask and the marker type. If a property is added, removed or reordered,
            // this lookup and the newInstance arguments must change with it, or
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<WidgetConfig> =
                this.constructor ?: WidgetConfig::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    WidgetConfig.TileConfig::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    WidgetConfig.LayoutConfig::class.java,
                    String::class.java,
                    WidgetConfig.MoreConfig::class.java,
                    WidgetConfig.OnItemClick::class.java,
                    WidgetConfig.OnItemClick::class.java,
                    WidgetConfig.OnEmptyAvenue::class.java,
                    Avenue::class.java,
                    Avenue::class.java,
                    WidgetConfig.PreviewConfig::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructor = it }
            // Arguments for absent keys are passed as null and the trailing null fills the marker
            // parameter; Kotlin ignores the passed value wherever the mask bit is set.
            localConstructor.newInstance(
                imageUri,
                headerUri,
                tileType,
                tileConfig,
                orientation,
                groupItemsBy,
                layout,
                layoutConfig,
                showMoreAction,
                moreConfig,
                onItemClick,
                onClick,
                onEmptyAvenue,
                defaultAvenue,
                resultsAvenue,
                previewConfig,
                mask,
                null
            )
        }
    }

    /**
     * A null WidgetConfig throws instead of being written as JSON null. Each property is then
     * written under its key in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value: WidgetConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageUri")
        stringAdapter.toJson(writer, value.imageUri)
        writer.name("headerUri")
        stringAdapter.toJson(writer, value.headerUri)
        writer.name("tileType")
        stringAdapter.toJson(writer, value.tileType)
        writer.name("tileConfig")
        tileConfigAdapter.toJson(writer, value.tileConfig)
        writer.name("orientation")
        stringAdapter.toJson(writer, value.orientation)
        writer.name("groupItemsBy")
        stringAdapter.toJson(writer, value.groupItemsBy)
        writer.name("layout")
        stringAdapter.toJson(writer, value.layout)
        writer.name("layoutConfig")
        layoutConfigAdapter.toJson(writer, value.layoutConfig)
        writer.name("showMoreAction")
        stringAdapter.toJson(writer, value.showMoreAction)
        writer.name("moreConfig")
        moreConfigAdapter.toJson(writer, value.moreConfig)
        writer.name("onItemClick")
        onItemClickAdapter.toJson(writer, value.onItemClick)
        writer.name("onClick")
        onItemClickAdapter.toJson(writer, value.onClick)
        writer.name("onEmptyAvenue")
        onEmptyAvenueAdapter.toJson(writer, value.onEmptyAvenue)
        writer.name("defaultAvenue")
        avenueAdapter.toJson(writer, value.defaultAvenue)
        writer.name("resultsAvenue")
        avenueAdapter.toJson(writer, value.searchResultAvenue)
        writer.name("previewConfig")
        previewConfigAdapter.toJson(writer, value.previewConfig)
        writer.endObject()
    }
}
