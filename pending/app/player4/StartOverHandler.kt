package app.player4

import androidx.leanback.media.PlaybackTransportControlGlue as g_2
import app.feed.FeedRepository
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.ui.player.tv.PlayerControlsViewForTelevision
import com.alrelio.player.common.Player2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class StartOverHandler(
    private val playerSession: Player2.DrmInfo.PlayerListener,
    private val repository: FeedRepository,
    private val channelId: String,
    private val playerView: PlayerControlsViewForTelevision<g_2>,
) {
    suspend fun handleStartOverButton() {
        try {
            // Find the feedItem in the chosen feed
            val startOverFeedId = playerSession.startOverInfo?.feedId
            // The list is empty when the session has no start-over feed id, and fetchItem is still
            // called with it.
            val feedIdList = listOfNotNull(startOverFeedId)

            val feedItem = repository.fetchItem(channelId, "catchup", feedIdList)
                ?: throw Exception("No feedItem for startover of $channelId")

            // Find the location that is live in this feedItem
            val location = withContext(Dispatchers.Default) {
                // Runs on Dispatchers.Default. A null result aborts through the catch-all below.
                LiveLocationFinder(feedItem).find()
            } ?: throw Exception("No location for startover of $channelId")

            // Grab hold of the seriesData+seasonData (via current location) and attach it to the new feedItem.
            val startOverLocationContext: FeedItemLocationContext? = playerSession.tag as FeedItemLocationContext?

            feedItem.seriesData = startOverLocationContext?.feedItem?.seriesData
            // Both fields are overwritten with null when the tag holds no context. A tag of
            // another type throws ClassCastException, which the catch below swallows.
            feedItem.seasonData = startOverLocationContext?.feedItem?.seasonData

            // Put these into something the player can consume
            val startOverPlayerLaunchData = FeedItemLocationContext(feedItem, location)

            // Now simply update the on-screen player with the new state
            playerView.locationContext = startOverPlayerLaunchData
            // Applies the view's current state again after its location context has been replaced.
            playerView.applyState(playerView.state, true)
        } catch (cancellation: CancellationException) {
            // Rethrown so that coroutine cancellation is not absorbed by the catch-all below.
            throw cancellation
        } catch (ex: Exception) {
            // Failures are ignored
        }
    }
}
