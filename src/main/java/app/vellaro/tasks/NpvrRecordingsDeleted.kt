/*
 * Event payload naming the feed item whose recordings were deleted.
 */
package app.vellaro.tasks

import com.alrelio.raltetro.base.data.model.FeedItem

data class NpvrRecordingsDeleted(
    val feedItem: FeedItem,
)
