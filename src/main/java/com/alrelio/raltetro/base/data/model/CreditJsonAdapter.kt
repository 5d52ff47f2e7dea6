/*
 * Converts Credit objects to and from a JSON object with the keys "name" and "role", using one
 * String adapter for both values. fromJson records in a bit mask which keys appeared. When both
 * appear it calls the two-argument constructor. Otherwise it passes the mask to a reflective
 * constructor, looked up once and kept in constructorRef, so absent properties get their defaults.
 * toJson writes both keys in a fixed order.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class CreditJsonAdapter(moshi: Moshi) : JsonAdapter<Credit>() {
    /**
     * The key order fixes the indices that selectName returns: 0 for name and 1 for role.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("name", "role")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<Credit>? = null

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(")
        append("Credit")
        append(')')
    }

    @Suppress("UnsafeCast", "UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): Credit? {
        var name: String? = null
        var role: String? = null
        // Starts with every bit set; reading name clears bit 0 and reading role clears bit 1, so a
        // bit still set marks a property to default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffff.toInt() xor 0x1)
                }
                1 -> {
                    role = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffff.toInt() xor 0x2)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with only name present the mask is 0xfffffffe, so bit 1 stays set and role gets
        // its default.
        if (mask0 == 0xfffffffc.toInt()) {
            return Credit(name, role)
        } else {
            // Defaults for absent fields are applied by Kotlin's synthetic constructor
            val constructorRef = this.constructorRef ?: Credit::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            return constructorRef.newInstance(name, role, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Credit?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("role")
        stringAdapter.toJson(writer, value.role)
        writer.endObject()
    }
}
