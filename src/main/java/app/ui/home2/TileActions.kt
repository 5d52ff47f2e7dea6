/*
 * Turns a tap on a TV section tile into navigation. The tile's feed items are resolved against the
 * section into a click config up front. Only after parental access is granted does that config's
 * type open a card screen, a hub or the player, and any other config opens nothing.
 */
package app.ui.home2

import android.content.Context
import app.content.TileViews
import app.feed10.CardConfig
import app.feed10.ChannelHubConfig
import app.feed10.HubCardConfig
import app.feed10.HubConfig
import app.feed10.ItemClickResolver
import app.feed10.PlayerConfig
import app.service.AppRouter
import app.service.ParentalControlManager
import com.alrelio.raltetro.ui.card.tv.CardActivityTV
import tv.presenter.SectionData

/**
 * Opens a tile of a TV section row: the section's item-click setting picks a card, a hub or the
 * player, and the parental check of the section runs first.
 */
object TileActions {

    fun openTile(context: Context, item: SectionData) {
        val tileData = item.tileData
        val section = item.section
        val feedItem = tileData.originalLocationContext.feedItem
        // The item shown falls back to the original location's feed item when the tile has no
        // guide location context.
        val shownItem = tileData.epgLocationContext?.feedItem ?: feedItem
        val config = ItemClickResolver.resolveForWidget(section, feedItem, shownItem)
        // The when runs only inside onGranted, so a refused check opens nothing; a card config
        // with a null episode feed item also opens nothing.
        ParentalControlManager.getInstance(context).requestAccess(context, tileData, section, onGranted = {
            when (config) {
                is CardConfig -> config.episodeFeedItem?.let {
                    CardActivityTV.IntentLauncher.start(context, it, config.cardType, config.key, null)
                }
                is HubCardConfig -> config.episodeFeedItem?.let {
                    CardActivityTV.IntentLauncher.startWithEndpoint(context, it, config.cardType, config.endpoint, null)
                }
                is ChannelHubConfig -> TileViews.openHub(context, null, ArrayList(config.channelIds), config.hubKey, null, null, config.feedItem)
                is HubConfig -> TileViews.openHub(context, null, null, config.hubId, null, config.endpoint, config.feedItem)
                is PlayerConfig -> AppRouter.openItem(context, config.episodeFeedItem?.findPrimaryLocation())
                else -> Unit
            }
        })
    }
}
