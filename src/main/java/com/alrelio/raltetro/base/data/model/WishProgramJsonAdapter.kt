/*
 * Converts WishProgram to and from a JSON object whose channelId name maps to the service
 * property. id, type and date are required and non-null, channelId may be null or absent, and
 * unknown names are skipped. When a name repeats, the last value wins.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GENERATED
 */
class WishProgramJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WishProgram>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "channelId", "date")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * A separate adapter for service, which is the only nullable field.
     */
    private val serviceAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "service")

    override fun fromJson(reader: JsonReader): WishProgram {
        reader.beginObject()

        var id: String? = null
        var type: String? = null
        var channelId: String? = null
        var date: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null fails right away with unexpectedNull, naming the field.
                    id = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("type", "type", reader)
                }
                2 -> {
                    // No null check: a null or a missing channelId both leave service null.
                    channelId = serviceAdapter.fromJson(reader)
                }
                3 -> {
                    date = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("date", "date", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required names absent from the object are reported here, after endObject; for
        // {"id":"a","type":"t"} the missing date throws missingProperty.
        return WishProgram(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                service = channelId,
                date = date ?: throw Util.missingProperty("date", "date", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WishProgram?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        // service is written back under channelId, so the output reads back with this adapter's
        // fromJson.
        writer.name("channelId")
        serviceAdapter.toJson(writer, value_.service)
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WishProgram)"
}
