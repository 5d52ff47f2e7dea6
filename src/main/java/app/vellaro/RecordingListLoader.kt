/*
 * Turns a list of scheduled recordings into list rows in two passes. The first pass folds each
 * scheduled recording into an IntermediateItem: recordings that resolve to the same series id
 * share one entry, and those with no resolvable series id get a standalone entry. The second pass
 * starts one async job per entry on the caller's scope and the IO dispatcher. Each job builds
 * either a single recording item or a series summary. awaitAll returns the results in entry order,
 * and a failing job makes the whole call throw.
 */
package app.vellaro

import android.app.Application
import app.feed10.DurationFormat
import app.util.ChannelIdParser
import app.metadata.SingleFetch
import app.vellaro.RecordingListViewModel.RecordingFeedUtils
import app.vellaro.tasks.NpvrManager
import app.vellaro.tasks.isExpired
import app.resources11.StringIds
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.npvr.model.Item
import com.alrelio.raltetro.npvr.network.ScheduledRecordingInfo
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class RecordingListLoader(
  private val recordings: List<ScheduledRecordingInfo>,
  private val viewModel: NpvrViewModel,
  private val recordedItems: List<FeedItem>,
  private val futureItems: List<FeedItem>,
) {
  /**
   * seriesScheduledInfo is mutable because a later recording of the same series can supply the
   * series rule after the entry already exists; standalone entries never receive one.
   */
  data class IntermediateItem(
    val seriesId: String?,
    val channelEpgIpd: String?,
    var seriesScheduledInfo: ScheduledRecordingInfo?,
    val recordings: FeedItem?,
    val futureRecordings: FeedItem?,
  )

  /**
   * The result can contain nulls, since recordingItem passes through whatever createRecordingItem
   * returns.
   */
  suspend fun doStuff(scope: CoroutineScope): List<Item?> {
    val intermediates = mutableListOf<IntermediateItem>()

    // Group the scheduled recordings by series; entries without a series id stay on their own.
    for (recording in recordings) {
      val desc = recording.description
      val seriesIdFromDesc = desc?.seriesId
      var rec: FeedItem? = null
      var fut: FeedItem? = null
      var sched: ScheduledRecordingInfo? = recording
      // With a series id in the description, the recording itself becomes the series rule;
      // otherwise sched is cleared and the series id is taken from the matched recorded item, or
      // failing that from the matched future item.
      val sid = seriesIdFromDesc ?: run {
        sched = null
        val id1 = recording.recordings?.firstOrNull()?.id
        rec = id1?.let { recordedItems.firstNotNullOfOrNull { f -> NpvrViewModel.findItem(::matchRecordingIdPredicate, it, f) } }
        val idF = recording.id
        fut = idF?.let { futureItems.firstNotNullOfOrNull { f -> NpvrViewModel.findItem(::matchScheduledRecordingIdPredicate, it, f) } }
        rec?.seriesData?.seriesId ?: fut?.seriesData?.seriesId
      }
      if (sid == null) {
        intermediates.add(IntermediateItem(null, desc?.channelId, null, rec, fut))
      } else {
        // The first recording seen for a series fixes the entry's channel id; the series' feed
        // items are the top-level items whose own id equals the series id.
        val series = intermediates.firstOrNull { it.seriesId == sid } ?: run {
          val recSeries = recordedItems.firstOrNull { it.id == sid }
          val futSeries = futureItems.firstOrNull { it.id == sid }
          IntermediateItem(sid, desc?.channelId, null, recSeries, futSeries).also { intermediates.add(it) }
        }
        // Only recordings whose description carried the series id set this, and a later one
        // overwrites an earlier one.
        if (sched != null) series.seriesScheduledInfo = sched
      }
    }

    fun firstMatch(fli: FeedItemLocationAll) = fli.matchingScheduledRecordings?.firstOrNull()
    /**
     * Falls back from the location's own quota to its first matching scheduled recording, then to
     * 0.
     */
    fun quotaMillis(fli: FeedItemLocationAll) =
      fli.usedQuota?.millis ?: firstMatch(fli)?.usedQuota?.millis ?: 0L

    suspend fun recordingItem(sid: String, it: IntermediateItem, feed: FeedItem?): Item? {
      // Metadata is fetched only when there is a feed item; otherwise null is passed on.
      val md = feed?.let { withContext(Dispatchers.IO) { SingleFetch(it).fetch() } }
      return viewModel.createRecordingItem(
        sid,
        it.channelEpgIpd.orEmpty(),
        md,
        it.recordings?.findPrimaryLocation(),
        it.futureRecordings?.findPrimaryLocation(),
        true,
        true,
      )
    }

    suspend fun seriesSummary(seriesId: String, it: IntermediateItem): Item {
      val sd = ChannelIdParser.parse(seriesId)
      val seriesMetadata = sd?.let { withContext(Dispatchers.IO) { SingleFetch(it).fetch() } }
      val feedItem = it.recordings
      val scheduledFeedItem = it.futureRecordings
      // Locations of all leaf items are counted, with null location lists counting as none; for
      // example 3 completed plus 2 scheduled gives 5 children for the plural string.
      val completedSeries = RecordingFeedUtils.leafFeedItems(feedItem).flatMap { it.locations ?: listOf() }
      val completedSeriesCount = completedSeries.count()
      val scheduledSeries = RecordingFeedUtils.leafFeedItems(scheduledFeedItem).flatMap { it.locations ?: listOf() }
      val scheduledSeriesCount = scheduledSeries.count()
      val seriesChildrenCount = completedSeriesCount + scheduledSeriesCount
      val res = viewModel.getApplication<Application>().resources
      var seriesEpisodeCount = res.getQuantityString(StringIds.s_series_episodes_count_placeholder, seriesChildrenCount, seriesChildrenCount)

      // Completed locations use their own quota and scheduled ones use only their first match,
      // unlike quotaMillis, which tries both; a non-zero total is appended to the episode text as
      // a duration.
      val completedSeriesDualTimer = completedSeries.sumOf { (it.usedQuota?.millis ?: 0L).toDouble() }
      val schedSeriesDualTimer = scheduledSeries.sumOf { (firstMatch(it)?.usedQuota?.millis ?: 0L).toDouble() }
      val totalDualTimer = completedSeriesDualTimer + schedSeriesDualTimer

      val completedSeriesStatuses = completedSeries.mapNotNull { it.recordingOutcome }
      val scheduledSeriesStatuses = scheduledSeries.mapNotNull { firstMatch(it)?.recordingOutcome }

      val channelData = ChannelListManager.getChannelOrPlaceholder(it.channelEpgIpd)

      val kind = Item.Companion.Kind.SERIES

      if (totalDualTimer != 0f.toDouble()) {
        seriesEpisodeCount += " (" + DurationFormat.formatDuration(viewModel.getApplication<Application>(), totalDualTimer.toLong(), false) + ")"
      }
      // Each distinct status counts once, so statuses A, A, B sum to label(A) + label(B); statuses
      // missing from STATUS_LABELS add 0.
      val numCompleted = completedSeriesStatuses.distinct().sumOf { RecordingListViewModel.STATUS_LABELS[it] ?: 0 }
      val numScheduled = scheduledSeriesStatuses.distinct().sumOf { RecordingListViewModel.STATUS_LABELS[it] ?: 0 }
      val autoRecord = NpvrManager.isRecordingScheduled(seriesId, true)
      val hasChildren = seriesChildrenCount > 0

      val recsq = completedSeries.sumOf { quotaMillis(it) }
      val schedq = scheduledSeries.sumOf { quotaMillis(it) }

      return Item(kind, seriesMetadata?.title, seriesEpisodeCount, numCompleted, numScheduled, recsq + schedq, autoRecord, seriesId, channelData, hasChildren = hasChildren, childrenCount = seriesChildrenCount, seriesId = seriesId, recordingFeedItem = feedItem, futureRecordingFeedItem = scheduledFeedItem)
    }

    val deferred = mutableListOf<Deferred<Item?>>()

    for (c in intermediates) {
      val seriesId = c.seriesId
      if (seriesId == null) {
        // A recorded item wins over a future one, and entries with neither produce no row.
        val feedItem = c.recordings ?: c.futureRecordings
        val itemId = feedItem?.id
        if (itemId != null) {
          deferred.add(scope.async(Dispatchers.IO) { recordingItem(itemId, c, feedItem) })
        }
      } else {
        // Expired series rules without any recordings left are skipped.
        val expired = c.seriesScheduledInfo?.let { isExpired(it) } ?: false
        // An expired series is dropped only when it has neither recorded nor future feed items.
        if (!expired || c.recordings != null || c.futureRecordings != null) {
          deferred.add(scope.async(Dispatchers.IO) { seriesSummary(seriesId, c) })
        }
      }
    }
    return deferred.awaitAll()
  }

  private fun matchRecordingIdPredicate(s: String?, it: FeedItemLocationAll?) = it?.id == s

  /**
   * Matches a location if any of its scheduled recordings has the id; a null location or list
   * gives false.
   */
  private fun matchScheduledRecordingIdPredicate(s: String?, it: FeedItemLocationAll?) = it?.matchingScheduledRecordings?.any { it.id == s } == true
}
