package app.feed10

import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint

/**
 * What a click on a tile does, as [ItemClickResolver] reads it from the widget's onItemClick: open
 * a card, a card from an endpoint, a hub of channels, a hub, the player, or nothing.
 */
sealed interface TileConfig

/** Opens the card of [episodeFeedItem], of the given card type and key. */
data class CardConfig(val cardType: String?, val key: String?, val episodeFeedItem: FeedItem?) : TileConfig

/** Opens the card of [episodeFeedItem] whose data comes from [endpoint]. */
data class HubCardConfig(val episodeFeedItem: FeedItem?, val endpoint: PlatformApiEndpoint?, val cardType: String?) : TileConfig

/** Opens the hub [hubKey] of the channels [channelIds] found in [feedItem]. */
data class ChannelHubConfig(val hubKey: String?, val feedItem: FeedItem?, val channelIds: List<String>) : TileConfig

/** Opens the hub whose content comes from [endpoint]. */
data class HubConfig(val feedItem: FeedItem?, val endpoint: PlatformApiEndpoint?, val hubId: String?) : TileConfig

/** Plays [episodeFeedItem]; [deeplinkKey] names the provider app's page to open, if any. */
data class PlayerConfig(val feedItem: FeedItem?, val episodeFeedItem: FeedItem?, val deeplinkKey: String?) : TileConfig

/** A click that does nothing. */
object NoPlaybackAction : TileConfig
