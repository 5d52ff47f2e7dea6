package com.alrelio.raltetro.ui.player

import android.view.View
import android.view.ViewGroup
import app.core.MainApplication
import app.personaldata.settle
import app.resources11.ResourceIds
import com.alrelio.player.common.AudioFocusPlayer
import com.alrelio.player.exoplayer.PlayerExoplayer
import com.alrelio.raltetro.ui.card.ButtonsBarView
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * A film watched for a while and left (the user jumps to its middle, then goes back) is in the
 * account's viewing history at the back end where it was left; its card shows how much was watched, and Watch plays
 * it again from there; the home's row of the films being watched lists it, and a second film beside it once watched.
 */
@RunWith(StartApp.Runner::class)
class VodResumeTest {
    @Test
    fun filmPlaysFromItsCardWhereItWasLeft() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            host.act("tap The Harbour") // a fresh install's first tap on a tile shows the tiles' long-press introduction
            host.act("tap The Harbour") // its highlighted tile: the tile's actions
            host.act("tap More info")
            host.act("tap Watch") // the card's buttons bar, scrolled to
            assertTrue(host.current() is PlayerActivity2)
            val engine = MainApplication.instance.playerViewModel.player
            val exo = ((engine as AudioFocusPlayer).player as PlayerExoplayer).player!!
            settle(8_000) { engine.state == 5 }
            assertTrue("${exo.currentPosition}", exo.currentPosition < 30_000L) // nothing watched yet: from the start
            val position = host.current().findViewById<View>(ResourceIds.player_current_time)
            if (!position.isShown) host.act("tap player_view_container") // the user taps the video to show the controls
            host.act("tap player_seek_bar") // the middle of the seek bar: about 51 minutes into the film's 1 h 42
            settle(3_000) { exo.currentPosition > 2_700_000L }
            assertFalse(host.current().findViewById<View>(ResourceIds.player_control_channel_list).isShown) // no channel list stands over a film
            // the film's play/pause button: Pause stops the time, Play goes on (the controls hide themselves meanwhile)
            val playPause = host.current().findViewById<View>(ResourceIds.player_control_play_pause)
            if (!playPause.isShown) host.act("tap player_view_container")
            host.act("tap Pause")
            settle(3_000) { engine.state == 6 }
            val pausedAt = exo.currentPosition
            host.act("wait 3s")
            assertEquals(6, engine.state) // paused
            assertEquals(pausedAt, exo.currentPosition)
            if (!playPause.isShown) host.act("tap player_view_container")
            host.act("tap Play")
            settle(3_000) { engine.state == 5 && exo.currentPosition > pausedAt }
            assertTrue("${exo.currentPosition}", engine.state == 5 && exo.currentPosition > pausedAt)
            host.act("back")

            // What the app wrote: the film, and where in it it was left (seconds), at the back end.
            settle(5_000) { backend.personalData("alice", "tellavan", "program://alrelio/harbour") != null }
            val entry = backend.personalData("alice", "tellavan", "program://alrelio/harbour") as Map<*, *>
            val played = (entry["playeditems"] as Map<*, *>).values.single() as Map<*, *>
            assertTrue("$entry", (played["position"] as Number).toLong() in 2_700L..3_400L)
            // The card offers the resume: its watched-progress bar stands near half.
            fun bar(v: View): ButtonsBarView? = v as? ButtonsBarView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { bar(g.getChildAt(it)) } }
            val progress = bar(host.current().window.decorView)!!.progress
            settle(3_000) { progress.visibility == View.VISIBLE }
            assertTrue("${progress.progress}", progress.visibility == View.VISIBLE && progress.progress in 44..56)

            host.act("tap Watch")
            assertTrue(host.current() is PlayerActivity2)
            settle(8_000) { engine.state == 5 }
            assertTrue(engine.currentMediaItem?.uri, engine.currentMediaItem!!.uri!!.contains("/stream.mpd?id=svod%3A%2F%2Falrelio%2Fharbour&grant="))
            assertEquals(5, engine.state) // playing
            val again = ((engine as AudioFocusPlayer).player as PlayerExoplayer).player!!
            assertTrue("${again.currentPosition}", again.currentPosition in 2_700_000L..3_460_000L)
            val resumed = host.current().findViewById<View>(ResourceIds.player_current_time)
            if (!resumed.isShown) host.act("tap player_view_container")
            assertTrue(host.textOf(resumed), host.textOf(resumed).trim().matches(Regex("5\\d:\\d\\d"))) // the controls show where it plays
            host.act("back")
            val home = host.act("back").lines().map { it.trim() } // the card, then the home
            assertEquals("The Harbour", home[home.indexOf("Continue watching") + 1]) // its row of the films being watched

            // a second film watched and left: the row on screen shows it beside the first
            host.act("tap Comet Summer") // its card
            host.act("tap Watch")
            settle(8_000) { engine.state == 5 }
            val second = host.current().findViewById<View>(ResourceIds.player_current_time)
            if (!second.isShown) host.act("tap player_view_container")
            host.act("tap player_seek_bar")
            settle(3_000) { ((engine as AudioFocusPlayer).player as PlayerExoplayer).player!!.currentPosition > 2_500_000L }
            host.act("back")
            settle(5_000) { backend.personalData("alice", "tellavan", "program://alrelio/comet") != null }
            val both = host.act("back").lines().map { it.trim() }
            val row = both.subList(both.indexOf("Continue watching") + 1, both.size)
            assertTrue("$both", row.indexOf("Comet Summer") in 0..2 && row.indexOf("The Harbour") in 0..3)
        } finally {
            backend.stop()
        }
    }
}
