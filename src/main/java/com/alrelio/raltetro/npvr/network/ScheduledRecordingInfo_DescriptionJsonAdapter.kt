/*
 * Converts ScheduledRecordingInfo.Description to and from a JSON object of eight string fields,
 * all handled by one shared nullable String adapter. fromJson stores each known key's value in a
 * local and clears that key's bit in a mask. After the object ends, it calls the plain constructor
 * if every key appeared, or otherwise a reflectively found defaults constructor that fills in the
 * rest. toJson writes all eight keys in the same fixed order.
 */
package com.alrelio.raltetro.npvr.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ScheduledRecordingInfo_DescriptionJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ScheduledRecordingInfo.Description>() {
    /**
     * A key's position in this list is the index selectName returns, and it fixes the mask bit as
     * 1 shl index. The when branches and bit values must stay aligned with this order.
     * "startMargin" fills startMarginDuration, and "endMargin" fills endMarginDuration.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("kind", "channelId",
            "targetScheduledEventId", "requestedScheduledEventId", "seriesId", "startMargin",
            "endMargin", "toUtc")

    /**
     * One adapter serves all eight fields, since each one is a String?.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "kind")

    @Volatile
    private var cachedConstructor: Constructor<ScheduledRecordingInfo.Description>? = null

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("ScheduledRecordingInfo.Description").append(')')
    }

    override fun fromJson(reader: JsonReader): ScheduledRecordingInfo.Description {
        var kind: String? = null
        var channelId: String? = null
        var targetScheduledEventId: String? = null
        var requestedScheduledEventId: String? = null
        var seriesId: String? = null
        var startMargin: String? = null
        var endMargin: String? = null
        var toUtc: String? = null
        // Bits 0 to 7 stand for kind through toUtc. A bit still set at the end marks a property
        // left to its default, and a key given as JSON null still clears its bit.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    kind = stringAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    channelId = stringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    targetScheduledEventId = stringAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    requestedScheduledEventId = stringAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }
                4 -> {
                    seriesId = stringAdapter.fromJson(reader)
                    mask = mask and (16.inv())
                }
                5 -> {
                    startMargin = stringAdapter.fromJson(reader)
                    mask = mask and (32.inv())
                }
                6 -> {
                    endMargin = stringAdapter.fromJson(reader)
                    mask = mask and (64.inv())
                }
                7 -> {
                    toUtc = stringAdapter.fromJson(reader)
                    mask = mask and (128.inv())
                }
            }
        }
        reader.endObject()
        // -1 with the low eight bits cleared is -256, which means all eight keys were seen.
        if (mask == -256) {
            return ScheduledRecordingInfo.Description(
                    kind = kind,
                    channelId = channelId,
                    targetScheduledEventId = targetScheduledEventId,
                    requestedScheduledEventId = requestedScheduledEventId,
                    seriesId = seriesId,
                    startMarginDuration = startMargin,
                    endMarginDuration = endMargin,
                    toUtc = toUtc)
        } else {
            // For example, if only kind and channelId are present, the mask is -1 with its 1 and 2
            // bits cleared, which is -4, so the other six fields take their null defaults. The
            // constructor takes the eight values, the mask and a null marker, and it is found once
            // by reflection and then cached.
            val localConstructor: Constructor<ScheduledRecordingInfo.Description> =
                    this.cachedConstructor ?: ScheduledRecordingInfo.Description::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            return localConstructor.newInstance(
                    kind,
                    channelId,
                    targetScheduledEventId,
                    requestedScheduledEventId,
                    seriesId,
                    startMargin,
                    endMargin,
                    toUtc,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ScheduledRecordingInfo.Description?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null values are passed on to the adapter, so whether null-valued keys appear in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("kind")
        stringAdapter.toJson(writer, value_.kind)
        writer.name("channelId")
        stringAdapter.toJson(writer, value_.channelId)
        writer.name("targetScheduledEventId")
        stringAdapter.toJson(writer, value_.targetScheduledEventId)
        writer.name("requestedScheduledEventId")
        stringAdapter.toJson(writer, value_.requestedScheduledEventId)
        writer.name("seriesId")
        stringAdapter.toJson(writer, value_.seriesId)
        writer.name("startMargin")
        stringAdapter.toJson(writer, value_.startMarginDuration)
        writer.name("endMargin")
        stringAdapter.toJson(writer, value_.endMarginDuration)
        writer.name("toUtc")
        stringAdapter.toJson(writer, value_.toUtc)
        writer.endObject()
    }
}
