/*
 * Moshi adapter between JSON objects and LocationServiceResponse.Data that maps the "location" key
 * through a Location adapter and skips all other keys. A mask tracks whether the key was read. If
 * it was, the plain constructor is called; if not, a synthetic constructor found by reflection is
 * invoked with the mask so Kotlin fills in the default. The reflected constructor is cached after
 * its first lookup.
 */
package com.alrelio.raltetro.base.network

import com.alrelio.raltetro.base.data.model.Location
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class LocationServiceResponse_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocationServiceResponse.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("location")

    private val locationAdapter: JsonAdapter<Location?> =
        moshi.adapter(
            Location::class.java,
            emptySet(),
            "location"
        )

    /**
     * Volatile makes a constructor stored by one thread visible to the others; two threads racing
     * may each look it up, which only repeats the work.
     */
    @Volatile
    private var constructorRef: Constructor<LocationServiceResponse.Data>? = null

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("LocationServiceResponse.Data").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LocationServiceResponse.Data {
        var location: Location? = null
        // -1 has all bits set; reading "location" ANDs it with -2 to clear bit 0, leaving -2.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    location = locationAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A second "location" key overwrites the first value and leaves the mask at -2.
        if (mask0 == -2) {
            return LocationServiceResponse.Data(
                location = location
            )
        } else {
            // Field absent: use the synthetic constructor so the default value applies
            val localConstructor: Constructor<LocationServiceResponse.Data> = constructorRef
                    ?: LocationServiceResponse.Data::class.java.getDeclaredConstructor(Location::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it}
            // The trailing null fills the marker parameter that the synthetic constructor
            // declares.
            return localConstructor.newInstance(
                location,
                mask0,
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: LocationServiceResponse.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        locationAdapter.toJson(writer, value_.location)
        writer.endObject()
    }
}
