package filters

import app.core.MainApplication
import app.events.Logger2
import app.feed10.BookmarkRangeFilter
import app.feed10.BroadcastWindowFilter
import app.feed10.ChannelIdFilter
import app.feed10.CurrentlyLiveFilter
import app.feed10.FinishedFilter
import app.feed10.NotStartedFilter
import app.feed10.OngoingFilter
import app.feed10.OngoingToleranceFilter
import app.feed10.ParentalRatingFilter
import app.feed10.StartTimeFilter
import app.feed10.UpcomingFilter
import app.service.ParentalControlManager
import app.tellavan.TellaVanStore
import com.alrelio.raltetro.base.data.model.FeedItemLocationFilter
import com.alrelio.raltetro.base.data.model.Operation

/**
 * Builds the location filter of a feed's "filter" operation ({"op": name, "args": [...]}, nested
 * operations as arguments, numbers read as doubles).
 *
 * No file names the server's op names: the names below are derived from the filter classes' own
 * names (OngoingFilter -> "ongoing", ...) and "and"/"or"/"not" combine nested operations. They are
 * a guess to review against the feeds' real filters. An unknown op keeps every location.
 */
object FeedFilters {

    @JvmStatic
    fun create(filter: Operation): FeedItemLocationFilter {
        val args = filter.args.orEmpty()
        val now = System.currentTimeMillis()
        return when (filter.op) {
            "and" -> args.filterIsInstance<Operation>().map { create(it) }
                .let { parts -> FeedItemLocationFilter { context -> parts.all { it.matches(context) } } }
            "or" -> args.filterIsInstance<Operation>().map { create(it) }
                .let { parts -> FeedItemLocationFilter { context -> parts.any { it.matches(context) } } }
            "not" -> (args.firstOrNull() as? Operation)?.let { create(it) }
                .let { part -> FeedItemLocationFilter { context -> part?.matches(context) != true } }
            "ongoing" -> OngoingFilter(number(args, 0, 0.0))
            "ongoingTolerance" -> OngoingToleranceFilter(number(args, 0, 0.0))
            "parentalRating" -> MainApplication.instance.let { app ->
                ParentalRatingFilter(ParentalControlManager.getInstance(app).isEnabled(), app, number(args, 0, 0.0).toInt())
            }
            "finished" -> FinishedFilter(now)
            "notStarted" -> NotStartedFilter(now)
            "currentlyLive" -> CurrentlyLiveFilter(now)
            "upcoming" -> UpcomingFilter(number(args, 0, 0.0))
            "startTime" -> StartTimeFilter(now, number(args, 0, 0.0))
            "bookmarkRange" -> BookmarkRangeFilter(TellaVanStore.getInstance(), number(args, 0, 0.0), number(args, 1, 100.0))
            "broadcastWindow" -> BroadcastWindowFilter(now, number(args, 0, 0.0))
            "channelId" -> ChannelIdFilter(args.firstOrNull() as? String)
            else -> {
                Logger2.w("Unknown feed filter op '${filter.op}', locations kept")
                FeedItemLocationFilter { true }
            }
        }
    }

    private fun number(args: List<Any?>, index: Int, default: Double): Double =
        (args.getOrNull(index) as? Number)?.toDouble() ?: default
}
