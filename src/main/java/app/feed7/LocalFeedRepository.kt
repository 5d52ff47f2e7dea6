/*
 * Scores and orders local feed items and fetches items for lists of ids. applyScoringToFeed runs
 * applyScoring on each item when the feed has scoring operations, then sorts the items.
 * applyScoring turns the operations into values, puts them at the front of each scored location's
 * score list, and recurses into child elements. loadItemsForIds requests each id in turn from its
 * AppRouter details and maps each response to feed items. The companion maps are shared by all
 * instances.
 */
package app.feed7

import android.content.Context
import app.net.converter.PlaybackUrlBuilder
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.LocalFeed
import com.alrelio.raltetro.base.data.model.LocalFeedScoringOperation
import com.alrelio.raltetro.base.data.model.PlaybackHistory.LastPlayedSource
import java.util.regex.Pattern
import app.util.ChannelIdParser
import app.retry.RetryMapper
import app.service.AppRouter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.random.Random
import app.feed10.ProgramDetailsFormatter
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.base.data.model.BundleMap

class LocalFeedRepository(val context: Context, val feedEndpoint: BundleMap?) {

    companion object {
        val feedCache = LinkedHashMap<String, Any>()
        /**
         * Filled by FeedItemMapper and keyed by the dmsapp URI of each application.
         */
        val feedItemsByKey = LinkedHashMap<String, com.alrelio.raltetro.base.data.model.DmsApplication>()
        val channelManager = ChannelListManager

        @JvmStatic
        fun applyScoringToFeed(
            repository: LocalFeedRepository,

            feed: LocalFeed,

            items: List<FeedItem>,

            LastPlayedMap: Map<String, LastPlayedSource>?
        ): List<FeedItem> {
            val scoring = feed.scoring
            if (scoring.isNotEmpty()) {
                // Each item's cache is cleared before scoring and released afterwards. With no
                // scoring operations, the items are only sorted.
                items.forEach {
                    it.clearCache()
                    applyScoring(scoring, it, LastPlayedMap?.get(it.id))
                    it.releaseRecursively()
                }
            }
            // A list that is mutable at runtime is sorted in place, so the caller's list changes
            // order. Any other list is copied first. Sorting uses FeedItem's natural ordering.
            val sorted = (items as? MutableList<FeedItem>) ?: items.toMutableList()
            sorted.sort()
            return sorted
        }


        /**
         * Locations with a null score list are skipped. Some operations add no value: const
         * without arguments, favouriteChannel when the feature is off, and unknown operators. The
         * values that follow then sit one position earlier.
         */
        @JvmStatic
        fun applyScoring(
            scoring: List<LocalFeedScoringOperation>,

            item: FeedItem,

            recordedLastPlayedTime: LastPlayedSource?
        ) {
            item.locations?.forEach { loc ->
                val locationForEveryone = loc.score

                val pathId = loc.id

                if (locationForEveryone != null) {
                    val values = mutableListOf<Any>()
                    scoring.forEach {
                        val scoringId = it.op

                        val constParts = it.args

                        // True only for order "asc". Every other order negates the time and lcn
                        // values, so larger ones come first. Example: a lastPlayedTime of 5000 ms
                        // becomes -5000.0.
                        val scoringIsReversed = it.order == "asc"

                        when (scoringId) {

                            "random" -> {

                                // "session" is stable for the whole app run, and "now" is stable
                                // within a time window. Any other first argument, including none,
                                // draws a new value in 0 until 2^31 on every call.
                                val method = constParts?.firstOrNull()

                                values += when (method) {

                                    "session" -> seededRandom("$sessionId-$pathId")

                                    "now" -> seededRandom(pathId,
                                        constParts?.let { p ->
                                            if (p.size > 1) p.subList(1, p.size) else null
                                        }
                                    )

                                    else -> Random.nextLong(0L, 2147483648L)
                                }
                            }

                            "lcn" -> {

                                // A location with no matching channel gets Int.MAX_VALUE whatever
                                // the order.
                                ProgramDetailsFormatter.findChannelForItem(loc)?.let { lcn ->
                                    values += lcn.lcn.let { if (scoringIsReversed) it else -it }
                                } ?: values.add(Int.MAX_VALUE)
                            }

                            "const" -> {

                                // The first argument is added unchanged, whatever its type.
                                constParts?.firstOrNull()?.let { constValue ->
                                    values += constValue
                                }
                            }

                            "lastPlayedTime" -> {

                                // A missing source or a missing time counts as 0.
                                val lastPlayed = recordedLastPlayedTime
                                    ?.getLastPlayedTimeMs(item.id, pathId) ?: 0L
                                values += lastPlayed.toDouble().let { if (scoringIsReversed) it else -it }
                            }

                            "broadcastTime" -> {

                                // A missing start date counts as 0, the same as for
                                // availabilityTime below.
                                val broadcastTs = loc.getEffectiveStartDate()?.time ?: 0L
                                values += broadcastTs.toDouble().let { if (scoringIsReversed) it else -it }
                            }

                            "availabilityTime" -> {

                                val availableTs = loc.availabilityStartDate?.time ?: 0L
                                values += availableTs.toDouble().let { t -> if (scoringIsReversed) t else -t }
                            }

                            "favouriteChannel" -> {

                                if (ChannelListManager.isFavouriteFeatureEnabled()) {

                                    values += loc.channelEpgId.let { cid ->

                                        val isFavourite = ChannelListManager.isFavouriteChannel(cid)

                                        // Favourites score 1 with "asc" and -1 otherwise. All
                                        // other channels score 0.
                                        if (scoringIsReversed) { if (isFavourite) 1 else 0 } else { if (isFavourite) -1 else 0 }
                                    }
                                }
                            }

                            else -> timber.log.Timber.Forest.d("                makeScoring: scoring operator '$scoringId' not handled!")
                        }
                    }
                    // Inserted at index 0, so these values come before anything already in the
                    // list, such as the order, label and id from FeedItemMapper.
                    locationForEveryone.addAll(0, values)
                }
            }

            // Child elements are scored with the same operations and the same last-played source.
            item.elements?.forEach { applyScoring(scoring, it, recordedLastPlayedTime) }
        }

        /**
         * Compiled on first use. The greedy .+ makes group 1 the text after the last '?', ',' or
         * ';' that still has a character after it. Example: "values=a,b;c" gives "c".
         */
        val idPattern = lazy {
            Pattern.compile("""values=.+[?,;](.+)""")
        }
    }

    /**
     * The values are passed to requestLocations together with the id.
     */
    data class IdForValues(val id: String, val values: List<String>?)

    object IdExtractor {
        @JvmStatic
        fun extractFirstGroup(s: String) : String? {
            // Returns null when the text has no match.
            val matcher = idPattern.value.matcher(s)
            return if (matcher.find()) matcher.group(1) else null
        }
    }

    /**
     * The builder is created from the context on first access.
     */
    val scoringLazy: Lazy<PlaybackUrlBuilder> = lazy { PlaybackUrlBuilder(context) }

    var feedId: String? = null

    /**
     * Entries whose id has no locations provider in AppRouter are dropped before any request; the
     * items of each remaining id are fetched in turn.
     */
    fun loadItemsForIds(action: String, list: List<IdForValues>): io.reactivex.rxjava3.core.Observable<List<FeedItem>> {
        // concatMap handles one id at a time and emits one list per id, in input order. Each
        // request runs on the io scheduler, is retried by DefaultRetryMapper, and is mapped on the
        // main thread. An id whose details are null when mapped adds nothing.
        return io.reactivex.rxjava3.core.Observable.fromIterable(
            list.filter {
                // This filter runs when loadItemsForIds is called, not when the result is
                // subscribed.
                AppRouter.getDetails(ChannelIdParser.parse(it.id)) != null
            }
        ).observeOn(AndroidSchedulers.mainThread()).concatMap(
            io.reactivex.rxjava3.functions.Function { idForValues: IdForValues ->
                idForValues.let { input ->
                    AppRouter.getDetails(
                        ChannelIdParser.parse(input.id)

                    )?.let { tv ->

                        tv.requestLocations(input.id, action, input.values)
                            .doOnNext(ResponseChecker)
                            .subscribeOn(Schedulers.io())
                            .retryWhen(RetryMapper.DefaultRetryMapper())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(FeedResponseMapper())

                    } ?: io.reactivex.rxjava3.core.Observable.empty()
                }
            }
        )
    }
}

/** Made once a run of the app: a "session" random order stays the same until the app restarts. */
private val sessionId = java.util.UUID.randomUUID().toString()

/** A random value in 0 until 2^31 that [seed] always gives the same. */
private fun seededRandom(seed: String): Long = Random(seed.hashCode()).nextLong(0L, 2147483648L)

/**
 * A "now" random value of location [pathId]: the same within the time window that [args] give as the
 * "now" URL operator does (now floored to a multiple of the first, in seconds, plus the second).
 */
private fun seededRandom(pathId: String?, args: List<Any?>?): Long =
    seededRandom("${PlaybackUrlBuilder.UrlFormatter.formatNowTime(args?.filterIsInstance<Number>())}-$pathId")
