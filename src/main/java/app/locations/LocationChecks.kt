package app.locations

import app.feed10.LocationUtils
import app.feed10.ProgramDetailsFormatter
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll

/** A location is live while its programme airs now. */
fun FeedItemLocationAll.isLive(): Boolean = ProgramDetailsFormatter.isAiringNow(this)

/** A location is playable while it is available now. */
fun FeedItemLocationAll.isPlayable(): Boolean = LocationUtils.isAvailableNow(this)
