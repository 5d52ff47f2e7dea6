/*
 * Holds a series id and, when invoked, asks NpvrManager to stop that series with updateLiveField
 * set to false.
 */
package app.vellaro

import app.vellaro.tasks.NpvrManager

class DeleteSeriesScheduledDeferredList(private val repository: NpvrManager, private val seriesId: String) {
    suspend operator fun invoke() =
        repository.stopSeries(
            itemId = seriesId,
            updateLiveField = false,
        )
}
