package com.alrelio.tv

import androidx.work.ListenableWorker
import app.home.WidgetData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Updates the database on the IO dispatcher and reports the outcome to the pending completer.
internal suspend fun TvMediaSynchronizer.runSynchronizerUpdate(items: List<WidgetData<*>>) {
    try {
        withContext(Dispatchers.IO) {
            TvMediaSynchronizer.updateDatabase(applicationContext, items)
        }
        // With no completer, the outcome is not reported anywhere.
        completer?.set(ListenableWorker.Result.success())
    } catch (exception: Exception) {
        // Cancellation is an Exception too, so it is reported as a failure.
        completer?.setException(exception)
    }
    // The state is cleared after both success and failure.
    clearState()
}
