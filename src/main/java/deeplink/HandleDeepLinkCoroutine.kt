/*
 * Opens the screen for a feed item reached through a deep link; DeepLinkManager.handle runs it on
 * the main dispatcher once a matching item has been fetched. invokeSuspend first records an
 * open-deeplink analytics event unless the link suppresses analytics. It then asks
 * ItemClickResolver for a tile configuration and dispatches on its type. Hub configurations go
 * through DeepLinkManager.openHub, card configurations start a card activity (the TV variant on
 * tablets), and player configurations open the item's primary location. Any other configuration,
 * including null, opens nothing.
 */
package deeplink

import app.analytics.Analytics
import app.analytics.SelectAction
import android.content.Context
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.ui.card.CardActivity
import com.alrelio.raltetro.ui.card.tv.CardActivityTV
import app.common.CommonAppManager
import app.feed10.CardConfig
import app.feed10.ChannelHubConfig
import app.feed10.HubCardConfig
import app.feed10.HubConfig
import app.feed10.ItemClickResolver
import app.feed10.PlayerConfig
import app.feed10.TileConfig
import app.service.AppRouter

internal class HandleDeepLinkCoroutine(
    val manager: DeepLink,
    val feedItem: FeedItem,
    val context: Context
) {

    suspend fun invokeSuspend() {
        if (!manager.isAnalyticsSuppressed) {
            // The event describes the item's primary location; when none is found, its feed item
            // and location stay null.
            val item = feedItem.findPrimaryLocation()
            SelectAction(Analytics.ConsentAction.openDeeplink).also {
                it.feedItem = item?.feedItem
                it.location = item?.locationRef
                it.origin = manager.origin
                Analytics.track(it)
            }
        }
        val isTablet = CommonAppManager(context).isTablet
        // Resolved from the feed item alone, with no widget context; a null result falls to the
        // else branch.
        val tileConfig: TileConfig? = ItemClickResolver.resolveForWidget(null, null, feedItem)

        when (tileConfig) {
            is HubConfig -> {
                val hubId: String? = tileConfig.hubId
                // A 400x300 image is requested for the hub header; a missing options provider
                // leaves imageUrl null.
                val imageUrl = AppRouter.getOptions(tileConfig.feedItem)
                    ?.getImageUrl(context, tileConfig.feedItem?.id, 400, 300, true, null)
                // The hub id is passed in the channel id slot, with no channel data or hub key.
                DeepLinkManager.openHub(context, hubId, null, null, imageUrl, tileConfig.endpoint, tileConfig.feedItem)
            }
            is HubCardConfig -> {
                // Nothing is launched when the configuration has no episode feed item.
                tileConfig.episodeFeedItem?.let { feed ->
                    if (isTablet) {
                        CardActivityTV.IntentLauncher.startWithEndpoint(context, feed, tileConfig.cardType, tileConfig.endpoint, null)
                    } else {
                        CardActivity.CardLauncher.startWithEndpoint(context, feed, tileConfig.cardType, tileConfig.endpoint)
                    }
                }
            }
                        is CardConfig -> {
                // Unlike the hub card branch, this one passes the configuration key instead of an
                // endpoint.
                tileConfig.episodeFeedItem?.let { feed ->
                    if (isTablet) {
                        CardActivityTV.IntentLauncher.start(context, feed, tileConfig.cardType, tileConfig.key, null)
                    } else {
                        CardActivity.CardLauncher.startWithFeed(context, feed, tileConfig.cardType, tileConfig.key)
                    }
                }
            }
            is ChannelHubConfig -> DeepLinkManager.openHub(
                context,
                tileConfig.feedItem?.id,
                ArrayList(tileConfig.channelIds),
                tileConfig.hubKey,
                AppRouter.getOptions(tileConfig.feedItem)
                    ?.getImageUrl(context, tileConfig.feedItem?.id, 400, 300, true, null),
                null, // No endpoint for channel hubs
                null  // No feedItem for channel hubs
            )
            is PlayerConfig -> {
                // Open the primary location of the item, if any
                AppRouter.openItem(context, tileConfig.episodeFeedItem?.findPrimaryLocation())
            }
            else -> Unit
        }
    }

}
