/*
 * Opens the TV card screen for a feed item when invoked, using the card type and endpoint from its
 * HubCardConfig and an optional transition image id.
 */
package app.feed10

import android.content.Context
import app.tile.TileData
import app.tile.TileImage
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.ui.card.tv.CardActivityTV

class EndpointCardLaunchTask(val context: Context, val item: FeedItem, action: HubCardConfig, val tileData: TileData) :
    () -> Unit {
    val action: TileConfig = action

    override fun invoke() {
        this.action as HubCardConfig
        // Series tiles search their original images and all other kinds search program images; the
        // first image tagged "no-text" is used, or null when none matches.
        val images = if (tileData.kind == TileImage.SERIES) tileData.originalImages else tileData.programImages
        CardActivityTV.IntentLauncher.startWithEndpoint(
            context,
            item,
            cardType = action.cardType,
            cardEndpoint = action.endpoint,
            cardTransitionImageId = images?.firstOrNull { it.tags?.contains("no-text") == true }?.id
        )
    }
}
