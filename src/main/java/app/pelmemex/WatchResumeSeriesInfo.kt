package app.pelmemex

import com.alrelio.raltetro.base.data.model.FeedItemLocationContext

/**
 * Next episode to offer, with its number and playable location.
 * episodeNumber is one-based, from list index plus one. Live entries use 0.
 */
data class WatchResumeSeriesInfo(
    val show: WatchResumeType?,
    val episodeNumber: Int,
    val location: FeedItemLocationContext) {
    /** What the resume button does: watch from the start, resume, or go live. */
    val action: WatchResumeType? get() = show

}
