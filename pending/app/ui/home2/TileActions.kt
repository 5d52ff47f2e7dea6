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
 * Opens a TV home tile as its section's item click says: a card, a hub, a channel hub or the player,
 * as a phone tile's click does (TileViews.routeTileClick), without the phone's intro overlay.
 */
object TileActions {
    fun openTile(context: Context, item: SectionData) {
        val tileData = item.tileData
        val original = tileData.originalLocationContext.feedItem
        val shown = tileData.epgLocationContext?.feedItem ?: original
        val open: () -> Unit = when (val config = ItemClickResolver.resolveForWidget(item.section, original, shown)) {
            is CardConfig -> {
                { config.episodeFeedItem?.let { CardActivityTV.IntentLauncher.start(context, it, config.cardType, config.key, null) } }
            }
            is HubCardConfig -> {
                { config.episodeFeedItem?.let { CardActivityTV.IntentLauncher.startWithEndpoint(context, it, config.cardType, config.endpoint, null) } }
            }
            is ChannelHubConfig -> {
                { TileViews.openHub(context, null, ArrayList(config.channelIds), config.hubKey, null, null, config.feedItem) }
            }
            is HubConfig -> {
                { TileViews.openHub(context, null, null, config.hubId, null, config.endpoint, config.feedItem) }
            }
            is PlayerConfig -> {
                // The player opens the item without a parental access request, as on the phone.
                AppRouter.openItem(context, config.episodeFeedItem?.findPrimaryLocation())
                return
            }
            else -> return
        }
        ParentalControlManager.getInstance(context).requestAccess(context, tileData, item.section, onGranted = open)
    }
}
