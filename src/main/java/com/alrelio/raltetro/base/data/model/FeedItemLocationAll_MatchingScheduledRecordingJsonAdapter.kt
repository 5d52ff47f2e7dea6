/*
 * Converts MatchingScheduledRecording to and from a JSON object with the keys "id",
 * "recordOutcome" and "quotaUsed". fromJson reads each key into a local and clears mask bit 0x01,
 * 0x02 or 0x04 as that key is seen. It then builds the object through the primary constructor, or
 * through the cached synthetic default-argument constructor when any key was absent. toJson writes
 * the same three JSON names back.
 */
package com.alrelio.raltetro.base.data.model

import com.alrelio.raltetro.base.data.model.FeedItemLocationAll.MatchingScheduledRecording
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.network.Duration
import java.lang.reflect.Constructor

class FeedItemLocationAll_MatchingScheduledRecordingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MatchingScheduledRecording>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "recordOutcome",
        "quotaUsed",
    )

    /**
     * Serves both id and recordOutcome.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val usedQuotaAdapter: JsonAdapter<Duration?> = moshi.adapter(
        Duration::class.java,
        emptySet(),
        "usedQuota",
    )

    @Volatile private var cachedConstructor: Constructor<MatchingScheduledRecording>? = null

    override fun fromJson(reader: JsonReader): MatchingScheduledRecording {
        var id: String? = null
        var recordingOutcome: String? = null
        var usedQuota: Duration? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01.inv()
                }
                1 -> {
                    recordingOutcome = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02.inv()
                }
                2 -> {
                    usedQuota = usedQuotaAdapter.fromJson(reader)
                    mask0 = mask0 and 0x04.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 is -1 with the three low bits cleared, so this branch means every key
        // appeared, even with a null value. Example: only "id" present leaves mask0 at 0xFFFFFFFE
        // (-2). The else branch then passes -2, so recordingOutcome and usedQuota take their
        // declared defaults.
        if (mask0 == 0xFFFFFFF8.toInt()) {
            return MatchingScheduledRecording(
                id = id,
                recordingOutcome = recordingOutcome,
                usedQuota = usedQuota,
            )
        } else {
            var constructor = cachedConstructor
            if (constructor == null) {
                // Parameters are the three properties in declaration order, then the int mask and
                // the marker type. Any change to the data class's constructor must be matched
                // here.
                constructor = MatchingScheduledRecording::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Duration::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                this.cachedConstructor = constructor
            }
            return constructor.newInstance(
                id,
                recordingOutcome,
                usedQuota,
                mask0,
                null,
            )
        }
    }

    /**
     * Null fields are handed to the child adapters as null; the writer's serializeNulls setting
     * decides whether their names appear in the output.
     */
    override fun toJson(writer: JsonWriter, value: MatchingScheduledRecording?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("recordOutcome")
        stringAdapter.toJson(writer, value.recordingOutcome)
        writer.name("quotaUsed")
        usedQuotaAdapter.toJson(writer, value.usedQuota)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeedItemLocationAll.MatchingScheduledRecording)"
}
