/*
 * Deletes only recordings, taking its items from itemsState rather than items, and publishes the
 * outcome to recordingResult. The steps follow the checked variant: post Loading, run the
 * recording tasks on the IO dispatcher, await them, reload the list with createDataSource(true),
 * then decide between Error and Success. Any exception is logged and turned into an Error.
 */
package app.vellaro

import app.home.Event
import app.network.LoadResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import timber.log.Timber

class DeleteAllRecordingsCoroutine(private val viewModel: RecordingListViewModel) {

    suspend operator fun invoke() {
        viewModel.recordingResult.value = Event(LoadResult.Loading())
        viewModel.recordingResult.value = try {
            // The withContext scope is passed in so the recording tasks are launched in the IO
            // context.
            withContext(Dispatchers.IO) { DeleteAllRecordingsInnerCoroutine(viewModel).invoke(this@withContext) }
        } catch (e: Exception) {
            Timber.e(e)
            Event(LoadResult.Error(e))
        }
    }

    class DeleteAllRecordingsInnerCoroutine(private val viewModel: RecordingListViewModel) {

        suspend operator fun invoke(coroutineScope: CoroutineScope): Event<LoadResult<DeleteResult>> {
            // itemsState may be null or hold no value, so items can be null here.
            val items = viewModel.itemsState.value?.getOrNull()
            val deferredRecordings = RecordingListViewModel.launchRecordingTasks(coroutineScope, items)
            val deferredResults: List<Any?> =
                deferredRecordings.awaitAll()
            val hasErrors = deferredResults.any { it !is LoadResult.Success<*> }

            // Reload the list before checking whether anything is left on screen
            viewModel.createDataSource(true).join()

            val screenIsEmpty = viewModel.itemsState.value?.getOrNull()?.isNotEmpty() != true
            // A failure is only reported while items are still listed
            return when {
                // With no tasks at all, the result is always Success. A failure counts only while
                // the reloaded list is still non-empty.
                deferredResults.isNotEmpty() && hasErrors && !screenIsEmpty -> Event(LoadResult.Error())
                else -> Event(LoadResult.Success(DeleteResult(screenIsEmpty)))
            }
        }
    }
}
