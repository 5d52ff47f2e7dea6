package com.alrelio.cast.receiver

import app.core.MainApplication
import app.personaldata.settle
import com.alrelio.raltetro.ui.home.HubsActivity
import com.alrelio.raltetro.ui.player.tv.PlayerActivityForTelevision
import com.google.android.gms.cast.tv.CastReceiverContext
import com.melbero.cgxlib.ActivitySplashscreen
import host.CastHost
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * From the app's start on a TV: a sender's LOAD starts the receiver, which plays the stream on
 * the app's engine; the sender's pause, play, seek, track choices (audio, subtitles) and stop act on it; a
 * second LOAD plays its item in place of the first, under the sender's title; BACK leaves a stopped player, and a player whose item a later LOAD replaced; a message the receiver does not
 * know is answered as unsupported; a sender's game session starts the streaming client on the TV; a sender's disconnect
 * at its request closes the player and the receiver, one for another reason leaves the receiver open.
 */
@RunWith(StartApp.Runner::class)
@Config(qualifiers = "television")
class CastReceiverTest {
    @Test
    fun aSendersLoadPlaysOnTheTvAndItsCommandsAct() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            val url = backend.entitledStream("phone-1", "svod://alrelio/harbour")
            // the sender lists the stream's tracks, each by its label, the label's hash its id (as the receiver looks them up)
            val tracks = listOf(Triple("AUDIO", "English", "en"), Triple("AUDIO", "French", "fr"), Triple("TEXT", "German", "de"))
                .joinToString(",", "[", "]") { (type, name, language) ->
                    """{"trackId":${name.hashCode()},"type":"$type","name":"$name","language":"$language"}"""
                }
            CastHost.load(url, "application/dash+xml", "The Harbour", false, tracks)
            repeat(6) { if (host.current() !is PlayerActivityForTelevision) host.act("wait") }
            assertTrue(host.current() is PlayerActivityForTelevision)
            val engine = MainApplication.instance.playerViewModel.player
            settle(8_000) { engine.state == 5 }
            assertEquals(url, engine.currentMediaItem?.uri)
            assertEquals(5, engine.state) // playing

            CastHost.command("PAUSE", "{}")
            host.act("wait")
            assertEquals(6, engine.state)
            CastHost.command("PLAY", "{}")
            host.act("wait")
            assertEquals(5, engine.state)
            CastHost.command("SEEK", """{"currentTime": 100}""") // to 100 s
            host.act("wait")
            assertTrue("${engine.getCurrentPosition()}", engine.getCurrentPosition() >= 100_000)
            assertEquals("en", engine.getSelectedAudioTrack()?.language)
            CastHost.command("EDIT_TRACKS_INFO", """{"activeTrackIds":[${"French".hashCode()}]}""")
            host.act("wait")
            assertEquals("fr", engine.getSelectedAudioTrack()?.language)
            CastHost.command("EDIT_TRACKS_INFO", """{"activeTrackIds":[${"German".hashCode()}]}""")
            host.act("wait")
            assertEquals("de", engine.getSelectedSubtitleTrack()?.language)
            CastHost.command("STOP", "{}")
            host.act("wait")
            assertEquals(7, engine.state)
            // BACK leaves the stopped player: the receiver, shown again, does not load its first request again
            repeat(3) { if (host.current() is PlayerActivityForTelevision) host.act("back") }
            host.act("wait")
            assertTrue("${host.current()}", host.current() is CastReceiverActivity)
            // the phone loads another title on the receiver that runs, as its sender does: it plays in place of the first
            host.act("cast load Comet Summer")
            settle(8_000) { MainApplication.instance.playerViewModel.player.state == 5 }
            val comet = host.act("key DPAD_UP") // a key shows the controls and keeps them (those of the load hide 3 s after it plays)
            assertTrue(comet, comet.contains("Comet Summer") && !comet.contains("stream.mpd")) // the sender's title, not the stream's address
            val time = comet.lines().map { it.trim() }.let { it.subList(it.indexOf("/") - 1, it.indexOf("/") + 2) }
            assertTrue(comet, time[2] == "1:34:00" && !time[0].startsWith("-")) // a position and the film's length (its stream's), not 0:00
            val next = MainApplication.instance.playerViewModel.player.currentMediaItem?.uri
            assertTrue("$next", next!!.startsWith(backend.baseUrl() + "/stream.mpd?id=svod%3A%2F%2Falrelio%2Fcomet&grant="))
            // a channel cast live: the controls show the length of its programme on air (its section's), not 0:00
            host.act("cast load Stub One")
            settle(8_000) { MainApplication.instance.playerViewModel.player.state == 5 }
            val live = host.act("key DPAD_UP").lines().map { it.trim() }
            assertTrue("$live", live.indexOf("/") > 0 && live[live.indexOf("/") + 1] != "0:00")
            // BACK leaves the channel's player for the receiver: the film's player, whose place it took, does not show again
            repeat(3) { if (host.current() is PlayerActivityForTelevision) host.act("back") }
            assertTrue("${host.current()}", host.current() is CastReceiverActivity)

            CastHost.message("phone-1", """{"type":"rewind"}""")
            host.act("wait")
            assertTrue(CastReceiverContext.getInstance().sentMessages.last().third.contains("unsupportedMessageType"))

            // A game: the sender asks for the game session it started; the streaming client opens with it
            CastHost.message("phone-1", """{"type":"startPelritecSession","payload":{"uri":"${backend.baseUrl()}/games/cgx/sgx_files/json/s1.sgx#s1","sessionId":"s1","alias":"block-quest"}}""")
            val game = host.act("wait")
            val reply = CastReceiverContext.getInstance().sentMessages.last().third
            assertTrue(reply, reply.contains("pelritecSession") && reply.contains("\"ok\""))
            assertTrue(game, game.contains("[not started]") && game.contains("(" + ActivitySplashscreen::class.java.name + ")"))

            // the phone's connection fails (not at its request): the receiver stays; the phone casts a film again (it connects
            // before it loads) and stops casting: its disconnect, at its request, closes the player and the receiver
            host.act("cast disconnect phone-1 error")
            assertTrue("${host.current()}", host.current() is CastReceiverActivity)
            host.act("cast load The Harbour")
            assertTrue("${host.current()}", host.current() is PlayerActivityForTelevision)
            host.act("cast disconnect phone-1")
            assertTrue("${host.current()}", host.current() is HubsActivity)
        } finally {
            backend.stop()
        }
    }
}
