/*
 * Holds the display and parental-control state of one content tile, joining its feed location with
 * program metadata bound later. bindMetadata copies titles, images, genres, guidance and a trailer
 * url from the series and episode programs. resolveRecordingState works out a bookmark percent and
 * tells data binding only when it changes. The parental checks and isLive read from
 * epgLocationContext when it is set, and otherwise from originalLocationContext; they use the
 * gaming or the age restriction depending on isLive. Equality and hash use only kind and
 * originalLocationContext, so changing the display fields never changes a tile's identity in sets
 * or maps.
 */
package app.tile

import android.content.Context
import androidx.databinding.BaseObservable
import card.PerAssetLocations
import app.contracts.ContextCheck
import app.feed10.ProgramDetailsFormatter
import com.alrelio.raltetro.R
import app.service.AppRouter
import app.service.ParentalControlManager
import app.tellavan.TellaVanManager
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.ItemIdProvider
import com.alrelio.raltetro.base.data.model.MetadataProgram
import com.alrelio.raltetro.base.data.model.ParentalGuidance
import com.alrelio.raltetro.base.data.model.PlaybackUrl
import com.alrelio.raltetro.base.data.model.findCatchupLocation

class TileData(
    val parentItemId: Long,
    val kind: TileImage?,
    @JvmField
    val channel: Channel?,
    val originalLocationContext: FeedItemLocationContext
) : BaseObservable(), ItemIdProvider, ContextCheck {
    var genres: String? = null
    var description: String? = null
    var parentalGuidance: ParentalGuidance? = null

    @JvmField
    var contentKind: TileImage? = null
    @JvmField
    var title: CharSequence? = null
    @JvmField
    var subtitle: CharSequence? = null
    @JvmField
    var accessibilitySubtitle: CharSequence? = null
    @JvmField
    var imageUrl: Any? = null

    @JvmField
    var eventDurationMs: Long? = 0L
    @JvmField
    var eventProgressMs: Long? = 0L

    @JvmField
    var hint: TileStatus? = null
    /**
     * The setter returns early when the value is unchanged, so assigning the same state again does
     * not rebind the view.
     */
    var isLoading = false
        set(value) {
            if (value == field) return
            field = value
            // Data-binding property id of the loading state
            notifyPropertyChanged(20)
        }
    /**
     * -1 means there is no resume position; resolveRecordingState writes -1 whenever it finds no
     * playable context.
     */
    @JvmField
    var playBookmarkPercent = -1

    var metadataBuilt = false
    /**
     * When this is non-null, it takes the place of originalLocationContext in resolveContentItem,
     * resolveParentalGuidance and isLive.
     */
    var epgLocationContext: FeedItemLocationContext? = null

    var originalTitle: String? = null
    var originalImages: List<MetadataProgram.Image>? = null
    var programTitle: String? = null
    var programImages: List<MetadataProgram.Image>? = null
    var episodeLabel: String? = null
    var episodeLabelAccessibility: String? = null
    var playbackUrl: PlaybackUrl? = null

    /**
     * The episode program supplies the original title and images, and the series program supplies
     * everything else. A null program writes nulls, so earlier bound values are overwritten, not
     * kept.
     */
    fun bindMetadata(
        context: Context,
        seriesProgram: MetadataProgram?,
        episodeProgram: MetadataProgram?
    ) {
        originalTitle = episodeProgram?.title
        originalImages = episodeProgram?.images

        programTitle = seriesProgram?.title
        programImages = seriesProgram?.images

        // Genres are joined with the separator resource. For example, ["Drama","Comedy"] with a
        // separator of ", " becomes "Drama, Comedy". A missing genre list leaves genres null.
        genres = seriesProgram?.genres?.value?.let { genreList ->
            genreList.joinToString(context.getString(R.string.genres_separator))
        }

        episodeLabel = seriesProgram?.episodeOf?.label
        episodeLabelAccessibility = seriesProgram?.episodeOf?.getAccessibilityText(context)
        description = seriesProgram?.synopsisText
        parentalGuidance = seriesProgram?.parentalGuidance

        playbackUrl = MetadataProgram.MetadataHelper.pickTrailerUrl(episodeProgram, seriesProgram)
    }

    /**
     * A catchup location is returned as it is. A scheduled event is looked up for a matching
     * catchup location of its feed item. Every other location type gives null.
     */
    suspend fun resolveContentItem(): FeedItemLocationContext? {
        val contextForContent = epgLocationContext ?: originalLocationContext

        return when (contextForContent.locationRef.type) {
            "catchup" -> {
                contextForContent
            }
            "scheduledevent" -> {
                val context = contextForContent.feedItem
                findCatchupLocation(context)
            }
            else -> null
        }
    }

    /**
     * The result is -1 unless there is a context with a location ref whose routed action reports
     * the ref as playable. Transactional refs first fetch per-asset locations, and these are
     * passed to the resume-position calculation.
     */
    suspend fun resolveRecordingState(
        isOfflineMode: Boolean,
        context: FeedItemLocationContext?
    ) {
        val locRef = context?.locationRef

        val value = if (context != null && locRef != null) {
            val actionType = AppRouter.getAction(context)
            if (actionType != null && (actionType as TellaVanManager).isPlayableType(locRef)) {
                val locations = if (locRef.isTransactional) {
                    PerAssetLocations.fetchLocations(context.feedItem)
                } else {
                    null
                }
                ProgramDetailsFormatter.getResumePosition(isOfflineMode, context, locations)
            } else {
                -1
            }
        } else {
            -1
        }

        // Property 25 is notified only when the percent actually changes.
        if (playBookmarkPercent != value) {
            playBookmarkPercent = value
            // Data-binding property id of the bookmark percent
            notifyPropertyChanged(25)
        }
    }

    /**
     * Combines the parent id and the location's item id. For example, parent 2 and location item 5
     * give 2*31+5 = 67. Long arithmetic wraps on overflow.
     */
    override val itemId: Long get() {
        return parentItemId * 31 + originalLocationContext.locationRef.itemId
    }

    /**
     * Falls back to the original guidance both when there is no EPG context and when that
     * context's guidance is null.
     */
    fun resolveParentalGuidance(): ParentalGuidance? {
        return epgLocationContext?.feedItem?.parentalGuidance
            ?: originalLocationContext.feedItem.parentalGuidance
    }

    /**
     * Because && binds tighter than ||, this is true only when parental control is enabled and
     * either the parental rating blocks the tile, or secured transactions are enabled and the
     * channel is recordable or the rating threshold blocks it.
     */
    override fun isAvailable(context: Context): Boolean {
        val manager = ParentalControlManager.getInstance(context)
        return manager.isEnabled() &&
            (isBlockedByParentalRating(context) ||
                manager.isSecuredTransactionsEnabled() && (hasRecordingSchedule() || isBlockedByRatingThreshold(context)))
    }

    /**
     * The checks run in order. A restricted channel or an adult rating blocks at once. Next, an
     * age value of 0 on the restriction or on the fallback turns the check off. Last, the fallback
     * age is compared with the rating's minimum age.
     */
    fun isBlockedByParentalRating(context: Context): Boolean {
        if (isChannelRestricted()) return true
        val rating = resolveParentalGuidance()?.resolveRating(context, isLive())
        if (rating?.adult == true) return true
        val manager = ParentalControlManager.getInstance(context)
        val restriction = if (isLive()) {
            manager.gamingRestriction
        } else {
            manager.ageRestriction
        }
        if (restriction.restriction?.ageValue == 0) return false
        val fallback = restriction.fallback
        if (fallback?.ageValue == 0) return false
        // A null fallback or a null minimum age gives false. For example, a fallback of 12 with a
        // minimum age of 16 blocks, but a minimum age of 7 does not.
        return fallback != null && rating?.minimumAge?.let { age ->
            fallback.ageValue <= age
        } == true
    }

    fun hasRecordingSchedule(): Boolean {
        return channel?.isRecordableChannel == true
    }

    fun isChannelRestricted(): Boolean = channel?.isRestricted() == true

    /**
     * Unlike isBlockedByParentalRating, this compares the primary restriction, not the fallback.
     * For example, a limit of 16 against a minimum age of 18 gives true, and a null limit or
     * rating gives false.
     */
    fun isBlockedByRatingThreshold(context: Context): Boolean {
        val manager = ParentalControlManager.getInstance(context)
        val restriction = if (isLive()) {
            manager.gamingRestriction
        } else {
            manager.ageRestriction
        }
        val ageLimit = restriction.restriction
        if (ageLimit?.ageValue == 0) return false
        val rating = resolveParentalGuidance()?.resolveRating(context, isLive())
        return ageLimit?.let { restrictionValue ->
            rating?.minimumAge?.let { minAge ->
                restrictionValue.ageValue <= minAge
            }
        } == true
    }

    fun isLive(): Boolean {
        return (epgLocationContext ?: originalLocationContext)
            .locationRef
            .isGame
    }

    /**
     * parentItemId, channel and every mutable field are left out, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as TileData

        if (kind != other.kind) return false
        if (originalLocationContext != other.originalLocationContext) return false

        return true
    }

    override fun hashCode(): Int {
        var result = kind?.hashCode() ?: 0
        result = 31 * result + originalLocationContext.hashCode()
        return result
    }

    override fun toString(): String {
        return "TileData(parentItemId=$parentItemId, kind=$kind, contentKind=$contentKind, title=$title, subtitle=$subtitle, accessibilitySubtitle=$accessibilitySubtitle, imageUrl=$imageUrl, channel=$channel, eventDurationMs=$eventDurationMs, eventProgressMs=$eventProgressMs, hint=$hint, isLoading=$isLoading, playBookmarkPercent=$playBookmarkPercent, metadataBuilt=$metadataBuilt, originalLocationContext=$originalLocationContext, epgLocationContext=$epgLocationContext)"
    }
}
