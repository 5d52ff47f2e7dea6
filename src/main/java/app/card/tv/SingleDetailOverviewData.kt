/*
 * Mutable view state for the recording card; every field starts null and is filled by
 * showPlaybackInfo before each update.
 */
package app.card.tv

import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.Location

data class SingleDetailOverviewData(
    var assetId: String? = null,
    var bestScoreLocation: FeedItemLocationAll? = null,
    var matchingRecLocation: FeedItemLocationAll? = null,
    var matchingScheduledRecLocation: FeedItemLocationAll? = null,
    var locations: List<Location>? = null
) : ViewState()
