/*
 * Syncs related lists through AppRouter and logs any failure instead of throwing, but rethrows
 * coroutine cancellation.
 */
package app.login2

import app.events.Logger2 as Logger
import app.service.AppRouter
import kotlin.coroutines.cancellation.CancellationException

suspend fun requestInstallVod() {
    try {
        AppRouter.syncRelatedLists()
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        Logger.logError(e, "syncRelatedLists")
    }
}
