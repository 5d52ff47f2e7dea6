/*
 * Reads and writes RecordingList as JSON. fromJson reads the four RecordingListInfo fields through
 * one shared adapter and the feed through a list adapter. It records each field's presence as one
 * bit of a mask. If all five appeared it calls the plain constructor; otherwise it calls the
 * defaults-aware constructor, found by reflection once and cached, passing the mask so absent
 * fields take their defaults. toJson writes all five fields in the same order and throws on a null
 * value.
 */
package com.alrelio.raltetro.npvr.network

import com.alrelio.raltetro.base.data.model.FeedItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class RecordingListJsonAdapter(moshi: Moshi) : JsonAdapter<RecordingList>() {

    /**
     * Index order maps to the when branches and mask bits: current is 0 (bit 1), expectedSuccess 1
     * (bit 2), expectedError 2 (bit 4), maxQuota 3 (bit 8), feed 4 (bit 0x10).
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "current",
            "expectedSuccess",
            "expectedError",
            "maxQuota",
            "feed"
        )

    /**
     * A single adapter serves all four RecordingListInfo fields; "current" is only the name passed
     * with the lookup.
     */
    private val recordingListInfoAdapter: JsonAdapter<RecordingList.RecordingListInfo?> =
        moshi.adapter(
            RecordingList.RecordingListInfo::class.java, emptySet(),
            "current"
        )

    /**
     * Requests a list of FeedItem as a parameterized type so each element is read with the
     * FeedItem adapter.
     */
    private val feedAdapter: JsonAdapter<List<FeedItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                FeedItem::class.java
            ), emptySet(), "feed"
        )

    /**
     * Filled on the first partial object; concurrent first calls may each do the same lookup,
     * which only repeats it.
     */
    @Volatile
    private var constructorRef: Constructor<RecordingList>? = null

    override fun fromJson(reader: JsonReader): RecordingList? {
        // Starts with all bits set; each field read clears its own bit, and bits left set mean use
        // the declared default.
        var mask0 = -1
        var current: RecordingList.RecordingListInfo? = null
        var expectedSuccess: RecordingList.RecordingListInfo? = null
        var expectedError: RecordingList.RecordingListInfo? = null
        var maxQuota: RecordingList.RecordingListInfo? = null
        var feed: List<FeedItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    current = recordingListInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    expectedSuccess = recordingListInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    expectedError = recordingListInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    maxQuota = recordingListInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    feed = feedAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                -1 -> {
                    // selectName does not consume an unknown name, so the name and its value are
                    // both skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 means the low five bits are all cleared, so every field was present. Example:
        // a body with only current and feed leaves bits 2, 4 and 8 set, giving 0xffffffee and the
        // defaults path.
        if (mask0 == 0xffffffe0.toInt()) {
            return RecordingList(
                current,
                expectedSuccess,
                expectedError,
                maxQuota,
                feed
            )
        } else {
            // The parameter types must match the constructor exactly: five properties, then the
            // int mask and the marker, with MutableList standing for the List parameter.
            val localConstructor: Constructor<RecordingList> = constructorRef ?:
                RecordingList::class.java.getDeclaredConstructor(RecordingList.RecordingListInfo::class.java, RecordingList.RecordingListInfo::class.java,
                    RecordingList.RecordingListInfo::class.java, RecordingList.RecordingListInfo::class.java,
                    MutableList::class.java, Int::class.javaPrimitiveType,
                    kotlin.jvm.internal.DefaultConstructorMarker::class.java).also {
                    constructorRef = it
                }
            // Values for fields whose mask bit is still set are ignored in favour of their
            // declared default of null.
            return localConstructor.newInstance(
                current, expectedSuccess, expectedError, maxQuota, feed,
                mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RecordingList?) {
        // Null input is refused instead of written, as the message says; wrapping with nullSafe
        // handles nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current")
        recordingListInfoAdapter.toJson(writer, value_.current)
        writer.name("expectedSuccess")
        recordingListInfoAdapter.toJson(writer, value_.expectedSuccess)
        writer.name("expectedError")
        recordingListInfoAdapter.toJson(writer, value_.expectedError)
        writer.name("maxQuota")
        recordingListInfoAdapter.toJson(writer, value_.maxQuota)
        writer.name("feed")
        feedAdapter.toJson(writer, value_.feed)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecordingList)"
}
