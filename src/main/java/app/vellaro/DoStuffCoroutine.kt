/*
 * Builds the rows of a recordings screen from two sets of feed items: past recordings and
 * scheduled ones. Each feed item expands into one entry per location. The entries are sorted by
 * start date, and each becomes a row through a loader that runs in its own async job on the IO
 * dispatcher. Each non-empty section gets a header row with its count in front. All jobs are then
 * awaited together, so rows come back in list order.
 */
package app.vellaro

import android.app.Application
import app.feed10.ProgramDetailsFormatter
import app.metadata.SingleFetch
import app.vellaro.tasks.findRecordingIdForItem
import app.resources11.StringIds2
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.MetadataProgram
import com.alrelio.raltetro.npvr.model.Item
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class DoStuffCoroutine(
    private val recordings: ArrayList<FeedItem>,
    private val scheduled: ArrayList<FeedItem>,
    private val viewModel: NpvrViewModelDetails
) {
    /**
     * Runs as an extension of the caller's scope, so every async job is a child of that scope.
     * awaitAll keeps list order, so the result is the recordings header, recordings by start time,
     * the scheduled header, then scheduled rows. If any job fails, the whole call throws.
     */
    suspend fun CoroutineScope.doStuff(): List<Item> {
        val recordingsCtx = arrayListOf<FeedItemLocationContext>()
        for (recording in recordings) {
            // Items with null locations are skipped; an item with two locations yields two rows.
            val locs = recording.locations ?: continue
            recordingsCtx += locs.map {
                FeedItemLocationContext(recording, it)
            }
        }

        // map recordings to loaders
        val recordingTotals = recordingsCtx.sortedWith(RecordingsDateComparator()).map {
            val item = it.feedItem
            val loc = it.locationRef
            async(Dispatchers.IO) { RecordingLoader(viewModel, item, loc, it).load() }
        }.toMutableList()

        // recordings header goes first, with the number of recordings
        if (recordingTotals.isNotEmpty()) {
            val count = recordingTotals.size
            // Inserted at index 0 after counting, so the count covers only loader rows: three
            // recording locations give subtitle "(3)" and four entries. This job uses the scope's
            // own context rather than IO.
            recordingTotals.add(0, async {
                RecordingsHeaderItem(viewModel, count).create()
            })
        }

        // future recordings
        val scheduledCtx = arrayListOf<FeedItemLocationContext>()
        for (item in scheduled) {
            val locs = item.locations ?: continue
            scheduledCtx += locs.map {
                FeedItemLocationContext(item, it)
            }
        }

        val scheduledTotals = scheduledCtx.sortedWith(ScheduledDateComparator()).map {
            val item = it.feedItem
            val loc = it.locationRef
            async(Dispatchers.IO) { FutureRecordingLoader(viewModel, item, loc, it).load() }
        }.toMutableList()

        // scheduled header goes first, with the number of scheduled recordings
        if (scheduledTotals.isNotEmpty()) {
            val count = scheduledTotals.size
            scheduledTotals.add(0, async {
                ScheduledHeaderItem(viewModel, count).create()
            })
        }

        // With no locations in either set, both lists are empty and the result is an empty list
        // with no headers.
        return (recordingTotals + scheduledTotals).awaitAll()
    }

    private class RecordingsDateComparator : Comparator<FeedItemLocationContext> {
        override fun compare(lhs: FeedItemLocationContext, rhs: FeedItemLocationContext): Int {
            // A missing start date counts as 0 ms, so such entries sort before every dated one.
            // sortedWith is stable, so equal times keep their input order.
            val leftDate = lhs.locationRef.startDate?.time ?: 0L
            val rightDate = rhs.locationRef.startDate?.time ?: 0L

            return leftDate.compareTo(rightDate)
        }
    }

    private class ScheduledDateComparator : Comparator<FeedItemLocationContext> {
        override fun compare(lhs: FeedItemLocationContext, rhs: FeedItemLocationContext): Int {
            // Same ordering as the recordings comparator: ascending start time, with missing dates
            // first.
            val leftDate = lhs.locationRef.startDate?.time ?: 0L
            val rightDate = rhs.locationRef.startDate?.time ?: 0L

            return leftDate.compareTo(rightDate)
        }
    }

    private class RecordingsHeaderItem(
        private val viewModel: NpvrViewModelDetails,
        private val count: Int
    ) {
        fun create(): Item {
            val kind = Item.Companion.Kind.HEADER
            val title =
                viewModel.getApplication<Application>()
                    .getString(StringIds2.s_npvr_recordings_section_title)
            // The subtitle is just the count in parentheses, such as "(12)"; the title comes from
            // the application's string resources.
            val subtitle = "($count)"

            return Item(
                kind = kind,
                title = title,
                subtitle = subtitle
            )
        }
    }

    private class ScheduledHeaderItem(
        private val viewModel: NpvrViewModelDetails,
        private val count: Int
    ) {
        fun create(): Item {
            val kind = Item.Companion.Kind.HEADER
            val title =
                viewModel.getApplication<Application>()
                    .getString(StringIds2.s_npvr_scheduled_recordings_section_title)
            val subtitle = "($count)"

            return Item(
                kind = kind,
                title = title,
                subtitle = subtitle
            )
        }
    }

    private class RecordingLoader(
        private val viewModel: NpvrViewModelDetails,
        private val feedItem: FeedItem,
        private val all: FeedItemLocationAll,
        private val context: FeedItemLocationContext
    ) {

        suspend fun load(): Item {
            // Missing ids become empty strings rather than null.
            val feedItemId = feedItem.id.orEmpty()
            val locationId = all.channelEpgId.orEmpty()
            // The cast throws if the fetch returns another metadata type, and that failure
            // propagates out of awaitAll in doStuff.
            val metadata = withContext(Dispatchers.IO) {
                SingleFetch(feedItem).fetch() as MetadataProgram
            }
            // Only a recording that has an id and is airing now is not "protected"
            val isProtected =
                findRecordingIdForItem(context) == null || !ProgramDetailsFormatter.isAiringNow(all)

            // The location context goes in the fourth argument here, while FutureRecordingLoader
            // passes it in the fifth with null in the fourth.
            return viewModel.createRecordingItem(
                feedItemId,
                locationId,
                metadata,
                context,
                null,
                isProtected,
                false
            )
        }
    }

    private class FutureRecordingLoader(
        private val viewModel: NpvrViewModelDetails,
        private val feedItem: FeedItem,
        private val all: FeedItemLocationAll,
        private val context: FeedItemLocationContext
    ) {
        suspend fun load(): Item {
            val feedItemId = feedItem.id.orEmpty()
            val locationId = all.channelEpgId.orEmpty()
            val metadata = withContext(Dispatchers.IO) {
                SingleFetch(feedItem).fetch() as MetadataProgram
            }
            // Unlike RecordingLoader, airing time is not checked: a scheduled entry is protected
            // exactly when no recording id is found for its context.
            val isProtected = findRecordingIdForItem(context) == null

            return viewModel.createRecordingItem(
                feedItemId,
                locationId,
                metadata,
                null,
                context,
                isProtected,
                false
            )
        }
    }
}
