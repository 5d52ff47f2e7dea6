/*
 * Moshi adapter mapping EventHubMessage to and from a JSON object with keys Body and
 * UserProperties. Reading collects both values, tracks in a bitmask whether the defaulted
 * UserProperties key appeared, and picks the plain constructor or the reflective default-argument
 * constructor accordingly. Writing always emits both keys in fixed order.
 */
package com.alrelio.datacollection.ntg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EventHubMessageJsonAdapter(moshi: Moshi) : JsonAdapter<EventHubMessage>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("Body", "UserProperties")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "body")

    private val nullableUserPropertiesAdapter: JsonAdapter<UserProperties?> =
        moshi.adapter(UserProperties::class.java, emptySet(), "userProperties")

    @Volatile
    private var constructorRef: Constructor<EventHubMessage>? = null

    override fun fromJson(reader: JsonReader): EventHubMessage {
        var body: String? = null
        var userProperties: UserProperties? = null
        // All bits set means every defaulted parameter still needs its default; bit 1 matches
        // parameter index 1, userProperties.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> body = nullableStringAdapter.fromJson(reader)
                1 -> {
                    userProperties = nullableUserPropertiesAdapter.fromJson(reader)
                    mask0 = mask0 and -3 // userProperties is optional
                }
            }
        }
        reader.endObject()

        // -1 and -3 gives -3, so this holds only when UserProperties was read; an absent Body just
        // stays null since it has no default.
        if (mask0 == -3) {
            return EventHubMessage(body = body, userProperties = userProperties)
        } else {
            // Kotlin's synthetic default constructor takes the real parameters plus an int mask
            // and a marker; the reference is cached, and concurrent first calls may each look it
            // up before one write wins.
            val constructor = constructorRef ?: EventHubMessage::class
                .java.getDeclaredConstructor(
                    String::class.java,
                    UserProperties::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            return constructor.newInstance(body, userProperties, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: EventHubMessage?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("Body")
        nullableStringAdapter.toJson(writer, value.body)
        writer.name("UserProperties")
        nullableUserPropertiesAdapter.toJson(writer, value.userProperties)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EventHubMessage)"
}
