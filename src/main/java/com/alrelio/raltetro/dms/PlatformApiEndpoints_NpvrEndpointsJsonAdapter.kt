/*
 * Converts PlatformApiEndpoints.NpvrEndpoints to and from a JSON object with the keys
 * "scheduledRecordings" and "recordings", handing each value to the adapter the Moshi instance
 * supplies for that nested type. fromJson reads the object, keeps each value and sets a bit in
 * mask0 for each key it finds. It then builds the result through the primary constructor, or
 * through a reflected defaults constructor held in constructorCache when a key was absent. toJson
 * writes both keys every time, so reading its own output goes down the direct constructor path.
 */
package com.alrelio.raltetro.dms

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlatformApiEndpoints_NpvrEndpointsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlatformApiEndpoints.NpvrEndpoints>() {
    /**
     * The position of each name is both its case number in fromJson and the bit it clears in
     * mask0, so reordering this list means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("scheduledRecordings",
            "recordings")

    private val scheduledRecordingsAdapter: JsonAdapter<PlatformApiEndpoints.NpvrScheduledRecordingsEndpoints> = moshi.adapter(PlatformApiEndpoints.NpvrScheduledRecordingsEndpoints::class.java,
            emptySet(), "scheduledRecordings")

    private val recordingsAdapter: JsonAdapter<PlatformApiEndpoints.NpvrRecordingsEndpoints> = moshi.adapter(PlatformApiEndpoints.NpvrRecordingsEndpoints::class.java,
            emptySet(), "recordings")

    @Volatile
    private var constructorCache: Constructor<PlatformApiEndpoints.NpvrEndpoints>? = null

    override fun fromJson(reader: JsonReader): PlatformApiEndpoints.NpvrEndpoints {
        reader.beginObject()
        // Starts with every bit set; bit i is cleared when option i is read, and a bit left set
        // means the property falls back to its default.
        var mask0: Int = -1
        var scheduledRecordings: PlatformApiEndpoints.NpvrScheduledRecordingsEndpoints? = null
        var recordings: PlatformApiEndpoints.NpvrRecordingsEndpoints? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its value, whatever shape that value
                    // has.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    scheduledRecordings = scheduledRecordingsAdapter.fromJson(reader)
                    // The bit is cleared whenever the key appears, so a null read here replaces
                    // the default, and a repeated key overwrites the earlier value.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    recordings = recordingsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // Both low bits cleared gives ~0x3, that is 0xfffffffc. If only "recordings" appeared,
        // mask0 is 0xfffffffd, bit 0 is still set, and scheduledRecordings gets its default in the
        // else branch.
        if (mask0 == 0xfffffffc.toInt()) {
            return PlatformApiEndpoints.NpvrEndpoints(
                    scheduledRecordings,
                    recordings
            )
        } else {
            // Looks up the two properties followed by an Int mask and the marker parameter, the
            // shape Kotlin gives a constructor with default arguments.
            val localConstructor: Constructor<PlatformApiEndpoints.NpvrEndpoints> =
                this.constructorCache ?:
                    PlatformApiEndpoints.NpvrEndpoints::class.java.getDeclaredConstructor(
                    PlatformApiEndpoints.NpvrScheduledRecordingsEndpoints::class.java,
                    PlatformApiEndpoints.NpvrRecordingsEndpoints::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorCache = it }
            // The trailing null fills the marker slot, and mask0 alone decides which arguments are
            // replaced by defaults.
            val localResult = localConstructor.newInstance(
                    scheduledRecordings,
                    recordings,
                    mask0,
                    null
            )
            return localResult
        }
    }

    override fun toJson(writer: JsonWriter, value_: PlatformApiEndpoints.NpvrEndpoints?) {
        // A null value is rejected rather than written as JSON null; wrapping this adapter with
        // nullSafe() handles nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scheduledRecordings")
        scheduledRecordingsAdapter.toJson(writer, value_.scheduledRecordings)
        writer.name("recordings")
        recordingsAdapter.toJson(writer, value_.recordings)
        writer.endObject()
    }

    /**
     * Capacity 56 is the exact length: a 21-character prefix, a 34-character type name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(56) {
            append("GeneratedJsonAdapter(").append("PlatformApiEndpoints.NpvrEndpoints").append(')')
            }
}
