/*
 * Converts PerAssetSettings to and from a JSON object with Moshi. fromJson reads the four string
 * keys in any order, skips unknown ones and clears one mask bit for each key it sees. With all
 * four keys present, it calls the primary constructor directly. Otherwise it uses the synthetic
 * default-argument constructor, found by reflection once and cached, and passes the mask so absent
 * fields get their defaults. toJson writes all four keys in order.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class PerAssetSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<PerAssetSettings>() {

    /**
     * The position of each name is its selectName index and sets its mask bit: vtiId 1, titId 2,
     * distributorId 4, tellaVanId 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vtiId", "titId", "distributorId", "tellaVanId")

    private val emptySetOfStringNullableAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "vtiId")

    @Volatile
    private var constructorRef: Constructor<PerAssetSettings>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PerAssetSettings {
        reader.beginObject()
        var vtiId: String? = null
        var titId: String? = null
        var distributorId: String? = null
        var tellaVanId: String? = null
        // Each bit still set marks a property that was absent and takes its default
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    vtiId = emptySetOfStringNullableAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    titId = emptySetOfStringNullableAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    distributorId = emptySetOfStringNullableAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    tellaVanId = emptySetOfStringNullableAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the four low bits cleared, so every key appeared. For example, if only
        // vtiId and distributorId are present, the mask is -1 with bits 1 and 4 cleared, which is
        // -6, and the reflective path defaults titId and tellaVanId.
        if (mask == -16) {
            return PerAssetSettings(vtiId, titId, distributorId, tellaVanId)
        } else {
            // The lookup runs only the first time this path is taken; a race may repeat it, but
            // each result is the same constructor.
            val localConstructor: Constructor<PerAssetSettings> = `constructorRef` ?:
            PerAssetSettings::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                `constructorRef` = it
            }
            return localConstructor.newInstance(vtiId, titId, distributorId, tellaVanId, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PerAssetSettings?) {
        // Null input throws; wrap this adapter with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vtiId")
        emptySetOfStringNullableAdapter.toJson(writer, value_.vtiId)
        writer.name("titId")
        emptySetOfStringNullableAdapter.toJson(writer, value_.titId)
        writer.name("distributorId")
        emptySetOfStringNullableAdapter.toJson(writer, value_.distributorId)
        writer.name("tellaVanId")
        emptySetOfStringNullableAdapter.toJson(writer, value_.tellaVanId)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 equals the length of the resulting string.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("PerAssetSettings").append(')')
        }
    }
}
