/*
 * Converts ScheduledRecordingCreateRequest to and from JSON using the wire names declared on the
 * class. fromJson walks the object once, rejecting nulls for the five required fields as they are
 * read and recording in a bitmask which of the three optional strings appeared. After the object
 * closes, any missing required field raises an error. If all optional keys appeared, the regular
 * constructor is used; otherwise Kotlin's default-arguments constructor is looked up once, cached
 * and given the mask. toJson always writes all eight keys in declaration order.
 */
package com.alrelio.raltetro.npvr.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [ScheduledRecordingCreateRequest].
 */
class ScheduledRecordingCreateRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScheduledRecordingCreateRequest>() {

    @Volatile
    private var constructor: Constructor<ScheduledRecordingCreateRequest>? = null

    /**
     * The order here must match the when branches in fromJson, because selectName returns the
     * matching name's position, or -1 for an unknown key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "scheduledRecordKind",
        "target",
        "fromBeginning",
        "startMargin",
        "endMargin",
        "channelId",
        "fromUtc",
        "endUtc",
    )

    /**
     * Shared by the non-null kind and target fields; it can still return null for a JSON null,
     * which fromJson turns into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "kind",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "fromBeginning",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "startMarginDurationSecs",
    )

    /**
     * Used for the three optional strings, where a JSON null is stored as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "channelEpgId",
    )

    override fun fromJson(reader: JsonReader): ScheduledRecordingCreateRequest? {
        reader.beginObject()

        var kind: String? = null
        var id: String? = null
        var fromBeginning: Boolean? = null
        var startMarginDurationSecs: Long? = null
        var endMarginDurationSecs: Long? = null
        var channelEpgId: String? = null
        var fromUtc: String? = null
        var endUtc: String? = null
        // All bits start set; reading channelId, fromUtc or endUtc clears bit 5, 6 or 7, matching
        // their parameter positions. Required fields leave the mask alone because they never use a
        // default.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    kind = stringAdapter.fromJson(reader)
                    // A JSON null for a required key fails here with both its Kotlin and JSON
                    // names; a repeated key simply overwrites the earlier value.
                    kind ?: throw Util.unexpectedNull("kind", "scheduledRecordKind", reader)
                }

                1 -> {
                    id = stringAdapter.fromJson(reader)
                    id ?: throw Util.unexpectedNull("id", "target", reader)
                }

                2 -> {
                    fromBeginning = booleanAdapter.fromJson(reader)
                    fromBeginning ?: throw Util.unexpectedNull(
                        "fromBeginning",
                        "fromBeginning",
                        reader,
                    )
                }

                3 -> {
                    startMarginDurationSecs = longAdapter.fromJson(reader)
                    startMarginDurationSecs ?: throw Util.unexpectedNull(
                        "startMarginDurationSecs",
                        "startMargin",
                        reader,
                    )
                }

                4 -> {
                    endMarginDurationSecs = longAdapter.fromJson(reader)
                    endMarginDurationSecs ?: throw Util.unexpectedNull(
                        "endMarginDurationSecs",
                        "endMargin",
                        reader,
                    )
                }

                5 -> {
                    channelEpgId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    fromUtc = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    endUtc = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
            }
        }

        reader.endObject()

        // -225 is -1 with bits 5 to 7 (0xE0, or 224) cleared, meaning every optional key was
        // present, so no defaults are needed.
        if (mask0 == -225) {
            return ScheduledRecordingCreateRequest(
                kind = kind ?: throw Util.missingProperty("kind", "scheduledRecordKind", reader),
                id = id ?: throw Util.missingProperty("id", "target", reader),
                fromBeginning = fromBeginning ?: throw Util.missingProperty(
                    "fromBeginning",
                    "fromBeginning",
                    reader,
                ),
                startMarginDurationSecs = startMarginDurationSecs ?: throw Util.missingProperty(
                    "startMarginDurationSecs",
                    "startMargin",
                    reader,
                ),
                endMarginDurationSecs = endMarginDurationSecs ?: throw Util.missingProperty(
                    "endMarginDurationSecs",
                    "endMargin",
                    reader,
                ),
                channelEpgId = channelEpgId,
                fromUtc = fromUtc,
                endUtc = endUtc,
            )
        }

        // The parameter types follow the constructor: the eight properties, then the int mask and
        // the marker object that the default-arguments constructor requires.
        val constructorImpl = constructor
            ?: ScheduledRecordingCreateRequest::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructor = it }

        // A required key that never appeared raises a missing-property error here as well. For
        // example, with only channelId sent the mask is -33, leaving bits 6 and 7 set, so fromUtc
        // and endUtc take their null defaults.
        return constructorImpl.newInstance(
            kind ?: throw Util.missingProperty("kind", "scheduledRecordKind", reader),
            id ?: throw Util.missingProperty("id", "target", reader),
            fromBeginning ?: throw Util.missingProperty("fromBeginning", "fromBeginning", reader),
            startMarginDurationSecs ?: throw Util.missingProperty(
                "startMarginDurationSecs",
                "startMargin",
                reader,
            ),
            endMarginDurationSecs ?: throw Util.missingProperty(
                "endMarginDurationSecs",
                "endMargin",
                reader,
            ),
            channelEpgId,
            fromUtc,
            endUtc,
            mask0,
            null,
        )
    }

    /**
     * Null values are refused rather than written; callers that need them wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ScheduledRecordingCreateRequest?) {
        val request =
            value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("scheduledRecordKind")
        stringAdapter.toJson(writer, request.kind)
        writer.name("target")
        stringAdapter.toJson(writer, request.id)
        writer.name("fromBeginning")
        booleanAdapter.toJson(writer, request.fromBeginning)
        writer.name("startMargin")
        longAdapter.toJson(writer, request.startMarginDurationSecs)
        writer.name("endMargin")
        longAdapter.toJson(writer, request.endMarginDurationSecs)
        // Optional keys are named even when their value is null, and the value is passed to the
        // nullable adapter.
        writer.name("channelId")
        nullableStringAdapter.toJson(writer, request.channelEpgId)
        writer.name("fromUtc")
        nullableStringAdapter.toJson(writer, request.fromUtc)
        writer.name("endUtc")
        nullableStringAdapter.toJson(writer, request.endUtc)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ScheduledRecordingCreateRequest)"
}
