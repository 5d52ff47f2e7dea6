/*
 * Converts ChargebeeAppConfiguration to and from JSON, using one shared String adapter for its
 * four nullable properties. fromJson clears a bit of mask0 for each key it finds and calls the
 * primary constructor only when all four keys were present. Otherwise it calls, by reflection, the
 * constructor that takes the mask, caches it in constructorRef, and lets missing keys take the
 * constructor's default values.
 */
package com.alrelio.raltetro.configuration.network

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChargebeeAppConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChargebeeAppConfiguration>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("site", "apiKey", "restApiKey", "sdkKey",)

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "site")

    // Cached synthetic constructor used when some properties keep their default values
    @Volatile
    private var constructorRef: Constructor<ChargebeeAppConfiguration>? = null

    /**
     * The capacity 47 equals the 21, 25 and 1 characters of the three appended parts.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ChargebeeAppConfiguration").append(')')
    }

    override fun fromJson(reader: JsonReader): ChargebeeAppConfiguration {
        var site: String? = null
        var apiKey: String? = null
        var restApiKey: String? = null
        var sdkKey: String? = null
        // Bit n of mask0 stands for option index n. Every bit starts set and is cleared when its
        // key is read, and a duplicate key overwrites the earlier value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    site = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    apiKey = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    restApiKey = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    sdkKey = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // Reading all four keys leaves bits 0 to 3 cleared and the rest set, which is 0xFFFFFFF0,
        // or -16. With only "site" present, mask0 is 0xFFFFFFFE, so the reflective path runs and
        // the other three properties get defaults.
        return if (mask0 == 0xFFFFFFF0.toInt()) {

            ChargebeeAppConfiguration(site, apiKey, restApiKey, sdkKey)
        } else {
            val localConstructor: Constructor<ChargebeeAppConfiguration> =
                this.constructorRef ?: ChargebeeAppConfiguration::class.java.getDeclaredConstructor(
                    String::class.java,    // site
                    String::class.java,    // apiKey
                    String::class.java,    // restApiKey
                    String::class.java,    // sdkKey
                    Int::class.javaPrimitiveType!!, // mask0
                    Util.DEFAULT_CONSTRUCTOR_MARKER,).also {
                        this.constructorRef = it
                    }

            // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter, and the lookup's
            // parameter list above must follow the constructor's parameter order.
            localConstructor.newInstance(site, apiKey, restApiKey, sdkKey, mask0, null)
        }
    }

    /**
     * Writes all four keys under the same names as options; a null value throws, so callers that
     * need nullable output wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ChargebeeAppConfiguration?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("site")
        stringAdapter.toJson(writer, value.site)
        writer.name("apiKey")
        stringAdapter.toJson(writer, value.apiKey)
        writer.name("restApiKey")
        stringAdapter.toJson(writer, value.restApiKey)
        writer.name("sdkKey")
        stringAdapter.toJson(writer, value.sdkKey)
        writer.endObject()
    }
}
