/*
 * Converts CommercialOffersResponse to and from a JSON object, reading only the "result" key as a
 * map of string lists and skipping any other key. Reading records in a bit mask which constructor
 * parameters were present. When all were present, the class is built directly. Otherwise it is
 * built through a synthetic constructor found by reflection, which applies the Kotlin default
 * values and is cached after the first lookup. Writing emits the "result" name followed by the map
 * adapter's output.
 */
package com.alrelio.raltetro.rights

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommercialOffersResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CommercialOffersResponse>() {

    private val options = JsonReader.Options.of("result")

    private val nullableListOfStringNullableListOfStringAdapter: JsonAdapter<Map<String, List<String>>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "result")

    @Volatile
    private var constructorRef: Constructor<CommercialOffersResponse>? = null

    override fun fromJson(reader: JsonReader): CommercialOffersResponse {
        var result: Map<String, List<String>>? = null
        // Starts as all ones (-1). Bit 0 stands for "result" and is cleared once the key is read,
        // whatever its value.
        var mask: Int = 0.inv()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = nullableListOfStringNullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -2 is -1 with only bit 0 cleared, meaning the key was present. The plain constructor
        // therefore takes the parsed value, null included.
        if (mask == -2) {
            return CommercialOffersResponse(result)
        }
        // Absent properties go through the synthetic constructor so their defaults apply
        val localConstructor = constructorRef ?: CommercialOffersResponse::class.java
            .getDeclaredConstructor(Map::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
        // Reached with mask still -1. The set bit tells the synthetic constructor to use the
        // default for result, and the trailing null fills its marker parameter.
        return localConstructor.newInstance(result, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: CommercialOffersResponse?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("result")
        nullableListOfStringNullableListOfStringAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("CommercialOffersResponse").append(')')
    }
}
