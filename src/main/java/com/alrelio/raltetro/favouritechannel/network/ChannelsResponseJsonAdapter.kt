/*
 * Reads and writes ChannelsResponse as JSON with its two string lists. fromJson matches each key
 * against a fixed name table, skips unknown keys, then builds a new ChannelsResponse and sets only
 * the fields whose keys were present. toJson always writes both names. cachedPersonalData and
 * personalData are never read or written here.
 */
package com.alrelio.raltetro.favouritechannel.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ChannelsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChannelsResponse>() {
    /**
     * The order here sets the indices that selectName returns: 0 for favouriteChannels and 1 for
     * excludedLanguages.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("favouriteChannels",
            "excludedLanguages")


    /**
     * One list adapter serves both fields.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "favouriteChannels")


    override fun fromJson(reader: JsonReader): ChannelsResponse {
        reader.beginObject()
        var favouriteChannels: List<String>? = null
        var excludedLanguages: List<String>? = null
        // These flags record whether a key was seen. A key present with null sets the field to
        // null, and an absent key leaves the default from the constructor.
        var favouriteChannelsInitialized = false
        var excludedLanguagesInitialized = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    favouriteChannels = listOfStringAdapter.fromJson(reader)
                    favouriteChannelsInitialized = true
                }

                1 -> {
                    excludedLanguages = listOfStringAdapter.fromJson(reader)
                    excludedLanguagesInitialized = true
                }

                -1 -> {
                    // Unknown keys (-1) need both calls: the name and then its whole value, nested
                    // objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val targetResult: ChannelsResponse = ChannelsResponse()
        if (favouriteChannelsInitialized) {
            targetResult.favouriteChannels = favouriteChannels
        }

        if (excludedLanguagesInitialized) {
            targetResult.excludedLanguages = excludedLanguages
        }
        return targetResult
    }

    override fun toJson(writer: JsonWriter, value: ChannelsResponse?) {
        if (value == null) {
            // A null value is rejected here. Callers who need null should use the nullSafe()
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("favouriteChannels")
        listOfStringAdapter.toJson(writer, value.favouriteChannels)

        writer.name("excludedLanguages")
        listOfStringAdapter.toJson(writer, value.excludedLanguages)

        writer.endObject()
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(ChannelsResponse)"
                )
    }
}
