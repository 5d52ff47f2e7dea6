/*
 * Reads and writes ScheduledRecording as a JSON object that has a single "id" key. fromJson
 * records with a bit mask whether "id" appeared. When it did, the class's normal constructor is
 * called. When it did not, the Kotlin synthetic defaults constructor is called, so the declared
 * default for id applies. That constructor is looked up by reflection once and cached.
 */
package com.alrelio.raltetro.npvr.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
class ScheduledRecordingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScheduledRecording>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * Volatile makes a cached constructor visible across threads; if two threads race, each simply
     * looks it up and stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ScheduledRecording>? = null

    override fun fromJson(reader: JsonReader): ScheduledRecording {
        reader.beginObject()
        var id: String? = null
        // -1 has every bit set, meaning "use every default"; clearing bit 0 to get -2 marks id as
        // supplied.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit JSON null still counts as supplied, so {"id":null} builds
                    // ScheduledRecording(id = null) rather than using the default.
                    mask = -2
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {"id":"a"} the mask is -2 and the method returns directly; with {} it stays -1 and
        // falls through to the reflective path.
        val localConstructor = if (mask == -2) {
            return ScheduledRecording(id = id)
        } else {
            (constructorRef
                ?: (ScheduledRecording::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }))
        }
        // Bit 0 is set here, so the synthetic constructor ignores the passed null id and applies
        // the declared default.
        return localConstructor.newInstance(id, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ScheduledRecording?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String {
        return (StringBuilder(40)).append("GeneratedJsonAdapter(").append("ScheduledRecording")
            .append(')').toString()
    }
}
