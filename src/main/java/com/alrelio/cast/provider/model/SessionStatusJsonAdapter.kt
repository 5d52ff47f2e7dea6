/*
 * Converts SessionStatus to and from a JSON object with the required keys status and sessions.
 * Reading skips unknown keys and throws as soon as either key holds JSON null. After the object
 * ends, it throws if either key never appeared, so the constructor only receives non-null values.
 * The two delegate adapters come from Moshi in the init block at the end of the class, which runs
 * after the options field is set. Writing emits both keys and rejects a null value.
 */
package com.alrelio.cast.provider.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SessionStatusJsonAdapter(moshi: Moshi): JsonAdapter<SessionStatus>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "sessions")
    private val stringAdapter: JsonAdapter<String>
    private val listAdapter: JsonAdapter<List<Session>>

    override fun fromJson(reader: JsonReader): SessionStatus {
        reader.beginObject()
        var status: String? = null
        var sessions: List<Session>? = null
        // Each pass consumes one name and its value, so a key that appears twice keeps its last
        // value.
        while (reader.hasNext()) when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            // A key that is present but null, as in {"status": null}, throws here; a key that is
            // missing entirely is reported only after endObject.
            0 -> stringAdapter.fromJson(reader).also {
                status = it
                if (it == null) {
                    throw Util.unexpectedNull(
                        "status",
                        "status",
                        reader
                    )
                }
            }
            1 -> listAdapter.fromJson(reader).also {
                sessions = it
                if (it == null) {
                    throw Util.unexpectedNull(
                        "sessions",
                        "sessions",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        val the_status = status
        if (the_status == null) {
            throw Util.missingProperty("status", "status", reader)
        }
        val the_sessions = sessions
        if (the_sessions == null) {
            throw Util.missingProperty("sessions", "sessions", reader)
        }
        return SessionStatus(status = the_status, sessions = the_sessions)
    }

    override fun toJson(writer: JsonWriter, value_: SessionStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("sessions")
        listAdapter.toJson(writer, value_.sessions)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(35).apply { append("GeneratedJsonAdapter(").append("SessionStatus").append(')') }.toString()
    init {
        stringAdapter = moshi.adapter(String::class.java, emptySet<Annotation>(), "status")
        // The list type is built from MutableList of Session, which on the JVM is the same
        // java.util.List as Kotlin's List.
        listAdapter = moshi.adapter(Types.newParameterizedType(MutableList::class.java, Session::class.java), emptySet(), "sessions")
    }
}
