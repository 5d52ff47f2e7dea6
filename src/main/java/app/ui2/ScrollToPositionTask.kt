/*
 * Scrolls every recycler view of a channel list so the given position sits 50 pixels from the
 * start edge; the cast throws for any other layout manager.
 */
package app.ui2

import androidx.recyclerview.widget.LinearLayoutManager
import com.alrelio.raltetro.ui.channellist.ChannelListView

class ScrollToPositionTask(
    private val listView: ChannelListView,
    private val position: Int
) : Runnable {
    override fun run() {
        listView.recyclerViews?.forEach {
            (it.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 50)
        }
    }
}
