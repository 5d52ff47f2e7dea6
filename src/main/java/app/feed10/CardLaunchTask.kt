/*
 * Opens the TV card screen for a feed item when invoked, passing the card type and key from its
 * CardConfig and an optional transition image id.
 */
package app.feed10

import android.content.Context
import app.tile.TileData
import app.tile.TileImage
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.ui.card.tv.CardActivityTV

class CardLaunchTask(val context: Context, val item: FeedItem, action: CardConfig, val tileData: TileData) :
    () -> Unit {
    val action: TileConfig = action

    override fun invoke() {
        // The cast narrows the TileConfig-typed field so cardType and key can be read; the
        // constructor only accepts a CardConfig.
        this.action as CardConfig
        val images = if (tileData.kind == TileImage.SERIES) tileData.originalImages else tileData.programImages
        CardActivityTV.IntentLauncher.start(
            context,
            item,
            cardType = action.cardType,
            cardKey = action.key,
            cardTransitionImageId = images?.firstOrNull { it.tags?.contains("no-text") == true }?.id
        )
    }
}
