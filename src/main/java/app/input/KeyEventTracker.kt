package app.input

import android.view.KeyEvent

/**
 * Records the remote's key events as the activities dispatch them, before any view handles them.
 */
object KeyEventTracker {
    @Volatile
    var lastEvent: KeyEvent? = null
        private set

    fun onKeyEvent(event: KeyEvent) {
        lastEvent = KeyEvent(event)
    }
}
