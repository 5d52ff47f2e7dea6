/*
 * Models one watch-content analytics event and builds it from player state. The Builder's fields
 * are set first. load then picks a location, derives an event type and a playback type from it and
 * the flags, asks Analytics for the channel name and title, and packs everything into a
 * WatchContent.
 */
package app.analytics

import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll

class WatchContent(
    val player: String?,
    val channel: String,
    val title: String,
    val type: String?,
    val playbackType: String?
) : TitleInfo {
    override val mode = Analytics.AnalyticsCategory.watch_content
    /**
     * Built on first access and reused afterwards.
     */
    private val attributes: List<Pair<Analytics.AnalyticsParameter, String?>> by lazy {
        listOf(
            Analytics.AnalyticsParameter.player to player,
            Analytics.AnalyticsParameter.channel to channel,
            Analytics.AnalyticsParameter.title to title,
            Analytics.AnalyticsParameter.type to type,
            Analytics.AnalyticsParameter.playbackType to playbackType
        )
    }

    override val titleParts: List<Pair<Analytics.AnalyticsParameter, String?>>
        get() = attributes

    class Builder : TitleLoader {
        var playerName: String? = null
        var channel: String? = null
        var isStartOver: Boolean = false
        var feedItem: FeedItem? = null
        var location: FeedItemLocationAll? = null
        var isTrailer: Boolean = false
        override suspend fun load(): TitleInfo? {
            // An explicit location wins over the feed item's primary location; with neither, both
            // derived types start from null.
            val loc = location ?: feedItem?.findPrimaryLocation()?.locationRef
            val locationType = loc?.id?.let{
                return@let FeedItemLocationAll.TypeResolver.parseType(it)
            }
            val eventType =
                if (isTrailer) "trailer"
                else locationType
            // Start-over outranks trailer; otherwise svod gives vod, scheduledevent gives live,
            // and any other value, null included, passes through.
            val type = if (isStartOver) "startover" else if (isTrailer) "trailer" else {
                when (locationType) {
                    "est", "svod", "tvod" -> "vod"
                    "channel", "scheduledevent" -> "live"
                    else -> locationType
                }
            }
            val contentChannel = Analytics.takeChannelName(
                channel,
                loc,
                feedItem
            )
            val contentTitle = Analytics.takeTitle(feedItem)

            // The event type fills the type slot and the folded type fills the playbackType slot.
            return WatchContent(
                playerName,
                contentChannel,
                contentTitle,
                eventType,
                type
            )
        }

    }
}
