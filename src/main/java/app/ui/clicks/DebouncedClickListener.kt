/*
 * Runs the wrapped action on click, but drops clicks that come within 1000 ms of when the last
 * accepted action returned.
 */
package app.ui.clicks

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(private val action: () -> Unit) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime - lastClickTime < 1000) {
            return
        }
        action()
        lastClickTime = SystemClock.elapsedRealtime()
    }
}
