/*
 * Stops a recording series and reports progress through the view model's schedulingResult. Loading
 * is posted first; then the stop call and a data source rebuild run on the IO dispatcher, and
 * their result is posted. Any exception is logged and posted as an Error instead.
 */
package app.vellaro

import app.home.Event
import app.events.Logger2
import app.network.LoadResult
import app.vellaro.tasks.NpvrManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StopSeriesAsync(
    private val seriesId: String,
    private val viewModel: RecordingListViewModel
) {

    suspend operator fun invoke() {
        viewModel.schedulingResult.value = Event(LoadResult.Loading())
        val mutableSchedulingResult = viewModel.schedulingResult
        try {
            val loadResult = withContext(Dispatchers.IO) {
                StopSeriesAsyncInner(seriesId, viewModel).invoke()
            }

            mutableSchedulingResult.value = loadResult
        } catch (ex: Exception) {
            Logger2.e(ex)
            mutableSchedulingResult.value = Event(LoadResult.Error(ex))
        }
    }

    private class StopSeriesAsyncInner(
        private val seriesId: String,
        private val viewModel: RecordingListViewModel
    ) {
        suspend operator fun invoke(): Event<LoadResult<NpvrManager.NpvrOutcome>> {
            val loadResult = NpvrManager.stopSeries(seriesId, true)
            // Rebuilds the data source once stopSeries returns, whatever its result.
            viewModel.createDataSource(true)
            return Event(loadResult)
        }
    }
}
