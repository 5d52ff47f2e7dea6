package app.resources2

import androidx.media3.common.util.UnstableApi

@UnstableApi
object DrmLogger {

    var enabled = false

    /**
     * Both methods are no-ops, so a logging call costs only building its message string.
     */
    @JvmStatic
    fun logDebug(tag: String, message: String) {
        // Intentionally left empty.
    }

    fun logError(tag: String, message: String) {
        // Intentionally left empty.
    }
}
