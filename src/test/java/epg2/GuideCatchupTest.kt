package epg2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.MainApplication
import app.personaldata.settle
import com.alrelio.raltetro.R
import com.alrelio.raltetro.ui.card.CardActivity
import com.alrelio.raltetro.ui.epg.ChannelEpgItemView
import com.alrelio.raltetro.ui.epg.ChannelEpgView
import com.alrelio.raltetro.ui.player.PlayerActivity2
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job 22 from the phone guide: a tap on a programme of a catch-up channel that has ended plays its
 * catch-up (its own stream, from its start); a tap on one that has not begun opens its card.
 */
@RunWith(StartApp.Runner::class)
class GuideCatchupTest {
    private fun <T : View> views(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /** The guide's shown tile of [channel] whose programme [which] says. */
    private fun tile(host: StartApp, channel: String, which: (start: Long, end: Long) -> Boolean) =
        views(host.current().window.decorView, ChannelEpgItemView::class.java).firstOrNull { tile ->
            val location = tile.getEpgTilePresenter().feedItemSelector.currentItem?.findPrimaryLocation()?.locationRef
            val start = location?.startDate?.time ?: return@firstOrNull false
            location.channelEpgId == channel && which(start, start + location.duration!!.durationMs)
        }

    @Test
    fun anEndedProgrammePlaysItsCatchupAndOneToComeOpensItsCard() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            host.act("tap tv_guide")
            // The user scrolls channel one's row back to the programmes of the day before.
            views(host.current().window.decorView, ChannelEpgView::class.java).first().scrollToPosition(0)
            host.act("wait")
            val ended = tile(host, "channel://alrelio/one") { _, end -> end < System.currentTimeMillis() }!!
            host.act("tap ${ended.findViewById<TextView>(R.id.tile_title).text}")
            assertTrue(host.current() is PlayerActivity2)
            val engine = MainApplication.instance.playerViewModel.player
            settle(8_000) { engine.state == 5 }
            assertTrue(engine.currentMediaItem?.uri, engine.currentMediaItem!!.uri!!.contains("/stream.mpd?id=catchup%3A%2F%2Fone%2F"))
            assertEquals(5, engine.state)

            host.act("back")
            // Tomorrow's programmes: the user scrolls channel two's row to its last one.
            host.act("tap Tomorrow")
            val row = views(views(host.current().window.decorView, ChannelEpgView::class.java)[1], RecyclerView::class.java).first()
            row.scrollToPosition(row.adapter!!.itemCount - 1)
            host.act("wait")
            val later = tile(host, "channel://alrelio/two") { start, _ -> start > System.currentTimeMillis() }!!
            host.act("tap ${later.findViewById<TextView>(R.id.tile_title).text}")
            assertTrue(host.current() is CardActivity)
        } finally {
            backend.stop()
        }
    }
}
