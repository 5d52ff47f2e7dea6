/*
 * Fetches the feed item for a tile's channel and shows it in the graphic with no trailer URL. A
 * channel with no id skips the fetch.
 */
package app.ui5

import androidx.lifecycle.lifecycleScope
import app.feed3.FeedRepository
import app.events.Logger2 as Logger
import app.tile.TileData
import app.ui.clicks.findAppCompatActivity
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.ui.custom.PictureInGraphic
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

suspend fun updateChannelPresenterDataAsync(presenterData: TileData, graphic: PictureInGraphic) {
	var feedItem2: FeedItem?

	var channel = presenterData.channel
	try {
		val channel2 = channel
		val feedItem = channel2?.id?.let {
			FeedRepository.getFeedItem(channel2, 1, null)
		}
		// Fall back to the item built from the tile when no feed item was fetched
		feedItem2 = feedItem ?: PictureInGraphic.extractFeedItem(presenterData)

		graphic.setFeedItem(feedItem2, null)

	} catch (e: Exception) {
		// Rethrowing cancellation lets the coroutine stop instead of logging it as a failure.
		when (e) {
			is CancellationException -> throw e
			is FeedRepository.FeedException -> {
				// A feed error is retried by running this whole function again.
				Logger.warning(e, "Retry")

				// If no AppCompatActivity is found from the graphic's context, no retry is
				// scheduled.
				findAppCompatActivity(graphic.context)?.lifecycleScope?.launch { updateChannelPresenterDataAsync(presenterData, graphic) }

			}
			else -> Logger.error(e, "Failed to get metadata for ${channel?.id}")
		}
	}
}
