/*
 * Converts DeepLinkResult to and from a JSON object with the keys id, kind and channelId. One
 * nullable String adapter is shared by id and channelId, and a List<String> adapter handles kind.
 * While reading, the adapter clears one bit for each key it sees. If all three keys were present
 * it calls the primary constructor; otherwise it calls Kotlin's default-arguments constructor
 * through reflection with the mask, so absent properties get their declared defaults. toJson
 * writes all three keys in a fixed order.
 */
package com.alrelio.raltetro.deeplink.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DeepLinkResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeepLinkResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "kind", "channelId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "kind")

    override fun toString(): String = "GeneratedJsonAdapter(DeepLinkResult)"

    override fun fromJson(reader: JsonReader): DeepLinkResult {
        var id: String? = null
        var kind: List<String>? = null
        var channelId: String? = null
        // All bits set means every property takes its default. id clears 0x1, kind clears 0x2 and
        // channelId clears 0x4, and a JSON null still clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1.inv())
                }

                1 -> {
                    kind = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x2.inv())
                }

                2 -> {
                    channelId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x4.inv())
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals -8 only when exactly the three low bits are clear. For {"kind":["a"]}
        // the mask is -3, so id and channelId come from their defaults in the branch below.
        if (mask0 == 0xfffffff8.toInt()) {
            return DeepLinkResult(
                id = id,
                kind = kind,
                channelId = channelId
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val constructor: Constructor<DeepLinkResult> = this.constructorRef ?:
                DeepLinkResult::class.java.getDeclaredConstructor(String::class.java, kotlin.collections.List::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return constructor.newInstance(id, kind, channelId, mask0, null)
        }
    }

    @Volatile
    private var constructorRef: Constructor<DeepLinkResult>? = null

    override fun toJson(writer: JsonWriter, value_: DeepLinkResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("kind")
        nullableListOfStringAdapter.toJson(writer, value_.kind)
        writer.name("channelId")
        nullableStringAdapter.toJson(writer, value_.channelId)
        writer.endObject()
    }
}
