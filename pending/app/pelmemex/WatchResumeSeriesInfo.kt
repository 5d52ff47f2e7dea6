package app.pelmemex

import com.alrelio.raltetro.base.data.model.FeedItemLocationContext

/**
 * episodeNumber is one-based, from list index plus one. Live entries use 0.
 */
class WatchResumeSeriesInfo(
    val show: WatchResumeType?,
    val episodeNumber: Int,
    val location: FeedItemLocationContext) {

}
