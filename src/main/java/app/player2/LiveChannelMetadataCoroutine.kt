/*
 * Fetches the feed items of a live channel, then builds playback info for each item's primary
 * location in parallel on the IO dispatcher and returns the results as a list.
 */
package app.player2

import app.feed3.FeedItemsManager as FeedItemsLoader
import com.alrelio.raltetro.base.data.model.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.liveChannelMetadataCoroutine(
    channel: Channel,
    playbackInfoBuilder: PlaybackInfoBuilder,
) = run {

    val feedItems = FeedItemsLoader.fetchItems(channel)

    feedItems
        .map { feedItem ->
            async(Dispatchers.IO) {
                val location = feedItem.findPrimaryLocation()
                playbackInfoBuilder.buildPlaybackInfo(channel, location, null, false)
            }

        }
        .awaitAll()

}
