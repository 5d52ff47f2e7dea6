/*
 * Loads one series' details into viewModel.detailsState, publishing Loading first and then either
 * Success with the built rows or Error. Feed items come from viewModel.item, or, when
 * recordingsOnly is set, from NpvrManager's shared lists after a refresh on the IO dispatcher,
 * read under NpvrManager.lock. Both feed items are flattened to leaf items and passed to
 * DoStuffCoroutine, whose result becomes the success value.
 */
package app.vellaro

import com.alrelio.raltetro.base.data.model.FeedItem
import app.network.LoadResult
import app.vellaro.tasks.NpvrManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class DataAsyncJob(
  private val viewModel: NpvrViewModelDetails,
  private val recordingsOnly: Boolean,
) {

  suspend fun run() {
    viewModel.detailsState.value = LoadResult.Loading()
    viewModel.detailsState.value = try {
      val item = viewModel.item
      var recordingFeedItem: FeedItem? = item?.recordingFeedItem
      var futureRecordingFeedItem: FeedItem? = item?.futureRecordingFeedItem
      // A null item or seriesId throws here, and the catch below turns it, like any failure from
      // the refresh or row building, into an Error result.
      val seriesId = item?.seriesId ?: throw Exception("Invalid seriesId")

      if (recordingsOnly) {
        withContext(Dispatchers.IO) {
          NpvrManager.refreshRecordingData()
        }

        // take this series' feed items from the refreshed data
        synchronized(NpvrManager.lock) {
          recordingFeedItem = NpvrManager.recordingItems.firstOrNull { it.id == seriesId }
          futureRecordingFeedItem = NpvrManager.futureRecordingItems.firstOrNull { it.id == seriesId }
        }
      }

      val recordings =
        RecordingListViewModel.RecordingFeedUtils.leafFeedItems(recordingFeedItem)
      val scheduledRecordings =
        RecordingListViewModel.RecordingFeedUtils.leafFeedItems(futureRecordingFeedItem)
      val items = coroutineScope {
        DoStuffCoroutine(recordings, scheduledRecordings, viewModel).run { doStuff() }
      }
      LoadResult.Success(items)
    } catch (exception: Exception) {
      LoadResult.Error(exception)
    }
  }
}
