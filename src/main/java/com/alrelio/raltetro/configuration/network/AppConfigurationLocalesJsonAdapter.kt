/*
 * Converts AppConfigurationLocales to and from JSON with Moshi, using one translation-list adapter
 * for all three properties. Reading matches keys by position and clears one bit of a mask per
 * property found. It then picks either the primary constructor or a defaults-filling constructor
 * that is looked up by reflection and cached.
 */
package com.alrelio.raltetro.configuration.network

import com.alrelio.raltetro.base.data.model.Translation
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AppConfigurationLocalesJsonAdapter(moshi: Moshi) : JsonAdapter<AppConfigurationLocales>() {
    /**
     * The when branches in fromJson rely on this order: 0, 1 and 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serviceBaseline", "legalInformation", "customHubLabel")

    private val listAdapter: JsonAdapter<List<Translation>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Translation::class.java),
        emptySet(), "serviceBaseline")

    /**
     * Volatile, so a constructor cached by one thread is seen by the others; a race can at most
     * repeat the lookup.
     */
    @Volatile
    private var constructorCache: Constructor<AppConfigurationLocales>? = null

    override fun fromJson(reader: JsonReader): AppConfigurationLocales {
        reader.beginObject()

        var list: List<Translation>? = null
        var list1: List<Translation>? = null
        var list2: List<Translation>? = null
        // Each bit still set marks a property left to its default value
        var i = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra JSON fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    list = listAdapter.fromJson(reader)
                    // An explicit JSON null also clears the bit, so that property counts as set
                    // and is not defaulted.
                    i = i and 0x1.inv()
                }

                1 -> {
                    list1 = listAdapter.fromJson(reader)
                    i = i and 0x2.inv()
                }

                2 -> {
                    list2 = listAdapter.fromJson(reader)
                    i = i and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // -0x8 means bits 0 to 2 are all cleared. For example, if only serviceBaseline appears,
        // the mask is -1 and ~1 = -2, so the else branch runs.
        if (i == -0x8) {
            return AppConfigurationLocales(list, list1, list2)
        } else {
            var localConstructor = constructorCache
            if (localConstructor == null) {
                localConstructor = AppConfigurationLocales::class.java.getDeclaredConstructor(List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                constructorCache = localConstructor
            }
            // The mask tells the constructor which parameters get their defaults, and the trailing
            // null fills the marker slot.
            return localConstructor!!.newInstance(list, list1, list2, i, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppConfigurationLocales?) {
        value_?.let { value ->
            writer.beginObject()
            writer.name("serviceBaseline")
            // All three keys are always written, even when the list is null.
            listAdapter.toJson(writer, value.serviceBaseline)
            writer.name("legalInformation")
            listAdapter.toJson(writer, value.legalInformation)
            writer.name("customHubLabel")
            listAdapter.toJson(writer, value.customHubLabel)
            writer.endObject()
        }
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AppConfigurationLocales)".toString()
    }
}
