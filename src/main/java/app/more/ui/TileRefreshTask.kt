/*
 * A timer task that, on each run, walks the child views currently attached to the activity's
 * RecyclerView and calls release() on each TileView's presenter.
 */
package app.more.ui

import androidx.core.view.children
import com.alrelio.raltetro.ui.more.MoreActivity2
import com.alrelio.raltetro.ui.tile.TileView
import java.util.TimerTask
import app.events.Logger2

class TileRefreshTask(private val activity: MoreActivity2) : TimerTask() {
    override fun run() {
        val recyclerView = activity.binding.recyclerView
        try {
            recyclerView!!.children.forEach { child ->
                if (child is TileView) {
                    child.presenter?.release()
                }
            }
        } catch (e: Exception) {
            // Logs the exception here because an exception escaping run() would stop the Timer's
            // thread.
            Logger2.error(e)
        }
    }
}

/** Each tick brings every shown tile's texts up to date. */
private fun app.tile.TilePresenter.release() = refresh()
