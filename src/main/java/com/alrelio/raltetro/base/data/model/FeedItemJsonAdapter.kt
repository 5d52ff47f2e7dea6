/*
 * Converts FeedItem to and from a JSON object with nine keys, using one adapter per key taken from
 * the Moshi instance when this adapter is built. fromJson reads keys in any order into locals,
 * skips unknown keys and tracks in a bitmask which keys were present. The mask then decides
 * between the plain constructor and a reflective call to the Kotlin defaults constructor. toJson
 * writes all nine keys in a fixed order, and the JSON key "title" is bound to the titles property
 * in both directions.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedItemJsonAdapter(moshi: Moshi) : JsonAdapter<FeedItem>() {
  /**
   * Positions in this list are the indices that selectName returns and that the when branches in
   * fromJson switch on, so reordering the list needs matching changes there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "elements", "locations",
      "purchasable", "playbackUrls", "title", "img", "images", "parentalGuidance")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java, emptySet(), "id")
  private val elementsAdapter: JsonAdapter<List<FeedItem>?> = moshi.adapter<List<FeedItem>?>(Types.newParameterizedType(List::class.java,
      FeedItem::class.java), emptySet(), "elements")
  private val locationsAdapter: JsonAdapter<List<FeedItemLocationAll>?> = moshi.adapter<List<FeedItemLocationAll>?>(
      Types.newParameterizedType(List::class.java, FeedItemLocationAll::class.java), emptySet(), "locations")

  private val purchasableAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
      Boolean::class.java, emptySet(), "purchasable")

  private val playbackUrlsAdapter: JsonAdapter<List<PlaybackUrl>?> = moshi.adapter<List<PlaybackUrl>?>(Types.newParameterizedType(List::class.java,
      PlaybackUrl::class.java), emptySet(), "playbackUrls")

  /**
   * The label passed here differs from the JSON key, which is "title" both in options and in
   * toJson.
   */
  private val titlesAdapter: JsonAdapter<List<Translation>?> = moshi.adapter<List<Translation>?>(Types.newParameterizedType(List::class.java,
      Translation::class.java), emptySet(), "titles")
  private val imgAdapter: JsonAdapter<FeedItemImg?> = moshi.adapter<FeedItemImg?>(
      FeedItemImg::class.java, emptySet(), "img")
  private val imagesAdapter: JsonAdapter<List<MetadataProgram.Image>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      MetadataProgram.Image::class.java), emptySet(),
      "images")
  private val parentalGuidanceAdapter: JsonAdapter<ParentalGuidance?> = moshi.adapter<ParentalGuidance?>(
      ParentalGuidance::class.java, emptySet(), "parentalGuidance")
  
  /**
   * Filled by the first reflective lookup and reused afterwards; volatile so that other threads
   * see the stored value.
   */
  @Volatile
  private var constructorRef: Constructor<FeedItem>? = null
  
  override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(FeedItem)") }
  
  override fun fromJson(reader: JsonReader): FeedItem {
    var result0: String? = null
    var result1: List<FeedItem>? = null
    var result2: List<FeedItemLocationAll>? = null
    // Starts as false, but when "purchasable" is absent its mask bit stays set, and the defaults
    // constructor then ignores this value in favour of the declared default.
    var result3: Boolean = false
    var result4: List<PlaybackUrl>? = null
    var result5: List<Translation>? = null
    var result6: FeedItemImg? = null
    var result7: List<MetadataProgram.Image>? = null
    var result8: ParentalGuidance? = null
    // Bits 0 to 8 match option indices 0 to 8 and are cleared as each key is read; bits above 8
    // are never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Read the value into a temporary
          // local.
          result0 = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          // Read the value into a temporary
          // local.
          result1 = elementsAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          // Read the value into a temporary
          // local.
          result2 = locationsAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        // Unlike the other keys, a JSON null here throws through Util.unexpectedNull, because the
        // property is a primitive Boolean; only leaving the key out lets the default apply.
        3 -> {
          // Read the value into a temporary
          // local.
          result3 = purchasableAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("purchasable", "purchasable", reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          // Read the value into a temporary
          // local.
          result4 = playbackUrlsAdapter.fromJson(reader)
          mask0 = mask0 and (0x10.inv())
        }
        5 -> {
          // Read the value into a temporary
          // local.
          result5 = titlesAdapter.fromJson(reader)
          mask0 = mask0 and (0x20.inv())
        }
        6 -> {
          // Read the value into a temporary
          // local.
          result6 = imgAdapter.fromJson(reader)
          mask0 = mask0 and (0x40.inv())
        }
        7 -> {
          // Read the value into a temporary
          // local.
          result7 = imagesAdapter.fromJson(reader)
          mask0 = mask0 and (0x80.inv())
        }
        8 -> {
          // Read the value into a temporary
          // local.
          result8 = parentalGuidanceAdapter.fromJson(reader)
          mask0 = mask0 and (0x100.inv())
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // -512 is 0xFFFFFE00, the value left after all nine bits are cleared. If only "id" and
    // "purchasable" arrived, mask0 is -10, so the reflective path runs and the seven missing
    // properties get their defaults.
    return if (mask0 == -512) {
      // All parameters with defaults are set, invoke the
      // constructor directly.
      FeedItem(
          id = result0,
          elements = result1,
          locations = result2,
          purchasable = result3,
          playbackUrls = result4,
          titles = result5,
          img = result6,
          images = result7,
          parentalGuidance = result8
      )
    } else {
      // Reflectively invoke the synthetic defaults
      // constructor.
      val localConstructor: Constructor<FeedItem> = this.constructorRef ?: FeedItem::class.java.getDeclaredConstructor(
          String::class.java, List::class.java, List::class.java, Boolean::class.javaPrimitiveType,
          List::class.java, List::class.java, FeedItemImg::class.java, List::class.java, ParentalGuidance::class.java,
          SeriesData::class.java, SeriesData::class.java, Section::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The constructor takes twelve property values, then the mask, then a marker. The last three
      // property slots, typed SeriesData, SeriesData and Section, get null here, and because bits
      // 9 to 11 of mask0 are never cleared, they take their declared defaults.
      localConstructor.newInstance(
          result0, // id
          result1, // elements
          result2, // locations
          result3, // purchasable
          result4, // playbackUrls
          result5, // titles
          result6, // img
          result7, // images
          result8, // parentalGuidance
          null,
          null,
          null,
          mask0,
          null
      )
    }
  }

  /**
   * Every key is written, including those whose value is null; whether the nulls reach the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: FeedItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("elements")
    elementsAdapter.toJson(writer, value_.elements)
    writer.name("locations")
    locationsAdapter.toJson(writer, value_.locations)
    writer.name("purchasable")
    purchasableAdapter.toJson(writer, value_.purchasable)
    writer.name("playbackUrls")
    playbackUrlsAdapter.toJson(writer, value_.playbackUrls)
    // Written as "title" to match the key fromJson reads, so toJson output parses back into the
    // same titles value.
    writer.name("title")
    titlesAdapter.toJson(writer, value_.titles)
    writer.name("img")
    imgAdapter.toJson(writer, value_.img)
    writer.name("images")
    imagesAdapter.toJson(writer, value_.images)
    writer.name("parentalGuidance")
    parentalGuidanceAdapter.toJson(writer, value_.parentalGuidance)
    writer.endObject()
  }
}
