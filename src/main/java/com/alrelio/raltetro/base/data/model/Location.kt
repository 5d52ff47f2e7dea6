/*
 * Models one offer location that a generated Moshi adapter parses from JSON, and carries it
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel walk the
 * same fields in the same order, and put a leading 0/1 int before each nullable nested object or
 * list, so a change to one must be mirrored in the other. Lazy properties derive the offer type,
 * end date and live status from the stored fields once per instance. The companion also holds a
 * process-wide LRU cache of location lists keyed by string, which getLocations reads under a lock
 * on the cache.
 */
package com.alrelio.raltetro.base.data.model

import android.os.Parcel
import android.os.Parcelable
import android.util.LruCache
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.seconds
import app.metadata.MetadataSource
import kotlinx.parcelize.parcelableCreator
import app.network.Duration

/**
 * Moshi ignores channelInternalId, so it is null after JSON parsing unless set in code, yet it is
 * still written to and read from parcels.
 */
@JsonClass(generateAdapter = true)
data class Location(
    @Json(name = "id")
    override val id: String? = null,
    @Json(name = "authority")
    override val authorityId: String? = null,
    @Json(name = "channelId")
    val channelEpgId: String? = null,
    @Json(ignore = true)
    val channelInternalId: String? = null,
    @Json(name = "startDate")
    val startDate: Date? = null,
    @Json(name = "duration") val duration: Duration = Duration.ZERO,
    @Json(name = "startMargin")
    val startMargin: Duration = Duration.ZERO,
    @Json(name = "endMargin")
    val endMargin: Duration = Duration.ZERO,
    @Json(name = "userViewStartOffset")
    val userStartMarginOffset: Duration = Duration.ZERO,
    @Json(name = "userViewEndOffset")
    val userEndMarginOffset: Duration = Duration.ZERO,
    @Json(name = "previewAvailabilityStartDate")
    val previewAvailabilityStartDate: Date? = null,
    @Json(name = "availabilityStartDate")
    val availabilityStartDate: Date? = null,
    @Json(name = "availabilityEndDate")
    val availabilityEndDate: Date? = null,
    @Json(name = "playbackUrl")
    val playbackUrl: PlaybackUrl? = null,
    @Json(name = "playbackUrls")
    val playbackUrls: List<PlaybackUrl>? = null,
    @Json(name = "purchaseInfo")
    val purchaseInfo: PurchaseInfo? = null,
    @Json(name = "providerInfo")
    val providerInfo: ProviderInfo? = null,
    @Json(name = "recordOutcome")
    val recordingOutcome: String? = null,
    @Json(name = "tracking")
    val tracking: PlaybackUrl? = null,
    @Json(name = "metrics")
    val metrics: List<Metric4Location>? = null,
    @Json(name = "isLivePlaybackEnabled")
    val isLivePlaybackEnabled: Boolean? = null) : Parcelable, TitledItem, MetadataSource {

    override fun getTitle(): String? = channelEpgId
    override fun getDescription(): String? = channelInternalId

    /**
     * The kind of offer, read from the scheme of the id; an est offer of several episodes is a
     * series.
     */
    val view: OfferType by lazy {
        when {
            id?.startsWith("svod://") == true -> OfferType.SVOD
            id?.startsWith("tvod://") == true -> OfferType.TVOD
            id?.startsWith("est://") == true ->
                if ((purchaseInfo?.episodesNumber ?: 0) > 0) OfferType.SERIES else OfferType.EST
            else -> OfferType.UNKNOWN
        }
    }

    // A location is shown from its preview (else availability) start until its availability end.
    val visibleFrom: Date? get() = previewAvailabilityStartDate ?: availabilityStartDate
    val visibleUntil: Date? get() = availabilityEndDate

    // Computed once, on first access, as start plus duration. For example, a 10:00 start with 5
    // 400 000 ms gives 11:30. It is null when there is no startDate.
    val endDate: Date? by lazy {
        startDate?.let { Date(it.time + duration.durationMs) }
    }

    val isPlayable by lazy {
        true
    }

    // Evaluated once against the clock at first access and never refreshed. True only when the
    // start is in the past, no more than six hours ago, and at least 90 seconds of the run remain.
    // A 10:00 start lasting two hours is live at 11:00, since it ends at 12:00, after 11:01:30. It
    // is not live at 11:59, because the 12:00 end falls before 12:00:30.
    val isLive by lazy {
        val now = Date()
        if (startDate != null && startDate.before(now) && (startDate.time + duration.durationMs) >= (now.time + 90.seconds.inWholeMilliseconds)) {
            startDate.after(Date(now.time - 6.hours.inWholeMilliseconds))
        } else {
            false
        }
    }

    // Looks only at the playbackUrls list, so a single playbackUrl on its own leaves this false.
    val hasPlaybackUrls by lazy {
        !playbackUrls.isNullOrEmpty()
    }

    /**
     * Checks whether the availability start date of this location is after the given date
     */
    fun isAvailableAfter(nowDate: Date): Boolean = availabilityStartDate?.after(nowDate) ?: false

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = object : Parcelable.Creator<Location> {
            // Reads fields in exactly the order writeToParcel writes them. The five durations are
            // read with a non-null assertion, which holds because writeToParcel writes them from
            // non-null properties. A 0 flag before a nullable object yields null; otherwise the
            // object, or the size-prefixed list, follows.
            override fun createFromParcel(parcel: Parcel): Location {
                return Location(
                    parcel.readString(),                                                          //id: String?,
                    parcel.readString(),                                                          //authorityId: String?,
                    parcel.readString(),                                                          //channelEpgId: String?,
                    parcel.readString(),                                                          //channelInternalId: String?,
                    parcel.readSerializable() as Date?,                                                             //startDate: Date?,
                    parcel.readParcelable<Duration>(Location::class.java.classLoader)!!,                        //duration: Duration,
                    parcel.readParcelable<Duration>(Location::class.java.classLoader)!!,                        //startMargin: Duration,
                    parcel.readParcelable<Duration>(Location::class.java.classLoader)!!,                        //endMargin: Duration,
                    parcel.readParcelable<Duration>(Location::class.java.classLoader)!!,                        //userStartMarginOffset: Duration,
                    parcel.readParcelable<Duration>(Location::class.java.classLoader)!!,                        //userEndMarginOffset: Duration,
                    parcel.readSerializable() as Date?,                                                             //previewAvailabilityStartDate: Date?,
                    parcel.readSerializable() as Date?,                                                             //availabilityStartDate: Date?,
                    parcel.readSerializable() as Date?,                                                             //availabilityEndDate: Date?,
                    if(parcel.readInt() != 0) {                                                                //playbackUrl: PlaybackUrl?,
                        parcelableCreator<PlaybackUrl>().createFromParcel(parcel)
                    } else null,
                    if(parcel.readInt() != 0) {                                                                //playbackUrls: List<PlaybackUrl>?,
                        // The size comes after the presence flag and sets both the list capacity
                        // and the number of items read. A size of zero gives an empty list, not
                        // null.
                        val size = parcel.readInt()
                        ArrayList<PlaybackUrl>(size).also{ ml ->
                            repeat(times = size) {
                                ml.add(parcelableCreator<PlaybackUrl>().createFromParcel(parcel))
                            }
                        }
                    } else null,
                    if(parcel.readInt() != 0) {                                                                //purchaseInfo: PurchaseInfo?,
                        PurchaseInfo.CREATOR.createFromParcel(parcel)
                    } else null,
                    if(parcel.readInt() != 0) {                                                                //providerInfo: ProviderInfo?,
                        ProviderInfo.CREATOR.createFromParcel(parcel)
                    } else null,
                    parcel.readString(),                                                          //recordingOutcome: String?,
                    if(parcel.readInt() != 0) {                                                                //tracking: PlaybackUrl?,
                        parcelableCreator<PlaybackUrl>().createFromParcel(parcel)
                    } else null,
                    if(parcel.readInt() != 0) {                                                                //metrics: List<Metric4Location>?,
                        val size = parcel.readInt()
                        ArrayList<Metric4Location>(size).also{ l ->
                            repeat(times = size) {
                                l.add(Metric4Location.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else null,
                    if(parcel.readInt() != 0) {                                                               //isLivePlaybackEnabled: Boolean?
                        // The boolean takes a second int after the presence flag, and any non-zero
                        // value means true.
                        parcel.readInt() != 0
                    } else null
                )
            }

            // Returns an array of nulls for the caller to fill, as the Parcelable.Creator contract
            // expects.
            override fun newArray(size: Int): Array<out Location?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Shared across all instances and threads. The limit of 100 counts entries, because
         * LruCache sizes each entry as 1 unless sizeOf is overridden. Adding a 101st key therefore
         * evicts the least recently used list.
         */
        @JvmField
        val cache = LruCache<String, List<Location>>(100)

        /**
         * A null key returns null without touching the cache. Otherwise the lookup runs under the
         * cache's own monitor and yields null on a miss.
         */
        fun getLocations(cacheKey: String?): List<Location>? {
            return when {
                cacheKey != null -> synchronized(cache) {
                    cache.get(cacheKey)
                }
                else -> null
            }
        }
    }



    // No file descriptors are written, so no content flags are reported.
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) =
        dest.run {
        // Strings, and Dates written with writeSerializable, accept null directly. Unlike the
        // nested objects below, they need no presence flag.
        writeString(id)
        writeString(authorityId)
        writeString(channelEpgId)
        writeString(channelInternalId)
        writeSerializable(startDate)
        // writeParcelable records the class name with each duration, so the reader can find the
        // class through Location's class loader.
        writeParcelable(duration, flags)
        writeParcelable(startMargin, flags)
        writeParcelable(endMargin, flags)
        writeParcelable(userStartMarginOffset, flags)
        writeParcelable(userEndMarginOffset, flags)
        writeSerializable(previewAvailabilityStartDate)
        writeSerializable(availabilityStartDate)
        writeSerializable(availabilityEndDate)
            // Each nullable object is preceded by 1 when present and 0 when absent, which tells
            // the reader whether to call the creator.
            if (playbackUrl == null) {
                writeInt(0)
            } else {
                writeInt(1)
                playbackUrl.writeToParcel(dest, flags)
            }
            // A list is written as the flag, then the count, then each item's fields. Items carry
            // no delimiters, so the count tells the reader where to stop.
            if (playbackUrls == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(playbackUrls.size)
                playbackUrls.forEach {
                it.writeToParcel(dest, flags)
            }
        }
            if (purchaseInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            purchaseInfo.writeToParcel(dest, flags)
        }
            if (providerInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            providerInfo.writeToParcel(dest, flags)
        }
        // recordingOutcome is written between providerInfo and tracking to match the read order in
        // CREATOR.
        writeString(recordingOutcome)
            if (tracking == null) {
            writeInt(0)
        } else {
            writeInt(1)
            tracking.writeToParcel(dest, flags)
        }
            if (metrics == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(metrics.size)
                metrics.forEach {
                it.writeToParcel(dest, flags)
            }
        }
            // Null is written as 0, false as 1 then 0, and true as 1 then 1.
            if (isLivePlaybackEnabled == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (isLivePlaybackEnabled) 1 else 0)
            }
    }

}
