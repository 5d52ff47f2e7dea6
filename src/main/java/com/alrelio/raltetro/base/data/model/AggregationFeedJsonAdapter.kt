/*
 * Reads and writes AggregationFeed as a JSON object for Moshi, with each field handled by an
 * adapter built once in the constructor. fromJson collects fields by name and tracks in a bit mask
 * which ones appeared. When every field was present it calls the constructor directly; otherwise
 * it calls Kotlin's synthetic defaults constructor, found by reflection and cached in
 * constructorRef. toJson writes every field in a fixed order.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class AggregationFeedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AggregationFeed>() {
  /**
   * Option indexes 0–4 match the cases in fromJson and the mask bits 0x01–0x10, so reordering the
   * names would shift both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sources", "provider",
      "modelType", "filter", "slice")

  private val sourcesAdapter: JsonAdapter<List<BaseFeed>> =
      moshi.adapter<List<BaseFeed>>(Types.newParameterizedType(List::class.java, BaseFeed::class.java),
      emptySet(), "sources")

  private val providerAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "provider")

  private val modelTypeAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "modelType")

  private val filterAdapter: JsonAdapter<FeedFilter?> =
      moshi.adapter<FeedFilter?>(FeedFilter::class.java, emptySet(), "filter")

  private val sliceAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter<List<Int>?>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "slice")

  @Volatile
  private var constructorRef: Constructor<AggregationFeed>? = null

  /**
   * Capacity 37 is the exact length of "GeneratedJsonAdapter(AggregationFeed)": 21 + 15 + 1.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AggregationFeed").append(')') }

  override fun fromJson(reader: JsonReader): AggregationFeed {
    var sources: List<BaseFeed>? = null
    var provider: String? = null
    var modelType: String? = null
    var filter: FeedFilter? = null
    var slice: List<Int>? = null
    // Starts with all bits set, and each field read clears its own bit. A bit still set in the low
    // five means that field was absent and its default applies.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for sources or provider throws instead of falling back to the
          // default; only a missing key falls back.
          sources = sourcesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sources", "sources", reader)
          mask0 = mask0 and 0x0001.inv()
        }
        1 -> {
          provider = providerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider", "provider", reader)
          mask0 = mask0 and 0x0002.inv()
        }
        2 -> {
          modelType = modelTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0x0004.inv()
        }
        3 -> {
          filter = filterAdapter.fromJson(reader)
          mask0 = mask0 and 0x0008.inv()
        }
        4 -> {
          slice = sliceAdapter.fromJson(reader)
          mask0 = mask0 and 0x0010.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is -1 with the low five bits cleared, meaning every key was present. Example: if
    // only provider is missing, mask0 is 0xffffffe2 and the defaults constructor fills in
    // "Aggregation".
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return AggregationFeed(
        sources = sources as List<BaseFeed>,
        provider = provider as String,
        modelType = modelType,
        filter = filter,
        slice = slice
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?:
        AggregationFeed::class.java.getDeclaredConstructor(List::class.java,
        String::class.java, String::class.java, FeedFilter::class.java, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the DefaultConstructorMarker parameter, which only serves to tell
    // the synthetic constructor's signature apart.
    return localConstructor.newInstance(
        sources,
        provider,
        modelType,
        filter,
        slice,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: AggregationFeed?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sources")
    sourcesAdapter.toJson(writer, value.sources)
    writer.name("provider")
    providerAdapter.toJson(writer, value.provider)
    writer.name("modelType")
    modelTypeAdapter.toJson(writer, value.modelType)
    writer.name("filter")
    filterAdapter.toJson(writer, value.filter)
    writer.name("slice")
    sliceAdapter.toJson(writer, value.slice)
    writer.endObject()
  }
}
