/*
 * Converts UserRightsResponse to and from a JSON object. The "result" value is passed to the
 * UserRights adapter from Moshi, and any other key is skipped. The response comes from its
 * no-argument constructor, with result assigned only if the key was read.
 */
package com.alrelio.raltetro.rights

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserRightsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserRightsResponse>() {

    private val options = JsonReader.Options.of("result")

    private val nullableUserRightsAdapter: JsonAdapter<UserRights?> = moshi.adapter(UserRights::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): UserRightsResponse {
        var result: UserRights? = null
        // Stays false while no "result" key has been seen, which keeps the response's default
        // instead of replacing it with null.
        var resultSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "result" key is read again, and the last value wins.
                0 -> { result = nullableUserRightsAdapter.fromJson(reader); resultSet = true }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        return UserRightsResponse().apply { if (resultSet) this.result = result }
    }

    override fun toJson(writer: JsonWriter, value: UserRightsResponse?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        // The name is written even when result is null, so output always carries the "result" key.
        writer.name("result"); nullableUserRightsAdapter.toJson(writer, value.result)

        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("UserRightsResponse").append(')')
    }
}
