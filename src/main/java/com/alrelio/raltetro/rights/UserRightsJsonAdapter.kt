/*
 * Converts UserRights to and from a JSON object whose only recognised key is "rights", a non-null
 * list of strings. Reading rejects an explicit null and records in a bit mask whether the key
 * appeared. It then calls either the primary constructor or a cached synthetic constructor that
 * supplies the empty default list.
 */
package com.alrelio.raltetro.rights

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserRightsJsonAdapter(moshi: Moshi) : JsonAdapter<UserRights>() {

    private val options = JsonReader.Options.of("rights")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "rights")

    @Volatile
    private var constructorRef: Constructor<UserRights>? = null

    override fun fromJson(reader: JsonReader): UserRights {
        var rights: List<String>? = null

        var mask: Int = 0.inv();
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails through unexpectedNull because the property is
                // non-nullable. Only an absent key falls back to the default.
                0 -> { rights = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rights", "rights", reader); mask = mask and 1.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Absent properties go through the synthetic constructor so their defaults apply
        return when {
            // -2 means bit 0 was cleared, so rights was read and passed the null check above,
            // which makes the !! hold.
            mask == -2 -> UserRights(rights!!)
            // With mask -1, rights is still null here. The set bit makes the synthetic constructor
            // ignore that null and use emptyList instead.
            constructorRef == null -> { constructorRef = UserRights::class.java.getDeclaredConstructor(List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef!!.newInstance(rights, mask, null)
            } else -> { constructorRef!!.newInstance(rights, mask, null) }
        }
    }

    override fun toJson(writer: JsonWriter, value: UserRights?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("rights"); listOfStringAdapter.toJson(writer, value.rights)

        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("UserRights").append(')')
    }
}
