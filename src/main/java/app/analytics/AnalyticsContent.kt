package app.analytics

import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll

/**
 * The channel reported for content: the given one, else the location's channel, else that of the
 * feed item's primary location; empty when none is known.
 */
fun Analytics.takeChannelName(channel: String?, location: FeedItemLocationAll?, feedItem: FeedItem?): String =
    channel ?: location?.channelEpgId ?: feedItem?.findPrimaryLocation()?.locationRef?.channelEpgId ?: ""

/**
 * The title reported for content: the feed item's first title; empty when it has none.
 */
fun Analytics.takeTitle(feedItem: FeedItem?): String = feedItem?.titles?.firstOrNull()?.value ?: ""
