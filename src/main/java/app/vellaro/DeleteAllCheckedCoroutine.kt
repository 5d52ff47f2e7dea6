/*
 * Deletes the checked items by passing the view model's items to three task launchers (recordings,
 * scheduled, series) on the IO dispatcher, then reloads the list and publishes one outcome. The
 * outer invoke posts Loading to outcome, runs the inner class, and replaces Loading with the inner
 * result or with an Error that wraps any thrown exception. The inner class awaits every task
 * before it calls createDataSource(true), and it reads itemsState only after that reload has
 * joined.
 */
package app.vellaro

import app.home.Event
import app.network.LoadResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import timber.log.Timber

class DeleteAllCheckedCoroutine(private val viewModel: RecordingListViewModel) {

    suspend operator fun invoke() {
        // Loading is posted first so observers see progress before the IO work starts.
        viewModel.outcome.value = Event(LoadResult.Loading())
        viewModel.outcome.value = try {
            withContext(Dispatchers.IO) { DeleteAllCheckedInnerCoroutine(viewModel).invoke(this) }
        } catch (e: Exception) {
            Timber.e(e)
            Event(LoadResult.Error(e))
        }
    }

    class DeleteAllCheckedInnerCoroutine(private val viewModel: RecordingListViewModel) {

        suspend operator fun invoke(coroutineScope: CoroutineScope): Event<LoadResult<DeleteResult>> {
            val items = viewModel.items.value
            val deferredRecordings =
                RecordingListViewModel.launchRecordingTasks(coroutineScope, items)
            val deferredScheduled =
                RecordingListViewModel.launchScheduledTasks(coroutineScope, items)
            val deferredSeries =
                RecordingListViewModel.launchSeriesTasks(coroutineScope, items)
            val deferredResults: List<Any?> =
                (deferredRecordings + deferredScheduled + deferredSeries).awaitAll()
            // Any result that is not a LoadResult.Success counts as a failure, including null.
            val hasErrors = deferredResults.any { it !is LoadResult.Success<*> }

            // Reload the list before checking whether anything is left on screen
            viewModel.createDataSource(true).join()

            // This is true when itemsState is null, holds no value, or holds an empty list.
            val screenIsEmpty = viewModel.itemsState.value?.getOrNull()?.isNotEmpty() != true
            // A failure is only reported while items are still listed
            return when {
                // For example, if one of two tasks fails and the reloaded list still has items,
                // the result is Error. If the list comes back empty, the same failure is reported
                // as Success(DeleteResult(true)).
                deferredResults.isNotEmpty() && hasErrors && !screenIsEmpty -> {
                    Event(LoadResult.Error())
                }
                else -> {
                    Event(LoadResult.Success(DeleteResult(screenIsEmpty)))
                }
            }
        }
    }
}
