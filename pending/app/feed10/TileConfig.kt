package app.feed10

import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint

/**
 * What a tile click opens, as ItemClickResolver resolves it from the widget's onItemClick.
 */
sealed class TileConfig

/** The card of [episodeFeedItem], of the given card type and key. */
data class CardConfig(val cardType: String?, val key: String?, val episodeFeedItem: FeedItem?) : TileConfig()

/** The card of [episodeFeedItem], loaded from [endpoint]. */
data class HubCardConfig(val episodeFeedItem: FeedItem?, val endpoint: PlatformApiEndpoint?, val cardType: String?) : TileConfig()

/** The hub [hubKey] of the channels [channelIds], opened on [feedItem]. */
data class ChannelHubConfig(val hubKey: String?, val feedItem: FeedItem?, val channelIds: List<String>) : TileConfig()

/** The hub of [feedItem], loaded from [endpoint]. */
data class HubConfig(val feedItem: FeedItem?, val endpoint: PlatformApiEndpoint?, val hubId: String?) : TileConfig()

/** Playback of [episodeFeedItem]'s primary location, with the provider app's deep-link key if any. */
data class PlayerConfig(val feedItem: FeedItem?, val episodeFeedItem: FeedItem?, val deeplinkKey: String?) : TileConfig()

/** A click that opens nothing. */
object NoPlaybackAction : TileConfig()
