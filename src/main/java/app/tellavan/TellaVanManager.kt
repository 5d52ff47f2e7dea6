/*
 * Keeps per-title viewing status and bookmarks in TellaVanStore and exposes them through
 * ViewingHistoryHandler. Every method reaches the store through getStore, which builds it on first
 * use. Reads look up a feed item's status and fall back to -1 or 0 when there is none.
 * updateBookmark merges a new position into the title's existing status, or into a new one, and
 * reset empties the store and posts TellaVanChangedEvent on the default EventBus.
 */
package app.tellavan

import app.api.ViewingHistoryHandler
import app.diamond.ServiceSupplier
import app.feed10.ProgramDetailsFormatter
import tellavan.ViewingStatusQuery
import app.personaldata.sync.PersonalDataManager
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.TellaVanId
import com.alrelio.raltetro.base.data.model.TellaVanLocationId
import com.alrelio.raltetro.base.data.model.ViewingStatus
import events.TellaVanChangedEvent
import org.greenrobot.eventbus.EventBus

object TellaVanManager : ViewingHistoryHandler {

    /**
     * The store is built on first use, and getStore throws ClassCastException if the supplier
     * yields anything other than TellaVanStore.
     */
    private val lazyStore = lazy(ServiceSupplier(1))

    /**
     * Location types counted as playable; matching is exact and case-sensitive.
     */
    private val VIEWING_TYPES = setOf("catchup", "recording", "tvod", "est", "svod")

    fun getStore(): TellaVanStore = lazyStore.value as TellaVanStore

    override fun reset() {
        val store = getStore()
        store.store.fetchCached(ViewingStatusQuery(), true)
        // Clearing comes after the refresh call and before TellaVanChangedEvent is created.
        store.store.replaceAll(emptyMap<Any, Any>())
        EventBus.getDefault().post(TellaVanChangedEvent())
    }

    override fun removeItem(locationContext: FeedItemLocationContext) {
        val feedItem = locationContext.feedItem
        // Nothing is saved when the item has no display title or no stored status; otherwise the
        // existing status is saved again under the title's id with the flag false.
        val displayTitle = feedItem.getDisplayTitle() ?: return
        val store = getStore()
        val status = store.getStatus(feedItem) ?: return
        store.saveStatus(TellaVanId(displayTitle).id, status, false)
    }

    override fun refresh() {
        // The result is discarded; the call only forces the lazy store to be built, and its cast
        // checked, before the personal data refresh.
        getStore()
        val pdm = PersonalDataManager.getInstance()
        pdm.refresh(ViewingStatusQuery(), false)
    }

    override fun getBookmarkPercent(locationContext: FeedItemLocationContext): Int {
        val feedItem = locationContext.feedItem
        // -1 marks a missing status, which keeps it apart from a real 0 percent.
        val status = getStore().getStatus(feedItem) ?: return -1
        return status.getBookmarkPositionPercent(feedItem)
    }

    fun getBookmarkMs(locationContext: FeedItemLocationContext): Long {
        val feedItem = locationContext.feedItem
        // Here a missing status gives 0, which cannot be told apart from a bookmark at the start.
        val status = getStore().getStatus(feedItem) ?: return 0L
        return status.getBookmarkPositionMs(feedItem)
    }

    fun isPlayableType(locationRef: FeedItemLocationAll): Boolean {
        return VIEWING_TYPES.contains(locationRef.type)
    }

    fun updateBookmark(
        locationContext: FeedItemLocationContext,
        extra: Location?,
        position: Long,
        duration: Int,
    ) {
        val store = getStore()
        val feedItem = locationContext.feedItem
        val locationRef = locationContext.locationRef

        // Values from extra take priority over the location reference, both for the channel id and
        // for the content id below.
        val channelEpgId = extra?.channelEpgId ?: locationRef?.channelEpgId
        var feedItemId: String? = null
        var displayTitle: String? = null
        if (feedItem != null) {
            displayTitle = feedItem.getDisplayTitle()
            feedItemId = feedItem.id
        }

        // Returns without saving when neither source has a content id, or when the feed item is
        // null or untitled.
        val contentId = extra?.id ?: locationRef?.id ?: return
        if (displayTitle == null) return

        val isoTime = ProgramDetailsFormatter.formatFloorDate(
            System.currentTimeMillis(),
            0L,
        )

        val historyId = TellaVanId(displayTitle)
        val snapshot = store.store.snapshot()
        // The status is looked up under the display title's id, and a new one is created when none
        // exists.
        var viewingStatus = snapshot[historyId.id] as ViewingStatus?
        if (viewingStatus == null) {
            viewingStatus = ViewingStatus(historyId, isoTime, -1, 0)
        }

        // The bookmark is keyed by the feed item id when there is one and by the title otherwise.
        // Example: title "Show" with item id "42" stores the status under TellaVanId("Show") but
        // the bookmark under TellaVanId("42").
        val effectiveFeedItemId = feedItemId ?: displayTitle
        val effectiveHistoryId = TellaVanId(effectiveFeedItemId)
        viewingStatus.setBookmarkPosition(
            channelEpgId,
            effectiveHistoryId,
            TellaVanLocationId(contentId, effectiveHistoryId),
            position,
            duration,
            isoTime,
        )
        viewingStatus.setMaxWatchingStatusPercent(effectiveHistoryId, duration, isoTime)
        store.updateStatus(historyId, viewingStatus)
    }
}
