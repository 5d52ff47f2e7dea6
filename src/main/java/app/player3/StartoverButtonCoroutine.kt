/*
 * Looks for a way to restart the programme now on air. It fetches catchup feed items for `itemId`
 * on the EPG entry's channel and takes the first item. On `Dispatchers.Default` it finds that
 * item's first location that is both airing now and available now. It copies series and season
 * data from the entry's previous feed item, stores the new context on the controls view and
 * enables start-over. Any failure other than cancellation leaves the view unchanged.
 */
package app.player3

import app.feed10.LocationUtils
import app.feed10.ProgramDetailsFormatter
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.ui.player.PlayerControlsView2
import com.alrelio.player.common.Player2
import common.LocationFetcher as CatchupRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class StartoverButtonCoroutine(
    private val epg: Player2.DrmInfo.EpgEntry,
    private val catchupRepository: CatchupRepository,
    private val itemId: String,
    private val controlsView: PlayerControlsView2,
    continuation: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Makes the object usable directly as a coroutine block, for example in `launch`.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            // The programme is looked up on its channel; an entry without a channel asks without one.
            val list = listOfNotNull(epg.channelDetails?.id)
            // Only the first returned feed item is examined; an empty result is treated as
            // failure.
            val catchupFeedItem = catchupRepository.fetchLocations(itemId, "catchup", list).firstOrNull()
                ?: throw Exception("No feedItem for startover")

            val currentLocation = withContext(Dispatchers.Default) {
                catchupFeedItem.locations?.firstOrNull { location ->
                    ProgramDetailsFormatter.isAiringNow(location) && LocationUtils.isAvailableNow(location)
                }
            } ?: throw Exception("No location for startover")

            val previousContext = epg.itemContext as? FeedItemLocationContext
            val previousFeedItem = previousContext?.feedItem
            // If the entry's context is not a `FeedItemLocationContext`, `previousFeedItem` is
            // null and both fields are overwritten with null.
            catchupFeedItem.seriesData = previousFeedItem?.seriesData
            catchupFeedItem.seasonData = previousFeedItem?.seasonData

            val locationContext = FeedItemLocationContext(catchupFeedItem, currentLocation)
            // The location is stored before the button is enabled, so an enabled button already
            // has a location to use.
            controlsView.currentStartOverLocation = locationContext
            controlsView.setStartOverEnabled(true)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Start-over is simply not enabled when no catchup item or location is found
        }
    }
}
