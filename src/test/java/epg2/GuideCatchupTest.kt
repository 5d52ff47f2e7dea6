package epg2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.MainApplication
import app.personaldata.settle
import com.alrelio.raltetro.R
import com.alrelio.raltetro.ui.card.CardActivity
import com.alrelio.raltetro.ui.epg.ChannelEpgItemView
import com.alrelio.raltetro.ui.player.PlayerActivity2
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * From the phone guide: a tap on a programme of a catch-up channel that has ended plays its
 * catch-up (its own stream, from its start); a tap on one that has not begun opens its card.
 */
@RunWith(StartApp.Runner::class)
class GuideCatchupTest {
    private fun <T : View> views(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /** The guide's tile of [channel] on screen whose programme [which] says. */
    private fun tile(host: StartApp, channel: String, which: (start: Long, end: Long) -> Boolean) =
        views(host.current().window.decorView, ChannelEpgItemView::class.java).firstOrNull { tile ->
            val location = tile.getEpgTilePresenter().feedItemSelector.currentItem?.findPrimaryLocation()?.locationRef
            val start = location?.startDate?.time ?: return@firstOrNull false
            tile.getGlobalVisibleRect(android.graphics.Rect()) && location.channelEpgId == channel && which(start, start + location.duration!!.durationMs)
        }

    /** Swipes [channel]'s column (on one of its titles; a channel's programmes run down the guide) [direction] until it shows the programme [which] says. */
    private fun swipeTo(host: StartApp, channel: String, direction: String, which: (start: Long, end: Long) -> Boolean): ChannelEpgItemView {
        repeat(10) {
            tile(host, channel, which)?.let { return it }
            host.act("swipe ${tile(host, channel) { _, _ -> true }!!.findViewById<TextView>(R.id.tile_title).text} $direction")
        }
        return tile(host, channel, which)!!
    }

    @Test
    fun anEndedProgrammePlaysItsCatchupAndOneToComeOpensItsCard() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            host.act("tap tv_guide")
            // The user swipes channel one's column back to the programmes of the day before.
            val ended = swipeTo(host, "channel://alrelio/one", "down") { _, end -> end < System.currentTimeMillis() }
            host.act("tap ${ended.findViewById<TextView>(R.id.tile_title).text}")
            assertTrue(host.current() is PlayerActivity2)
            val engine = MainApplication.instance.playerViewModel.player
            settle(8_000) { engine.state == 5 }
            assertTrue(engine.currentMediaItem?.uri, engine.currentMediaItem!!.uri!!.contains("/stream.mpd?id=catchup%3A%2F%2Fone%2F"))
            assertEquals(5, engine.state)

            host.act("back")
            // Tomorrow's programmes: the user swipes channel two's column on to one to come.
            host.act("tap Tomorrow")
            val later = swipeTo(host, "channel://alrelio/two", "up") { start, _ -> start > System.currentTimeMillis() }
            host.act("tap ${later.findViewById<TextView>(R.id.tile_title).text}")
            assertTrue(host.current() is CardActivity)
        } finally {
            backend.stop()
        }
    }
}
