/*
 * Picks which episode of a series, or which live airing, a resume button should offer, and builds
 * the button's label. findResumePoint first tries findLiveEntry when asked to. Otherwise it reads
 * viewing history for the first item, picks the episode with the latest last-played date, and
 * compares that episode's bookmark percent with a threshold to choose resume, next episode or
 * restart. findNextEpisode then walks forward to the first playable location, and getResumeLabel
 * turns the resulting WatchResumeSeriesInfo into text. The object keeps no state of its own.
 */
package app.pelmemex

import android.content.Context
import app.pelmemex.WatchResumeType.LIVE
import app.pelmemex.WatchResumeType.NONE
import app.pelmemex.WatchResumeType.RESUME
import app.pelmemex.WatchResumeType.WATCH
import app.feed10.canPlayOn
import app.feed10.ProgramDetailsFormatter.findChannelForItem
import app.refresh.FeedRefresher as FeedLookup
import app.player2.PlayerViewModel
import com.alrelio.raltetro.R.string as StringIds
import app.service.AppRouter
import app.tellavan.TellaVanManager
import card.PerAssetLocations
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.TellaVanId

object WatchResumeHelper {
    /** Get label for CW play button */
    fun getResumeLabel(context: Context, info: WatchResumeSeriesInfo?): CharSequence? {
        if (info == null) return null
        val resumeType = info.show ?: return null

        return when (val resumeType2 = resumeType) {
            NONE -> null
            LIVE -> context.getText(StringIds.s_common_watch_live)
            WATCH, RESUME -> {
                // WATCH and RESUME share one format and differ only in the verb; for example,
                // RESUME with episodeNumber 3 puts the resume text and 3 into the short episode
                // string.
                val episodeStringId = if (resumeType2 == WATCH) StringIds.s_common_watch else StringIds.s_common_resume
                 context.getString(
                        StringIds.s_watch_resume_episode_number_short,
                        context.getText(episodeStringId),
                        info.episodeNumber)
            }
        }
    }

    /**
     * Common startup for Movie/Series find-resume-point
     */
    suspend fun findResumePoint(
        context: FeedItemLocationContext,
        images: List<FeedItemLocationContext>,
        data: Boolean,
        threshold: Int,
    ): WatchResumeSeriesInfo? {
        // When a live entry is requested and found, it wins outright, because the return inside
        // let leaves the function before any history is read.
        return when (data) {
            // if a live asset for this item is available and currently on-air, resume playback of same
            true -> {
                findLiveEntry(context)
            }
            else -> null
        }?.let {
            return it
        } ?: run {

            // The action handler comes from the first entry, so an empty list or a missing handler
            // gives null before any history lookup.
            val handler = images.firstOrNull()?.let {
                AppRouter.getAction(it)
            } ?: return null

            // return first location if we have nothing in viewing history
            var recentIndex = -1

            TellaVanManager.getStore()
                .getStatus(images.firstOrNull()?.feedItem)
                ?.let { tellaVan ->
                var recentWhen: String? = null

                images.forEachIndexed { index, location ->

                    location.feedItem.id?.let { TellaVanId(it).id }?.let { tellaVanId ->
                        val episodeEntry =
                            tellaVan.episodes?.firstOrNull { episode ->
                                tellaVanId == episode.id
                            }

                        // This keeps the entry whose last-played date string compares greatest. On
                        // equal dates the earlier index stays, since only a strictly greater date
                        // replaces it.
                        episodeEntry?.lastPlayedLocation?.apply {
                            if (null == recentWhen) {
                                recentWhen = date
                                recentIndex = index
                            } else if (0 > recentWhen!!.compareTo(date)) {
                                recentWhen = date
                                recentIndex = index
                            }
                        }
                    }
                }
            }

            // When no history entry matches, recentIndex stays at -1, so viewing starts from the
            // first playable episode.
            if (0 > recentIndex) {
                findNextEpisode(
                    images,
                    0,
                    WATCH)
            } else {
                val loc = images[recentIndex]

                // Entries with an empty location group get their locations resolved before the
                // bookmark is read.
                if (loc.locationRef.isEmptyGroup()) {
                    // Resolve the locations of the episode
                    AppRouter.resolveLocation(PerAssetLocations.fetchLocations(loc.feedItem))
                }

                val duration = handler.getBookmarkPercent(loc)

                // Example with threshold 90: a bookmark of 40 at index 2 resumes episode 3. A
                // bookmark of 95 at index 2 offers episode 4 as WATCH if it is playable, unless
                // index 2 is the last index, in which case viewing restarts at episode 1.
                if (duration < threshold) {
                    findNextEpisode(
                        images,
                        recentIndex,
                        RESUME)
                } else {
                    if (recentIndex == images.lastIndex) {
                        // Replay the last episode
                        findNextEpisode(
                            images,
                            0,
                            WATCH)
                    } else
                    // Otherwise can play next episode in the series
                    findNextEpisode(
                        images,
                        1 + recentIndex,
                        WATCH)
                }
            }
        }
    }

    // Returns a live entry when the item's channel is currently showing it
    suspend fun findLiveEntry(context: FeedItemLocationContext?): WatchResumeSeriesInfo? {
        if (context == null) {
            return null
        }

        // Requires a handler with content for this item
        if (AppRouter.getHandler(context)?.client == null) {
            return null
        }

        // A live entry needs a channel for the item that can play on the local player and has a
        // live feed. The current program's primary location is then matched to the item by display
        // title, so a different show on air gives null.
        return findChannelForItem(context)?.let { channel ->
            if (channel.canPlayOn(PlayerViewModel.PlayerTarget.LocalPlayer)) {
                (if (null == channel.liveFeed) {
                    null
                }
                else {
                    FeedLookup.fetchCurrentProgram(channel, 1, null)
                })
                    ?.findPrimaryLocation()
                    ?.let { location ->
                        // If it's the current content being shown, show the
                        // live replay option
                        if (location.feedItem.getDisplayTitle() == context.feedItem.getDisplayTitle()) {
                            WatchResumeSeriesInfo(
                                show = LIVE,
                                episodeNumber = 0,
                                location)
                        } else null
                    }
            }
            else {
                null
            }
        }
    }

    /**
     * Scans from index onward and returns the first playable entry, numbered i + 1. An entry with
     * an empty location group counts only if resolving its locations yields non-null. Returns null
     * when index is past the end or no entry qualifies.
     */
    suspend fun findNextEpisode(
        episodes: List<FeedItemLocationContext>,
        index: Int,
        show: WatchResumeType,
    ): WatchResumeSeriesInfo? {
        episodes.forEachIndexed { i, item ->

            if (i >= index) {
                if (!item.locationRef.isEmptyGroup()) {
                    return WatchResumeSeriesInfo (
                        show,
                        i + 1,
                        item)
                }
                else {
                    // Ensure is 'playable'
                    AppRouter.resolveLocation(PerAssetLocations.fetchLocations(item.feedItem))
                        ?.apply {
                        return WatchResumeSeriesInfo(
                                show,
                                i + 1,
                                item)
                    }
                }
            }
        }

        return null
    }
}
