package app.pelmemex

import com.alrelio.raltetro.base.data.model.FeedItemLocationContext

/**
 * Next episode to offer, with its number and playable location.
 */
data class WatchResumeSeriesInfo(
    val show: ResString,
    val episodeNumber: Int,
    val feedItemLocationContext: FeedItemLocationContext
)
