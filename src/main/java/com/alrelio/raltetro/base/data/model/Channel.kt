/*
 * Models a TV channel as a fixed set of ids and flags, plus capabilities that combine the
 * channel's own flags with metadata looked up in ChannelListManager by epgId. Per-user state is
 * read on each access and can change without the Channel object changing: blocked and hidden come
 * from PrefsStore keys built from epgId, and favourite comes from ChannelListManager. equals,
 * hashCode, toString and the Parcelable code each walk all 27 constructor fields. ChannelBuilder
 * fills in a default id and authority before it constructs the channel. toFeedItem turns the
 * channel into a FeedItem for the feed and player code.
 */
package com.alrelio.raltetro.base.data.model

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.core.MainApplication
import com.alrelio.raltetro.base.channel.ChannelListManager
import app.metadata.MetadataSource
import app.service.ParentalControlManager
import app.common.PrefsStore

/**
 * TV channel.
 */
class Channel(
    override val id: String,
    override val authorityId: String,
    val lcn: Int,
    val channelName: String?,
    val streamUrl: String?,
    val channelStreamFormat: String?,
    val channelIsRecordable: Boolean,
    val isSeekable: Boolean,
    val channelHasCatchup: Boolean,
    val channelHasStartover: Boolean,
    val channelIsKeepable: Boolean,
    val epgId: String?,
    val isAdult: Boolean,
    val isHidden: Boolean,
    val template: String?,
    val drmType: String?,
    val laUrl: String?,
    val customData: String?,
    val channelEntitlement: Boolean,
    val entitlementType: String?,
    val entitlementService: String?,
    val entitlementCustomData: String?,
    val urlLifecycleType: String?,
    val urlLifecycleHeartbeat: String?,
    val isHbbtv: Boolean,
    val isHbbtvFvc: Boolean,
    val hbbtvCertificateName: String?,
) : ItemIdProvider, Listable, Parcelable, MetadataSource {

    /**
     * The lookup runs on every read, so it always reflects the manager's current map, and it is
     * null until metadata for this epgId exists there. Every capability below that needs metadata
     * treats a null here as "not supported".
     */
    val metadata: ChannelMetadata?
        get() = ChannelListManager.metadataById[epgId]

    /** The id that guide requests and channel lists name this channel by. */
    val channelId: String get() = id

    /** The id of the channel's programme feed, by which its guide is loaded; null for a channel without one. */
    val liveFeed: String? get() = epgId

    /**
     * Derived from the String id's hash, so it is stable across instances and processes for the
     * same id. Two different ids can still collide on the same Long.
     */
    override val itemId: Long
        get() = id.hashCode().toLong()

    // With parental control on, adult channels always match; other channels only when blocking is enabled and the user blocked them.
    override fun isAvailable(context: Context): Boolean {
        // The context is used only to get the parental control manager; isRestricted passes the
        // application instance here.
        val parentalControlManager = ParentalControlManager.getInstance(context)
        if (parentalControlManager.isEnabled()) {
            if (isAdult) return true
            if (parentalControlManager.isChannelBlockingEnabled) return isBlockedPref
        }
        return false
    }

    /**
     * Compares every constructor field and no derived or preference-backed value. Two channels
     * with the same fields are equal even if their metadata or stored flags differ. This must stay
     * in step with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Channel) return false
        return id == other.id &&
                authorityId == other.authorityId &&
                lcn == other.lcn &&
                channelName == other.channelName &&
                streamUrl == other.streamUrl &&
                channelStreamFormat == other.channelStreamFormat &&
                channelIsRecordable == other.channelIsRecordable &&
                isSeekable == other.isSeekable &&
                channelHasCatchup == other.channelHasCatchup &&
                channelHasStartover == other.channelHasStartover &&
                channelIsKeepable == other.channelIsKeepable &&
                epgId == other.epgId &&
                isAdult == other.isAdult &&
                isHidden == other.isHidden &&
                template == other.template &&
                drmType == other.drmType &&
                laUrl == other.laUrl &&
                customData == other.customData &&
                channelEntitlement == other.channelEntitlement &&
                entitlementType == other.entitlementType &&
                entitlementService == other.entitlementService &&
                entitlementCustomData == other.entitlementCustomData &&
                urlLifecycleType == other.urlLifecycleType &&
                urlLifecycleHeartbeat == other.urlLifecycleHeartbeat &&
                isHbbtv == other.isHbbtv &&
                isHbbtvFvc == other.isHbbtvFvc &&
                hbbtvCertificateName == other.hbbtvCertificateName
    }

    /**
     * Uses the usual 31-multiplier fold over the same fields equals compares. Booleans contribute
     * 1231/1237, the same values Java's Boolean.hashCode uses, and null strings contribute 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + authorityId.hashCode()
        result = 31 * result + lcn
        result = 31 * result + (channelName?.hashCode() ?: 0)
        result = 31 * result + (streamUrl?.hashCode() ?: 0)
        result = 31 * result + (channelStreamFormat?.hashCode() ?: 0)
        result = 31 * result + (if (channelIsRecordable) 1231 else 1237)
        result = 31 * result + (if (isSeekable) 1231 else 1237)
        result = 31 * result + (if (channelHasCatchup) 1231 else 1237)
        result = 31 * result + (if (channelHasStartover) 1231 else 1237)
        result = 31 * result + (if (channelIsKeepable) 1231 else 1237)
        result = 31 * result + (epgId?.hashCode() ?: 0)
        result = 31 * result + (if (isAdult) 1231 else 1237)
        result = 31 * result + (if (isHidden) 1231 else 1237)
        result = 31 * result + (template?.hashCode() ?: 0)
        result = 31 * result + (drmType?.hashCode() ?: 0)
        result = 31 * result + (laUrl?.hashCode() ?: 0)
        result = 31 * result + (customData?.hashCode() ?: 0)
        result = 31 * result + (if (channelEntitlement) 1231 else 1237)
        result = 31 * result + (entitlementType?.hashCode() ?: 0)
        result = 31 * result + (entitlementService?.hashCode() ?: 0)
        result = 31 * result + (entitlementCustomData?.hashCode() ?: 0)
        result = 31 * result + (urlLifecycleType?.hashCode() ?: 0)
        result = 31 * result + (urlLifecycleHeartbeat?.hashCode() ?: 0)
        result = 31 * result + (if (isHbbtv) 1231 else 1237)
        result = 31 * result + (if (isHbbtvFvc) 1231 else 1237)
        result = 31 * result + (hbbtvCertificateName?.hashCode() ?: 0)
        return result
    }

    /**
     * Requires the channel's startover flag, and then reads the metadata's hasCatchup flag, not a
     * startover flag. Without metadata the result is false.
     */
    fun hasStartoverCatchup(): Boolean = channelHasStartover && when (val channelMetadata = metadata) {
        null -> false
        else -> channelMetadata.hasCatchup
    }

    // Live playback needs a stream; catchup needs both the channel flag and the metadata flag.
    fun isLiveEnabled(): Boolean = streamUrl != null
    /**
     * The `== true` check turns a missing metadata entry into false rather than null.
     */
    fun isCatchupEnabled(): Boolean = channelHasCatchup && metadata?.hasCatchup == true

    /**
     * Needs both the channel's keepable flag and the metadata's hasKeepFromReplay flag. A channel
     * with no metadata entry is never keepable from replay.
     */
    fun hasKeepFromReplay(): Boolean = channelIsKeepable && when (val channelMetadata = metadata) {
        null -> false
        else -> channelMetadata.hasKeepFromReplay
    }

    /**
     * Prefers the metadata's name and falls back to the constructor's channelName. The result is
     * null only when both are null.
     */
    val name
        get() = metadata?.name ?: channelName

    /**
     * Same pattern as the other capabilities: the channel's own flag AND the metadata flag, with
     * false when there is no metadata.
     */
    val isRecordableChannel: Boolean
        get() = channelIsRecordable && when (val channelMetadata = metadata) {
            null -> false
            else -> channelMetadata.isRecordable
        }

    /**
     * The key is null when epgId is null, and then isBlockedPref is false. Channels that share an
     * epgId share one blocked flag.
     */
    val blockedKey
        get() = epgId?.let {
            val STORE_KEY = "blocked_key"
            "${STORE_KEY}+$it!!"
        }

    /**
     * Reads the stored boolean through the application instance, defaulting to false when the key
     * was never written.
     */
    val isBlockedPref: Boolean
        get() = blockedKey?.let { PrefsStore.getInstance(MainApplication.InstanceHolder.getInstance()).prefs.getBoolean(it, false) } ?: false

    /** Whether the parental control asks for the PIN before this channel plays. */
    fun isRestricted(): Boolean = isAvailable(MainApplication.InstanceHolder.getInstance())

    /**
     * Built like blockedKey but with its own prefix, so the hidden and blocked flags for one epgId
     * are stored separately.
     */
    val hiddenKey
        get() = epgId?.let {
            val STORE_KEY = "hidden_key"
            "${STORE_KEY}+$it!!"
        }

    /**
     * This preference is a separate value from the constructor's isHidden field. Either one can be
     * true without the other.
     */
    val isHiddenPref: Boolean
        get() = hiddenKey?.let { PrefsStore.getInstance(MainApplication.InstanceHolder.getInstance()).prefs.getBoolean(it, false) } ?: false

    /**
     * Delegates to ChannelListManager with epgId, so favourites are tracked per epgId rather than
     * per id.
     */
    val isFavouriteChannel: Boolean
        get() = ChannelListManager.isFavouriteChannel(epgId)

    /** The favourite, blocked and hidden flags in the call form the channel tiles read them by. */
    fun isFavourite(): Boolean = isFavouriteChannel
    fun isBlocked(): Boolean = isBlockedPref
    /**
     * The constructor property isHidden already compiles to a JVM getter named isHidden(), so this
     * function needs another JVM name. In Kotlin, channel.isHidden reads the constructor flag,
     * while channel.isHidden() reads the stored preference.
     */
    @JvmName("isHiddenByPref")
    fun isHidden(): Boolean = isHiddenPref

    /** The logical channel number, as the channel lists compare it. */
    val channelNumber: Int get() = lcn

    /** The number, call sign and favourite flag, as the player's channel item takes them. */
    val number: Int get() = lcn
    /**
     * The raw constructor name, not the metadata-preferred value that name returns.
     */
    val alias: String? get() = channelName

    /** A broadcast channel, with a live stream, as the TV player's controls tell it from other items. */
    val isLinear: Boolean get() = isLiveEnabled()

    /** A channel without a number of its own (no logical channel number) shows none. */
    val hideNumber: Boolean get() = lcn <= 0

    /** The channel's item, as the TV player's controls read its parental guidance from it. */
    fun buildItem(context: Context, locationEntryPosition: Int, feedLocationId: String?): FeedItem? =
        toFeedItem(context, locationEntryPosition, feedLocationId)
    val isFavourite: Boolean
        /**
         * The property's default JVM getter would be isFavourite(), which would clash with the
         * isFavourite() function above; renaming the getter lets both exist with the same value.
         */
        @JvmName("isFavouriteItem") get() = isFavouriteChannel

    /**
     * Reads under the map's own monitor. That guards the read only if writers of
     * channelDetailsById synchronize on the same map object.
     */
    val tvInputMetadata: TvInputMetadata?
        get() = synchronized(ChannelListManager.channelDetailsById) {
            ChannelListManager.channelDetailsById[id]
        }

    /**
     * Returns null when epgId is null, and epgId becomes the item id. Parental guidance is set
     * only for adult channels, with minimumAge taken from the manager's current age restriction;
     * that age may be null.
     */
    fun toFeedItem(context: Context, locationEntryPosition: Int, feedLocationId: String?): FeedItem? =
            epgId?.let {
                FeedItem(
                        id = it,
                        parentalGuidance = ParentalControlManager.getInstance(context).ageRestriction.restriction.let { ageRestriction ->
                            if (isAdult)
                                ParentalGuidance(
                                        minimumAge = ageRestriction?.age,
                                        adult = true
                                )
                            else
                                null
                        },
                        locations = arrayListOf(FeedItemLocationAll(
                                id = feedLocationId ?: it,
                                score = ScoreList().apply {
                                    // The location's score is the entry position, then the lcn,
                                    // then the display name or the id if there is no name. For
                                    // example, position 2, lcn 7 and no name give [2, 7, id].
                                    addAll(arrayOf<Any>(
                                            locationEntryPosition,
                                            lcn,
                                            name ?: id
                                    ))
                                },
                                channelEpgId = it,
                                channelInternalId = id
                        ))
                )
            }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Channel(" +
                "id=$id, " +
                "authorityId=$authorityId, " +
                "lcn=$lcn, " +
                "channelName=$channelName, " +
                "streamUrl=$streamUrl, " +
                "channelStreamFormat=$channelStreamFormat, " +
                "channelIsRecordable=$channelIsRecordable, " +
                "isSeekable=$isSeekable, " +
                "channelHasCatchup=$channelHasCatchup, " +
                "channelHasStartover=$channelHasStartover, " +
                "channelIsKeepable=$channelIsKeepable, " +
                "epgId=$epgId, " +
                "isAdult=$isAdult, " +
                "isHidden=$isHidden, " +
                "template=$template, " +
                "drmType=$drmType, " +
                "laUrl=$laUrl, " +
                "customData=$customData, " +
                "channelEntitlement=$channelEntitlement, " +
                "entitlementType=$entitlementType, " +
                "entitlementService=$entitlementService, " +
                "entitlementCustomData=$entitlementCustomData, " +
                "urlLifecycleType=$urlLifecycleType, " +
                "urlLifecycleHeartbeat=$urlLifecycleHeartbeat, " +
                "isHbbtv=$isHbbtv, " +
                "isHbbtvFvc=$isHbbtvFvc, " +
                "hbbtvCertificateName=$hbbtvCertificateName" +
                ")"
    }

    /**
     * Booleans are written as 1/0 ints. The order here is the wire format, so CREATOR must read
     * the fields in exactly this order; adding or moving a field means changing both places
     * together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(authorityId)
        dest.writeInt(lcn)
        dest.writeString(channelName)
        dest.writeString(streamUrl)
        dest.writeString(channelStreamFormat)
        dest.writeInt(if (channelIsRecordable) 1 else 0)
        dest.writeInt(if (isSeekable) 1 else 0)
        dest.writeInt(if (channelHasCatchup) 1 else 0)
        dest.writeInt(if (channelHasStartover) 1 else 0)
        dest.writeInt(if (channelIsKeepable) 1 else 0)
        dest.writeString(epgId)
        dest.writeInt(if (isAdult) 1 else 0)
        dest.writeInt(if (isHidden) 1 else 0)
        dest.writeString(template)
        dest.writeString(drmType)
        dest.writeString(laUrl)
        dest.writeString(customData)
        dest.writeInt(if (channelEntitlement) 1 else 0)
        dest.writeString(entitlementType)
        dest.writeString(entitlementService)
        dest.writeString(entitlementCustomData)
        dest.writeString(urlLifecycleType)
        dest.writeString(urlLifecycleHeartbeat)
        dest.writeInt(if (isHbbtv) 1 else 0)
        dest.writeInt(if (isHbbtvFvc) 1 else 0)
        dest.writeString(hbbtvCertificateName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Channel> = object : Parcelable.Creator<Channel> {
            override fun createFromParcel(parcel: Parcel): Channel {
                // id and authorityId are read with !! because they were written as non-null
                // Strings. Each int is turned back into a boolean by checking it is non-zero.
                return Channel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            override fun newArray(i: Int): Array<Channel?> {
                // Returns a null-filled array of the requested size, as Parcelable.Creator
                // requires.
                return arrayOfNulls(i)
            }
        }
    }

    /**
     * A mutable staging object: any field can be set in any order, and nothing is checked until
     * build.
     */
    class ChannelBuilder {
        var channelId: String? = null
        var authority: String? = null
        /**
         * An unset lcn stays 0, which makes hideNumber true on the built channel.
         */
        var lcn = 0
        var channelName: String? = null
        var streamUrl: String? = null
        var streamFormat: String? = null
        var isRecordable = false
        var isSeekable = false
        var hasCatchup = false
        var hasStartover = false
        var isKeepable = false
        var epgId: String? = null
        var isAdult = false
        var isHidden = false
        var template: String? = null
        var drmType: String? = null
        var laUrl: String? = null
        var customData: String? = null
        var channelEntitlement = false
        var entitlementType: String? = null
        var entitlementService: String? = null
        var entitlementCustomData: String? = null
        var urlLifecycleType: String? = null
        var urlLifecycleHeartbeat: String? = null
        var isHbbtv = false
        var isHbbtvFvc = false
        var hbbtvCertificateName: String? = null

        fun build(): Channel {
            // A null or blank channelId falls back to a generated id. With name "News" and lcn 5
            // the id is "News (5)"; with no name but epgId "x" it is "x (5)"; with neither it is
            // just "5". Generated ids can repeat across channels with the same name and number.
            val id = channelId.takeUnless { it.isNullOrBlank() }
                    ?: if (channelName != null) "$channelName ($lcn)" else if (epgId != null) "$epgId ($lcn)" else "$lcn"
            // Falls back to the host of the EPG id, then to the default authority.
            val authorityId = authority.takeUnless { it.isNullOrBlank() }
                    ?: epgId?.let { Uri.parse(it)?.host }?.takeUnless { it.isBlank() } ?: "acme"
            // Arguments are positional and must follow the constructor's field order. Two adjacent
            // String or Boolean fields swapped here would still compile.
            return Channel(id, authorityId, lcn, channelName, streamUrl, streamFormat, isRecordable, isSeekable, hasCatchup, hasStartover, isKeepable, epgId,
                isAdult, isHidden, template, drmType, laUrl, customData, channelEntitlement, entitlementType, entitlementService, entitlementCustomData, urlLifecycleType, urlLifecycleHeartbeat, isHbbtv, isHbbtvFvc, hbbtvCertificateName)
        }
    }
}
