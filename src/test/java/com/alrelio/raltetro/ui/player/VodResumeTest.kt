package com.alrelio.raltetro.ui.player

import android.view.View
import app.core.MainApplication
import app.personaldata.settle
import app.resources11.ResourceIds
import com.alrelio.player.common.AudioFocusPlayer
import com.alrelio.player.exoplayer.PlayerExoplayer
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job 22: a film half watched (the account's viewing history, synced at the login) plays from its
 * card where it was left: its entitled stream starts at the history's position.
 */
@RunWith(StartApp.Runner::class)
class VodResumeTest {
    @Test
    fun filmPlaysFromItsCardWhereItWasLeft() {
        val host = StartApp()
        val backend = host.start()
        try {
            backend.putPersonalData("alice", "tellavan", "program://alrelio/harbour", """{"id":"program://alrelio/harbour","date":"2026-12-01T20:00:00Z",
                "rating":-1,"watchingstatus":19,"playeditems":{"svod://alrelio/harbour":{"date":"2026-12-01T20:20:00Z","percent":19,"position":1200}}}""")
            host.login("alice", "alice-pass")
            host.act("tap The Harbour") // a fresh install's first tap on a tile shows the tiles' long-press introduction
            host.act("tap The Harbour") // its highlighted tile: the tile's actions
            host.act("tap More info")
            host.act("tap Watch") // the card's buttons bar, scrolled to
            host.act("wait")
            assertTrue(host.current() is PlayerActivity2)
            val engine = MainApplication.instance.playerViewModel.player
            val exo = ((engine as AudioFocusPlayer).player as PlayerExoplayer).player!!
            settle(8_000) { engine.state == 5 }
            assertTrue(engine.currentMediaItem?.uri, engine.currentMediaItem!!.uri!!.contains("/stream.mpd?id=svod%3A%2F%2Falrelio%2Fharbour&grant="))
            assertEquals(5, engine.state) // playing
            assertTrue("${exo.currentPosition}", exo.currentPosition in 1_200_000L..1_260_000L)
            val position = host.current().findViewById<View>(ResourceIds.player_current_time)
            if (!position.isShown) host.act("tap player_view_container") // the user taps the video to show the controls
            assertTrue(host.textOf(position), host.textOf(position).trim().matches(Regex("2[01]:\\d\\d"))) // the controls show where it plays
        } finally {
            backend.stop()
        }
    }
}
