/*
 * Holds one location of a feed item, filled in by Moshi from JSON and carried between Android
 * components as a Parcelable. The URI scheme of id gives the item type, parsed once and cached.
 * That type decides which start date and duration count, the VOD, recordable and scheduled flags,
 * and whether a Channel can play the item. Equality and hashing cover every field except
 * channelInternalId and previewAvailabilityStartDate, while ordering looks only at score.
 * writeToParcel and FeedItemLocationAllCreator must read and write the fields in the same order,
 * and nullable lists and maps carry a leading presence flag.
 */
package com.alrelio.raltetro.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.metadata.MetadataSource
import app.feed10.ProgramDetailsFormatter
import java.util.Date
import app.network.Duration

/**
 * channelInternalId is ignored by the JSON adapter, so it only gets a value when the constructor
 * or the parcel reader supplies one.
 */
@JsonClass(generateAdapter = true)
data class FeedItemLocationAll(
    @Json(name = "id")
    override val id: String? = null,
    @Json(name = "score")
    val score: ScoreList? = null,
    @Json(name = "startDate")
    val startDate: Date? = null,
    @Json(name = "duration")
    val duration: Duration = Duration.ZERO,
    @Json(name = "availabilityStartDate")
    val availabilityStartDate: Date? = null,
    @Json(name = "availabilityEndDate")
    val availabilityEndDate: Date? = null,
    @Json(name = "scheduledEventStartDate")
    val _scheduledEventStartDate: Date? = null,
    @Json(name = "scheduledEventDuration")
    val _scheduledEventDuration: Duration = Duration.ZERO,
    @Json(name = "channelId")
    val channelEpgId: String? = null,
    @Json(ignore = true)
    val channelInternalId: String? = null,
    @Json(name = "matchingScheduledRecordings")
    val matchingScheduledRecordings: List<MatchingScheduledRecording>? = null,
    @Json(name = "recordOutcome")
    val recordingOutcome: String? = null,
    @Json(name = "quotaUsed")
    val usedQuota: Duration? = null,
    @Json(name = "rights")
    val rights: Map<String, List<String>>? = null,
    @Json(name = "previewAvailabilityStartDate")
    val previewAvailabilityStartDate: Date? = null
) : ItemIdProvider, Parcelable, Comparable<FeedItemLocationAll>, MetadataSource, TitledItem {

    override fun getTitle() = channelEpgId

    /**
     * Ordering looks only at score, so two items with different ids and dates can compare as 0
     * while equals returns false.
     */
    override fun compareTo(other: FeedItemLocationAll) = COMPARATOR.compare(this, other)

    override fun describeContents() = 0

    // channelInternalId and previewAvailabilityStartDate take no part in equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so an instance of any other class, or null, is never
        // equal.
        if (FeedItemLocationAll::class.java != other?.javaClass) return false
        other as FeedItemLocationAll
        if (id != other.id) return false
        if (score != other.score) return false
        if (startDate != other.startDate) return false
        if (duration != other.duration) return false
        if (availabilityStartDate != other.availabilityStartDate) return false
        if (availabilityEndDate != other.availabilityEndDate) return false
        if (_scheduledEventStartDate != other._scheduledEventStartDate) return false
        if (_scheduledEventDuration != other._scheduledEventDuration) return false
        if (channelEpgId != other.channelEpgId) return false
        if (matchingScheduledRecordings != other.matchingScheduledRecordings) return false
        if (recordingOutcome != other.recordingOutcome) return false
        if (usedQuota != other.usedQuota) return false
        if (rights != other.rights) return false
        return true
    }

    /**
     * Hashes exactly the fields that equals compares; adding a field to one of the two without the
     * other breaks the equals/hashCode contract.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (score?.hashCode() ?: 0)
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + duration.hashCode()
        result = 31 * result + (availabilityStartDate?.hashCode() ?: 0)
        result = 31 * result + (availabilityEndDate?.hashCode() ?: 0)
        result = 31 * result + (_scheduledEventStartDate?.hashCode() ?: 0)
        result = 31 * result + _scheduledEventDuration.hashCode()
        result = 31 * result + (channelEpgId?.hashCode() ?: 0)
        result = 31 * result + (matchingScheduledRecordings?.hashCode() ?: 0)
        result = 31 * result + (recordingOutcome?.hashCode() ?: 0)
        result = 31 * result + (usedQuota?.hashCode() ?: 0)
        result = 31 * result + (rights?.hashCode() ?: 0)
        return result
    }

    /**
     * Mixes id, startDate, duration and channelEpgId in Int arithmetic, which wraps on overflow
     * before toLong, so the value always fits in the Int range. With id, startDate and
     * channelEpgId null and a duration hash h, it gives ((0*31+0)*31+h)*31+0 = 31h.
     */
    override val itemId: Long
        get() = (((((id?.hashCode() ?: 0) * 31) + (startDate?.hashCode() ?: 0)) * 31 + duration.hashCode()) * 31 + (channelEpgId?.hashCode()
            ?: 0)).toLong()

    override fun getDescription() = channelInternalId

    override val authorityId: String?
        get() = null

    /**
     * Computed on first access and then cached; this is safe only because id is a val. The
     * property lives outside the constructor, so it takes no part in copy or the generated data
     * class members.
     */
    val type: String by lazy {
        TypeResolver.parseType(id)
    }

    val channelKind: String?
        get() {
            val id = id
            when {
                id != null && id.startsWith("channel://live/") -> return "live"
                id != null && id.startsWith("channel://next/") -> return "next"
            }
            return null
        }

    // Derives the item type from the scheme of its id.
    object TypeResolver {
        fun parseType(id: String?): String {
            when {
                id != null && id.startsWith("scheduledevent://") -> return "scheduledevent"
                id != null && id.startsWith("catchup://") -> return "catchup"
                id != null && id.startsWith("recording://") -> return "recording"
                id != null && id.startsWith("app://") -> return "app"
                id != null && id.startsWith("svod://") -> return "svod"
                id != null && id.startsWith("tvod://") -> return "tvod"
                id != null && id.startsWith("est://") -> return "est"
                id != null && id.startsWith("channel://") -> return "channel"
                id != null && id.startsWith("game://") -> return "game"
                id != null && id.startsWith("internalapp://") -> return "internalapp"
                id != null && id.startsWith("dmsapp://") -> return "dmsapp"
                id != null && id.startsWith("mdsapp://") -> return "mdsapp"
            }
            return "unknown"
        }
    }

    /**
     * True for the three VOD schemes; isTransactional below is the same set minus svod.
     */
    val isVod: Boolean
        get() = type.run {
            this == "est" || this == "svod" || this == "tvod"
        }

    val isTransactional: Boolean
        get() = type.run {
            this == "est" || this == "tvod"
        }

    val isGame: Boolean
        get() = type == "game"

    /** A location with a broadcast schedule: a scheduled event, its catch-up or its recording. */
    fun isScheduled() = type == "scheduledevent" || type == "catchup" || type == "recording"

    // A location that names none: the item's real locations are still to be fetched per asset.
    fun isEmptyGroup() = id == null

    /**
     * Covers the same three types as isScheduled.
     */
    val isRecordable: Boolean
        get() {
            return type.run {
                this == "catchup" || this == "scheduledevent" || this == "recording"
            }
        }

    /**
     * VOD items and scheduled events carry their own startDate, while catchup, recording and every
     * other type fall back to the scheduled event's date. A catchup item with startDate set but
     * _scheduledEventStartDate null therefore returns null.
     */
    fun getEffectiveStartDate(): Date? {
        return when (type) {
            "est", "svod", "tvod", "scheduledevent" -> startDate
            else -> _scheduledEventStartDate
        }
    }

    /**
     * Follows the same type split as getEffectiveStartDate, so a catchup item with no
     * scheduledEventDuration in its JSON reports Duration.ZERO.
     */
    fun getEffectiveDuration(): Duration {
        return when (type) {
            "est", "svod", "tvod", "scheduledevent" -> duration
            else -> _scheduledEventDuration
        }
    }

    /**
     * A scheduled event is playable when live playback is enabled on the channel and
     * availabilityState returns anything other than Int.MIN_VALUE for the current clock time. A
     * catchup is playable when catchup is enabled. Recordings, VOD and all other types always
     * return false.
     */
    fun isPlayable(channel: Channel): Boolean {
        if (type == "scheduledevent") {
            val currentTimeMillis = System.currentTimeMillis()
            if (ProgramDetailsFormatter.availabilityState(getEffectiveStartDate(), getEffectiveDuration(), currentTimeMillis) != Int.MIN_VALUE && channel.isLiveEnabled()) {
                return true
            }
        }

        if (type == "catchup" && channel.isCatchupEnabled()) {
            return true
        }

        return false
    }

    @JsonClass(generateAdapter = true)
    data class MatchingScheduledRecording(
        @Json(name = "id")
        val id: String? = null,
        @Json(name = "recordOutcome")
        val recordingOutcome: String? = null,
        @Json(name = "quotaUsed")
        val usedQuota: Duration? = null
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * The field order here must match the reads in
         * MatchingScheduledRecordingCreator.createFromParcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(recordingOutcome)
            dest.writeParcelable(usedQuota, flags)
        }

        class MatchingScheduledRecordingCreator : Parcelable.Creator<MatchingScheduledRecording> {
            override fun createFromParcel(parcel: Parcel) = MatchingScheduledRecording(parcel.readString(), parcel.readString(), parcel.readParcelable(MatchingScheduledRecording::class.java.classLoader))
            override fun newArray(size: Int) = arrayOfNulls<MatchingScheduledRecording>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MatchingScheduledRecording> = MatchingScheduledRecordingCreator()
        }
    }

    /**
     * Every write below must mirror, in the same order and form, the reads in
     * FeedItemLocationAllCreator.createFromParcel; a mismatch shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeSerializable(score)
        dest.writeSerializable(startDate)
        // The reader applies !! to this value, so writing it as a Parcelable relies on duration
        // being non-null.
        dest.writeParcelable(duration, flags)
        dest.writeSerializable(availabilityStartDate)
        dest.writeSerializable(availabilityEndDate)
        dest.writeSerializable(_scheduledEventStartDate)
        dest.writeParcelable(_scheduledEventDuration, flags)

        dest.writeString(channelEpgId)
        dest.writeString(channelInternalId)

        // A null list is written as flag 0. Otherwise the parcel gets flag 1, the size, then each
        // element's fields inline without a class name, which is why the reader calls
        // MatchingScheduledRecording.CREATOR directly. An empty list round-trips as an empty list,
        // not as null.
        if (matchingScheduledRecordings == null) {
            dest.writeInt(0)
        } else {
            val items = matchingScheduledRecordings
            dest.writeInt(1)
            dest.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(dest, flags)
            }
        }

        dest.writeString(recordingOutcome)
        dest.writeParcelable(usedQuota, flags)
        // Same flag/size framing as the recordings list, with each entry written as a key string
        // followed by its string list.
        if (rights != null) {
            dest.writeInt(1)
            dest.writeInt(rights.size)
            for ((key, value) in rights) {
                dest.writeString(key)
                dest.writeStringList(value)
            }
        } else {
            dest.writeInt(0)
        }

        dest.writeSerializable(previewAvailabilityStartDate)
    }

    class FeedItemLocationAllCreator : Parcelable.Creator<FeedItemLocationAll> {
        override fun createFromParcel(parcel: Parcel): FeedItemLocationAll {
            return FeedItemLocationAll(
                parcel.readString(),
                parcel.readSerializable() as ScoreList?,
                parcel.readSerializable() as Date?,
                parcel.readParcelable(FeedItemLocationAll::class.java.classLoader)!!,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readParcelable(FeedItemLocationAll::class.java.classLoader)!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // The count comes from the parcel, and exactly that many elements are read so
                    // the cursor lands on recordingOutcome.
                    val count = parcel.readInt()
                    val list = ArrayList<MatchingScheduledRecording>(count)
                    for (i in 0 until count) {
                        list.add(MatchingScheduledRecording.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                parcel.readString(),
                parcel.readParcelable(FeedItemLocationAll::class.java.classLoader),
                if (parcel.readInt() == 0) null else {
                    val count = parcel.readInt()
                    // Keys and values are typed as nullable because readString and
                    // createStringArrayList can return null; the unchecked cast below does not
                    // check them.
                    val map = LinkedHashMap<String?, List<String>?>(count)
                    for (i in 0 until count) {
                        map[parcel.readString()] = parcel.createStringArrayList()
                    }
                    @Suppress("UNCHECKED_CAST")
                    map as Map<String, List<String>>
                },
                parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<FeedItemLocationAll>(size)
    }

    companion object {
        @JvmField
        val COMPARATOR = Comparator<FeedItemLocationAll> { first, second ->
            // Locations without a score sort after those with one.
            val firstScore = first.score ?: return@Comparator if (second.score == null) 0 else 1
            // With scores A and null, the result is -1, so A comes first. With both scores
            // present, ScoreList.ScoreComparator decides.
            val secondScore = second.score ?: return@Comparator -1
            ScoreList.ScoreComparator.compare(firstScore, secondScore)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<FeedItemLocationAll> = FeedItemLocationAllCreator()
    }
}
