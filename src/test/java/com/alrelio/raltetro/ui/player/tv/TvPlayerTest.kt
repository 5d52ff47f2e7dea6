package com.alrelio.raltetro.ui.player.tv

import app.core.MainApplication
import app.personaldata.settle
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(StartApp.Runner::class)
@Config(qualifiers = StartApp.TV)
class TvPlayerTest {
    /**
     * On a TV a live tile opens the leanback player on its channel; a channel number typed
     * on the remote zaps to that channel, and a number above every channel's is refused (no zap);
     * channel up and down zap to the next and previous channel, from the last channel round to the
     * first and back. INFO shows the controls with the title of the programme on air and the channel's
     * number and name, after a zap too (one made in the seek); OK shows the hidden controls as well; BACK hides shown controls, and
     * leaves the player once they are hidden (by BACK or by themselves). Each zap, and leaving the player, tears down
     * the CDN session of the stream left.
     */
    @Test
    fun liveTileOpensTheTvPlayerAndNumberKeysZap() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            val hubs = host.act("key DPAD_DOWN")
            val opened = host.act("key DPAD_CENTER")
            assertTrue(host.current() is PlayerActivityForTelevision)
            // The controls show the channel's number and name under the programme, and the position as it plays.
            assertTrue(opened, opened.contains("1 Stub One"))
            val model = MainApplication.instance.playerViewModel
            val playing = model.channelState
            assertEquals("Stub One", playing.channel?.name)
            // The controls show at the start; BACK hides them, and INFO shows them again with the title
            // of the programme on air (the tile's).
            val programme = model.playerData.title.orEmpty()
            assertTrue(programme.isNotEmpty() && programme != "Stub One" && hubs.contains(programme))
            val faded = host.act("wait 10s") // they fade out by themselves: their texts no longer show
            assertFalse(faded, faded.contains(programme))
            host.act("key DPAD_CENTER")
            host.act("key BACK")
            assertTrue(host.current() is PlayerActivityForTelevision)
            val ok = host.act("key DPAD_CENTER") // OK shows the hidden controls too
            assertTrue(ok, ok.contains(programme))
            val info = host.act("key INFO")
            assertTrue(info, info.contains(programme))
            val shown = info.lines().map { it.trim() }
            assertTrue(info, shown[shown.indexOf("/") - 1] != "0:00") // the position has moved on
            // The length after it is the programme on air's (channel 1's last 60, 90, 50 and 40 minutes).
            val lengths = mapOf("Morning News" to "1:00:00", "Open Table" to "1:30:00", "Rivers of Stone" to "50:00", "Quick Answers" to "40:00")
            assertEquals(info, lengths[programme], shown[shown.indexOf("/") + 1])
            host.act("key 3")
            // The number commits two seconds after its last digit: the user waits for the zap, as for a slow device.
            repeat(4) { if (playing.channel?.name != "Stub Cinema") host.act("wait") }
            assertEquals("Stub Cinema", playing.channel?.name)
            assertTrue(model.player.currentMediaItem?.uri.orEmpty().contains("three"))
            host.act("key 9")
            repeat(2) { host.act("wait") }
            assertEquals("Stub Cinema", playing.channel?.name)
            // In the seek (up to the progress bar, then LEFT: the title hides), a zap leaves it: INFO below shows the new programme.
            host.act("key INFO")
            host.act("key DPAD_UP")
            val seek = host.act("key DPAD_LEFT")
            assertFalse(seek, seek.contains(model.playerData.title.orEmpty()))
            host.act("key CHANNEL_UP")
            assertEquals("Stub Kids", playing.channel?.name)
            // Once the new channel plays, INFO shows its programme on air (from the playing item's guide), not its name.
            repeat(4) { if (model.playerData.title == "Stub Kids") host.act("wait") }
            val onKids = model.playerData.title.orEmpty()
            assertTrue(onKids != "Stub Kids" && model.player.currentMediaItem?.metadata.orEmpty().any { it.title == onKids })
            host.act("wait 10s") // the zap's controls fade by themselves; INFO shows them again
            val kids = host.act("key INFO")
            assertTrue(kids, kids.contains(onKids) && kids.contains("4 Stub Kids"))
            host.act("key CHANNEL_UP")
            assertEquals("Stub One", playing.channel?.name)
            host.act("key CHANNEL_DOWN")
            assertEquals("Stub Kids", playing.channel?.name)
            assertTrue(model.player.currentMediaItem?.uri.orEmpty().contains("kids"))
            // once the controls hide by themselves, one BACK leaves the player; each zap tore the CDN
            // session of the channel it left down, and leaving the player the last one
            host.act("wait 10s")
            host.act("key BACK")
            assertFalse(host.current() is PlayerActivityForTelevision)
            val sessions = { listOf("one", "three", "kids").map { backend.cdnSessions("channel://alrelio/$it") } }
            settle(8_000) { sessions().flatten().all { it["tornDown"] == true } }
            assertTrue("${sessions()}", sessions().all { it.size >= 1 } && sessions().flatten().all { it["tornDown"] == true })
        } finally {
            backend.stop()
        }
    }
}
