/*
 * Converts FeedItemLocationAll to and from JSON with Moshi, using one cached child adapter for
 * each value type. fromJson walks the object key by key and maps each recognised key through the
 * options table to a local variable. It also clears that key's bit in a mask that starts with
 * every bit set. When all fourteen keys were seen, it calls the primary constructor directly.
 * Otherwise it uses a synthetic constructor that takes the mask, so each property whose bit is
 * still set gets its Kotlin default. toJson writes the same fourteen JSON names back, so a written
 * object reads back under the same keys.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.network.Duration
import java.lang.reflect.Constructor
import java.util.Date

class FeedItemLocationAllJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeedItemLocationAll>() {
    /**
     * The index in this list is the value selectName returns, and fromJson's branches depend on
     * it: 0 is "id", 8 is "channelId" and 13 is "previewAvailabilityStartDate". Several JSON names
     * differ from the properties they fill: "channelId" goes to channelEpgId, "recordOutcome" to
     * recordingOutcome and "quotaUsed" to usedQuota. toJson writes these same names.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "score",
            "startDate",
            "duration",
            "availabilityStartDate",
            "availabilityEndDate",
            "scheduledEventStartDate",
            "scheduledEventDuration",
            "channelId",
            "matchingScheduledRecordings",
            "recordOutcome",
            "quotaUsed",
            "rights",
            "previewAvailabilityStartDate"
        )

    /**
     * Shared by id, channelId and recordOutcome; the last argument only names the field in Moshi's
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet<Annotation>(),
            "id"
        )

    private val scoreAdapter: JsonAdapter<ScoreList?> =
        moshi.adapter(
            ScoreList::class.java,
            emptySet<Annotation>(),
            "score"
        )

    /**
     * Reused for all five Date fields, not only startDate.
     */
    private val startDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(
            Date::class.java,
            emptySet<Annotation>(),
            "startDate"
        )

    /**
     * Serves both duration and scheduledEventDuration; fromJson turns a null result from it into a
     * missing-property error for those two keys.
     */
    private val durationAdapter: JsonAdapter<Duration?> =
        moshi.adapter(
            Duration::class.java,
            emptySet<Annotation>(),
            "duration"
        )

    private val matchingScheduledRecordingsAdapter: JsonAdapter<List<FeedItemLocationAll.MatchingScheduledRecording>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                FeedItemLocationAll.MatchingScheduledRecording::class.java
            ),
            emptySet<Annotation>(),
            "matchingScheduledRecordings"
        )

    /**
     * Reads the same Duration type as durationAdapter, but its null results are kept, so an
     * explicit null quotaUsed is accepted.
     */
    private val usedQuotaAdapter: JsonAdapter<Duration?> =
        moshi.adapter(
            Duration::class.java,
            emptySet<Annotation>(),
            "usedQuota"
        )

    /**
     * Reads rights as an object whose values are arrays of strings, for example {"a":["x","y"]}.
     */
    private val rightsAdapter: JsonAdapter<Map<String, List<String>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                Types.newParameterizedType(MutableList::class.java, String::class.java)
            ),
            emptySet<Annotation>(),
            "rights"
        )

    @Volatile
    private var cachedConstructor: Constructor<FeedItemLocationAll>? = null

    override fun fromJson(reader: JsonReader): FeedItemLocationAll? {
        var id: String? = null
        var score: ScoreList? = null
        var startDate: Date? = null
        var duration: Duration? = null
        var availabilityStartDate: Date? = null
        var availabilityEndDate: Date? = null
        var scheduledEventStartDate: Date? = null
        var scheduledEventDuration: Duration? = null
        var channelEpgId: String? = null
        var matchingScheduledRecordings: List<FeedItemLocationAll.MatchingScheduledRecording>? =
            null
        var recordingOutcome: String? = null
        var usedQuota: Duration? = null
        var rights: Map<String, List<String>>? = null
        var previewAvailabilityStartDate: Date? = null
        // Bit n stands for constructor parameter n, counting channelEpgDetails as parameter 9. A
        // bit still set at the end tells the synthetic constructor to use that parameter's
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped along with their whole value. A repeated key
            // overwrites the earlier value and clears the same bit again.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01.inv()
                }

                1 -> {
                    score = scoreAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02.inv()
                }

                2 -> {
                    startDate = startDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x04.inv()
                }

                // An explicit null here throws, and the error names the JSON key. The nullable
                // fields instead accept null and still count as present.
                3 -> {
                    duration =
                        durationAdapter.fromJson(reader)
                            ?: throw Util.missingProperty(
                                "duration",
                                "duration",
                                reader
                            )
                    mask0 = mask0 and 0x08.inv()
                }

                4 -> {
                    availabilityStartDate = startDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    availabilityEndDate = startDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    scheduledEventStartDate = startDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                // Same rule as duration: the error names the property _scheduledEventDuration and
                // the JSON key scheduledEventDuration.
                7 -> {
                    scheduledEventDuration =
                        durationAdapter.fromJson(reader)
                            ?: throw Util.missingProperty(
                                "_scheduledEventDuration",
                                "scheduledEventDuration",
                                reader
                            )
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    channelEpgId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    matchingScheduledRecordings = matchingScheduledRecordingsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv() // bit 0x200 belongs to channelEpgDetails, which is never read
                }

                10 -> {
                    recordingOutcome = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }

                11 -> {
                    usedQuota = usedQuotaAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                12 -> {
                    rights = rightsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                13 -> {
                    previewAvailabilityStartDate = startDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
            }
        }

        reader.endObject()

        // Case 1: every property was read, only channelEpgDetails keeps its default
        if (mask0 == -32256) {
            // Reached when mask0 is 0xFFFF8200, meaning bits 0x01 to 0x100 and 0x400 to 0x4000 are
            // cleared and only 0x200 and the unused high bits remain set. Both durations are
            // non-null here, because their keys were read and a null value would already have
            // thrown. So the !! calls cannot fail, and channelEpgDetails takes its default because
            // it is not passed.
            return FeedItemLocationAll(
                id = id,
                score = score,
                startDate = startDate,
                duration = duration!!,
                availabilityStartDate = availabilityStartDate,
                availabilityEndDate = availabilityEndDate,
                _scheduledEventStartDate = scheduledEventStartDate,
                _scheduledEventDuration = scheduledEventDuration!!,
                channelEpgId = channelEpgId,
                matchingScheduledRecordings = matchingScheduledRecordings,
                recordingOutcome = recordingOutcome,
                usedQuota = usedQuota,
                rights = rights,
                previewAvailabilityStartDate = previewAvailabilityStartDate
            )
        }

        // Case 2: use reflection with mask
        var constructor = cachedConstructor
        // Example: a document without "rights" leaves bit 0x2000 set. mask0 is then -32256 + 8192
        // = -24064, and this path runs with rights given its declared default while the other
        // values are passed as read.
        if (constructor == null) {
            // This is Kotlin's synthetic default-argument constructor: the fifteen declared
            // parameters in declaration order, including channelEpgDetails, then the int mask,
            // then the DefaultConstructorMarker type. If this list drifts from the data class's
            // constructor, getDeclaredConstructor throws NoSuchMethodException.
            constructor = FeedItemLocationAll::class.java.getDeclaredConstructor(
                String::class.java,      // id
                ScoreList::class.java,   // score
                Date::class.java,        // startDate
                Duration::class.java,    // duration
                Date::class.java,        // availabilityStartDate
                Date::class.java,        // availabilityEndDate
                Date::class.java,        // scheduledEventStartDate
                Duration::class.java,    // scheduledEventDuration
                String::class.java,      // channelEpgId
                String::class.java,      // channelEpgDetails
                MutableList::class.java, // matchingScheduledRecordings
                String::class.java,      // recordingOutcome
                Duration::class.java,    // usedQuota
                MutableMap::class.java,  // rights
                Date::class.java,        // previewAvailabilityStartDate
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER // default constructor marker last
            )
            cachedConstructor = constructor
        }

        // Build args,
        return constructor.newInstance(
            /* id = */ id,
            /* score = */ score,
            /* startDate = */ startDate,
            /* duration = */ duration,
            /* availabilityStartDate = */ availabilityStartDate,
            /* availabilityEndDate = */ availabilityEndDate,
            /* scheduledEventStartDate = */ scheduledEventStartDate,
            /* scheduledEventDuration = */ scheduledEventDuration,
            /* channelEpgId   */ channelEpgId,
            /* channelEpgDetails */ null,
            /* matchingScheduledRecordings = */ matchingScheduledRecordings,
            /* recordingOutcome = */ recordingOutcome,
            /* usedQuota = */ usedQuota,
            /* rights = */ rights,
            /* previewAvailabilityStartDate = */ previewAvailabilityStartDate,
            /* mask0 = */ mask0,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: FeedItemLocationAll?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All fourteen keys are written in options order under their JSON names. channelEpgDetails
        // is never written, so it comes back as its default on the next read.
        writer.beginObject()
        writer.name("id")
        // Null fields are handed to the child adapters as null; the writer's serializeNulls
        // setting decides whether their names appear in the output.
        stringAdapter.toJson(writer, value.id)
        writer.name("score")
        scoreAdapter.toJson(writer, value.score)
        writer.name("startDate")
        startDateAdapter.toJson(writer, value.startDate)
        writer.name("duration")
        durationAdapter.toJson(writer, value.duration)
        writer.name("availabilityStartDate")
        startDateAdapter.toJson(writer, value.availabilityStartDate)
        writer.name("availabilityEndDate")
        startDateAdapter.toJson(writer, value.availabilityEndDate)
        writer.name("scheduledEventStartDate")
        startDateAdapter.toJson(writer, value._scheduledEventStartDate)
        writer.name("scheduledEventDuration")
        durationAdapter.toJson(writer, value._scheduledEventDuration)
        writer.name("channelId")
        stringAdapter.toJson(writer, value.channelEpgId)
        writer.name("matchingScheduledRecordings")
        matchingScheduledRecordingsAdapter.toJson(writer, value.matchingScheduledRecordings)
        writer.name("recordOutcome")
        stringAdapter.toJson(writer, value.recordingOutcome)
        writer.name("quotaUsed")
        usedQuotaAdapter.toJson(writer, value.usedQuota)
        writer.name("rights")
        rightsAdapter.toJson(writer, value.rights)
        writer.name("previewAvailabilityStartDate")
        startDateAdapter.toJson(writer, value.previewAvailabilityStartDate)
        writer.endObject()
    }

    override fun toString(): String =
        (
            """GeneratedJsonAdapter(FeedItemLocationAll)"""
        )
}
