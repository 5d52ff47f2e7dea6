/*
 * Converts DidomiConfiguration to and from a JSON object with the keys apiKey, appNoticeId and
 * tvNoticeId, all read and written through one nullable String adapter. fromJson records in a bit
 * mask which keys appeared. When all three appeared it calls the three-argument constructor
 * directly; otherwise it calls Kotlin's default-arguments constructor through reflection, passing
 * the mask so that absent keys take their declared defaults. That reflective constructor is looked
 * up once and then kept in constructorRef.
 */
package com.alrelio.raltetro.configuration.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "RedundantConstructorKeyword")
internal class DidomiConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DidomiConfiguration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("apiKey", "appNoticeId", "tvNoticeId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "apiKey")
    override fun toString(): String = "GeneratedJsonAdapter(${"DidomiConfiguration"})"
    @Volatile
    private var constructorRef: Constructor<DidomiConfiguration>? = null
    public override fun fromJson(reader: JsonReader): DidomiConfiguration {
        // Starts with every bit set, and each recognised key clears its own bit (apiKey 0x01,
        // appNoticeId 0x02, tvNoticeId 0x04). An explicit JSON null still clears the bit, so a
        // null value overrides a default. A repeated key overwrites the earlier value.
        var result1 = -1
        var result: String? = null
        var appNoticeId: String? = null
        var tvNoticeId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    result = nullableStringAdapter.fromJson(reader)
                    result1 = (result1 and 0x01.inv())
                }
                1 -> {
                    appNoticeId = nullableStringAdapter.fromJson(reader)
                    result1 = (result1 and 0x02.inv())
                }
                2 -> {
                    tvNoticeId = nullableStringAdapter.fromJson(reader)
                    result1 = (result1 and 0x04.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals -8 only when the three low bits are all cleared. For example, with only
        // apiKey present the mask is -2, so bits 0x02 and 0x04 stay set and the constructor below
        // fills those two properties from their defaults.
        if (result1 == 0xfffffff8.toInt()) {
            return DidomiConfiguration(result, appNoticeId, tvNoticeId)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: DidomiConfiguration::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                result,
                appNoticeId,
                tvNoticeId,
                result1,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: DidomiConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("apiKey")
            nullableStringAdapter.toJson(writer, value_.apiKey)
            writer.name("appNoticeId")
            nullableStringAdapter.toJson(writer, value_.appNoticeId)
            writer.name("tvNoticeId")
            nullableStringAdapter.toJson(writer, value_.tvNoticeId)
            writer.endObject()
        }
    }
}
