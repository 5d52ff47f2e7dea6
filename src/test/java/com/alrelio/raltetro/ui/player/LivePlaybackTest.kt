package com.alrelio.raltetro.ui.player

import app.core.MainApplication
import app.personaldata.settle
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * A tile of the home's On-now rail plays its channel live: the player gets the channel's
 * entitled stream from the back end, ExoPlayer plays it and the controls show the programme, and the
 * next one once the programme on now ends; a swipe on the controls zaps to the next channel in the same player. The stream comes through the CDN's
 * redirect under a session, which the player keeps alive while it plays and tears down when it leaves the stream.
 * A link while a channel plays in picture-in-picture leaves it in its window; Watch on the link's card closes that window and plays the
 * film; a logout closes the window of a player in picture-in-picture.
 */
@RunWith(StartApp.Runner::class)
class LivePlaybackTest {
    @Test
    fun liveTilePlaysItsChannelAndZapsToTheNext() {
        val host = StartApp()
        val backend = host.start()
        try {
            // The On-now rail shows channel 1's programme, then channel 2's (each tile: title, length).
            val home = host.login("alice", "alice-pass").lines().map { it.trim() }
            val onOne = home[home.indexOf("On now") + 1]
            val onTwo = home[home.indexOf("On now") + 3]
            val programmes = listOf("Morning News", "Open Table", "Rivers of Stone", "Quick Answers") // channel 1's, in turn
            val next = programmes[(programmes.indexOf(onOne) + 1) % programmes.size]
            backend.endOnAirIn("one", 30_000) // the programme on now on channel 1 ends in half a minute
            val end = java.time.LocalTime.now().plusSeconds(30)
            host.act("tap $onOne") // a fresh install's first tap on a tile shows the tiles' long-press introduction
            host.act("tap $onOne") // its highlighted tile: the tile's actions
            host.act("tap Watch live")
            val player = host.current() as PlayerActivity2
            val engine = MainApplication.instance.playerViewModel.player
            val title = player.binding.playerControls.titleLabel
            settle(8_000) { engine.state == 5 && title.text.isNotEmpty() }
            assertTrue(engine.currentMediaItem?.uri, engine.currentMediaItem!!.uri!!.contains("/stream.mpd?id=channel%3A%2F%2Falrelio%2Fone&grant="))
            assertEquals(5, engine.state) // playing
            assertEquals(onOne, title.text.toString())
            // the controls show the live point's time of day and the programme's end (its start plus its length), not '00:00'
            val controls = player.controlsView!!
            settle(8_000) { controls.totalTime!!.text.length == 8 }
            val seconds = { at: java.time.LocalTime, text: CharSequence -> Math.floorMod(java.time.LocalTime.parse(text).toSecondOfDay() - at.toSecondOfDay() + 43_200, 86_400) - 43_200 }
            assertTrue("${controls.totalTime!!.text}", Math.abs(seconds(end, controls.totalTime!!.text)) <= 3)
            assertTrue("${controls.currentTime!!.text}", Math.abs(seconds(java.time.LocalTime.now(), controls.currentTime!!.text)) <= 5)
            // the stream's address redirected to a CDN session, which the player keeps alive
            settle(8_000) { backend.cdnSessions("channel://alrelio/one").any { it["keepalives"] as Int > 0 } }
            val session = backend.cdnSessions("channel://alrelio/one").last()
            assertTrue("$session", session["keepalives"] as Int > 0 && engine.currentMediaItem!!.uri!!.contains("/cdn/${session["id"]}/stream.mpd?"))

            // as the programme ends, the controls show the next one
            settle(40_000) { title.text.toString() == next }
            assertEquals(next, title.text.toString())

            host.act("swipe right") // the controls' swipe gesture zaps
            settle(8_000) { engine.state == 5 && title.text.toString() == onTwo }
            assertSame(player, host.current())
            assertTrue(engine.currentMediaItem?.uri, engine.currentMediaItem!!.uri!!.contains("/stream.mpd?id=channel%3A%2F%2Falrelio%2Ftwo&grant="))
            assertEquals(5, engine.state)
            assertEquals(onTwo, title.text.toString())
            // the zap tore channel 1's CDN session down; channel 2's is kept alive until the user leaves the player
            settle(8_000) { backend.cdnSessions("channel://alrelio/one").last()["tornDown"] == true && backend.cdnSessions("channel://alrelio/two").any { it["keepalives"] as Int > 0 } }
            assertEquals(true, backend.cdnSessions("channel://alrelio/one").last()["tornDown"])
            assertTrue("${backend.cdnSessions("channel://alrelio/two")}", backend.cdnSessions("channel://alrelio/two").last()["keepalives"] as Int > 0)
            // the zap released channel 1's entitlement and holds channel 2's
            assertFalse(backend.granted("channel://alrelio/one"))
            assertTrue(backend.granted("channel://alrelio/two"))
            host.act("back")
            settle(8_000) { backend.cdnSessions("channel://alrelio/two").last()["tornDown"] == true }
            assertEquals(true, backend.cdnSessions("channel://alrelio/two").last()["tornDown"])
            settle(8_000) { !backend.granted("channel://alrelio/two") } // leaving the player releases its entitlement
            assertFalse(backend.granted("channel://alrelio/two"))

            // a link while a channel plays in picture-in-picture: its card shows over the home, the channel going on in its window;
            // the card's Watch closes that window and plays the film, under the film's title (not the channel's guide) and with no LIVE
            host.act("tap $onTwo") // the tile plays its channel
            val pinned = host.current() as PlayerActivity2
            host.act("home")
            host.act("open {website}/?program=alrelio/harbour")
            assertTrue(host.current() is com.alrelio.raltetro.ui.card.CardActivity && pinned.isInPictureInPictureMode && engine.state == 5)
            val film = host.act("tap Watch")
            assertEquals(film, "The Harbour", (host.current() as PlayerActivity2).binding.playerControls.titleLabel.text.toString())
            assertFalse(film, film.contains("LIVE"))
            // the film in its window, a mistyped link (the home), a logout: the window closes
            host.act("home")
            host.act("open {website}/?program=alrelio/harbor")
            host.act("tap Settings")
            host.act("tap Log out")
            host.act("tap OK")
            assertEquals("No PiP window", assertThrows(RuntimeException::class.java) { host.act("pip Play") }.message)
        } finally {
            backend.stop()
        }
    }
}
