/*
 * Gathers playback details in mutable properties, and load turns them into a PlaybackAction with
 * normalised type strings. Set the properties before calling load. setFeedItemLocation replaces
 * the feed item and the location together, and setPlayerType maps a session kind to a player
 * label.
 */
package app.analytics

import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import app.device2.SessionType
import app.player2.PlayerFactory2

class PlaybackActionBuilder : TitleLoader {
    var player: String? = null
    var channel: String? = null
    var feedItem: FeedItem? = null
    var location: FeedItemLocationAll? = null
    var isTrailer: Boolean = false
    var isStartOver: Boolean = false

    suspend override fun load(): TitleInfo {
        // An explicitly set location wins; otherwise the feed item's primary location is used, and
        // either may be null.
        val location = location ?: feedItem?.findPrimaryLocation()?.locationRef
        val type = location?.id?.run { FeedItemLocationAll.TypeResolver.parseType(this) }
        val feedType = if (isTrailer) "trailer" else type
        // Start-over beats trailer. For example, "svod" gives "vod" and "scheduledevent" gives
        // "live", while unknown types pass through unchanged.
        val playbackType = if (isStartOver) "startover" else when {
            isTrailer -> "trailer"
            type == "tvod" || type == "svod" || type == "est" -> "vod"
            type == "channel" || type == "scheduledevent" -> "live"
            else -> type
        }
        return PlaybackAction(
            player = player,
            channel = Analytics.takeChannelName(channel, location, feedItem),
            title = Analytics.takeTitle(feedItem),
            type = feedType,
            playbackType = playbackType
        )
    }

    fun setFeedItemLocation(l: FeedItemLocationContext?) {
        this.feedItem = l?.feedItem
        this.location = l?.locationRef
    }

    fun setPlayerType(type: SessionType) {
        this.player = when (type) {
            // Local sessions report the default player's subtitleUrl instead of a fixed label.
            SessionType.Local -> PlayerFactory2.createDefaultPlayer().subtitleUrl
            SessionType.Chromecast -> "chromecast"
            SessionType.Netbox -> "netbox"
            SessionType.SamsungSmartview -> "samsungtv"
            SessionType.LgConnectSdk -> "lgtv"
        }
    }
}
