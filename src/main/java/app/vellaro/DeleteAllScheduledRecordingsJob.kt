/*
 * Deletes every scheduled and recording item of a RecordingListViewModel and reports the outcome
 * through its seriesResult. run publishes Loading, then runs DeleteRecordingsStep on the IO
 * dispatcher. The step launches the deletion tasks, waits for them, reloads the list and returns
 * Success or Error. Any exception thrown on the way is logged and published as an Error event
 * instead.
 */
package app.vellaro

import app.home.Event
import app.network.LoadResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

/**
 * Delete all scheduled and recording items.
 */
class DeleteAllScheduledRecordingsJob(val viewModel: RecordingListViewModel) {

    suspend fun run() {

        this.viewModel.seriesResult.value = Event(LoadResult.Loading())

        this.viewModel.seriesResult.value = try {
            withContext(Dispatchers.IO) {
                DeleteRecordingsStep(viewModel).invoke(this)
            }
        } catch (e: Exception) {
            timber.log.Timber.Forest.e(e)
            Event(LoadResult.Error(e))
        }
    }

    class DeleteRecordingsStep(val viewModel: RecordingListViewModel) {

        suspend operator fun invoke(scope: CoroutineScope): Event<LoadResult<DeleteResult>> {

            val items = this@DeleteRecordingsStep.viewModel.itemsState.value?.getOrNull()

            val deleteCandidates =
                RecordingListViewModel.launchScheduledTasks(scope, items) +
                    RecordingListViewModel.launchRecordingTasks(scope, items)
            // A task that throws makes awaitAll rethrow, which aborts the step, and run turns that
            // into an Error; failures returned as non-Success results are judged after the reload.
            val results = deleteCandidates.awaitAll()

            // Wait for this job before reading the items again
            this@DeleteRecordingsStep.viewModel.createDataSource(true).join()

            val remainingItems = this@DeleteRecordingsStep.viewModel.itemsState.value?.getOrNull()
            val hasRemainingItems = !remainingItems.isNullOrEmpty()
            // Failures count only while items remain: one failed task but an empty list after the
            // reload gives Success(DeleteResult(true)), while the same failure with items left
            // gives Error.
            if (results.any { it !is LoadResult.Success<*> } && hasRemainingItems) {
                return Event(LoadResult.Error())
            }
            return Event(LoadResult.Success(DeleteResult(!hasRemainingItems)))
        }
    }
}
