package app.login2

import app.events.Logger2 as Logger
import app.service.AppRouter

suspend fun requestInstallVod() {
    // Sync failures are logged and swallowed, so the caller continues regardless.
    try {
        AppRouter.syncRelatedLists()
    } catch (e: Exception) {
        Logger.logError(e, "syncRelatedLists")
    }
}
