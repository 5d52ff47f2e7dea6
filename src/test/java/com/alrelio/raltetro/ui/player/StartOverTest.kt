package com.alrelio.raltetro.ui.player

import android.view.View
import app.core.MainApplication
import app.personaldata.settle
import app.resources11.ResourceIds
import com.alrelio.player.common.AudioFocusPlayer
import com.alrelio.player.exoplayer.PlayerExoplayer
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * On a live channel with start-over rights (the stand-in's channel 2), the player's start-over
 * button plays the programme on air from its start (its catch-up stream); on a channel without them
 * (channel 1) the button is not offered.
 */
@RunWith(StartApp.Runner::class)
class StartOverTest {
    @Test
    fun startOverPlaysTheProgrammeFromItsStartOnlyWhereTheChannelOffersIt() {
        val host = StartApp()
        val backend = host.start()
        try {
            val home = host.login("alice", "alice-pass").lines().map { it.trim() }
            val onOne = home[home.indexOf("On now") + 1]
            host.act("tap $onOne") // a fresh install's first tap on a tile shows the tiles' long-press introduction
            host.act("tap $onOne")
            host.act("tap Watch live")
            val player = host.current() as PlayerActivity2
            val engine = MainApplication.instance.playerViewModel.player
            val controls = player.controlsView!!
            val restart = player.findViewById<View>(ResourceIds.player_control_restart)
            settle(8_000) { engine.state == 5 }
            host.act("tap player_view_container") // the controls show; channel 1 offers no start-over
            assertEquals(View.GONE, restart.visibility)
            assertNull(controls.currentStartOverLocation)

            host.act("swipe right") // the controls' swipe zaps to channel 2
            settle(8_000) { engine.state == 5 && restart.visibility == View.VISIBLE }
            assertTrue("${engine.currentMediaItem?.uri} ${restart.visibility} ${controls.currentStartOverLocation}", engine.currentMediaItem!!.uri!!.contains("id=channel%3A%2F%2Falrelio%2Ftwo&"))
            if (!restart.isShown) host.act("tap player_view_container") // the user taps the video to show the controls again
            val live = player.findViewById<View>(ResourceIds.player_live_indicator)
            val total = player.findViewById<View>(ResourceIds.player_total_time)
            assertEquals(View.VISIBLE, live.visibility) // the controls read LIVE
            val onAir = host.textOf(player.findViewById(ResourceIds.player_controls_top_bar)).lines().first().trim()
            host.act("tap Restart")
            settle(8_000) { engine.state == 5 && engine.currentMediaItem!!.uri!!.contains("id=catchup%3A%2F%2Ftwo%2F") }
            val exo = ((engine as AudioFocusPlayer).player as PlayerExoplayer).player!!
            assertEquals(5, engine.state)
            assertTrue("${exo.currentPosition}", exo.currentPosition < 30_000L) // from the programme's start
            if (!controls.isShown) host.act("tap player_view_container")
            // The controls show the start-over: behind the live edge (no LIVE, no Restart), the position within the
            // programme on air and its end.
            settle(3_000) { live.visibility == View.GONE }
            assertEquals(View.GONE, live.visibility)
            assertEquals(View.GONE, restart.visibility)
            // the programme on air ends ahead (its end as a time of day, as the live controls give it, once the live guide gives the programme)
            settle(5_000) { runCatching { java.time.LocalTime.parse(host.textOf(total).trim()) }.isSuccess }
            val end = java.time.LocalTime.parse(host.textOf(total).trim()).toSecondOfDay()
            assertTrue(host.textOf(total), Math.floorMod(end - java.time.LocalTime.now().toSecondOfDay(), 86_400) in 1..3 * 3600)
            assertTrue(host.screenText(), host.textOf(player.findViewById(ResourceIds.player_controls_top_bar)).contains(onAir))
            // the position is the time of day played: the programme's start plus what was played since
            val played = java.time.Instant.ofEpochMilli(engine.currentMediaItem!!.startTime!! + exo.currentPosition).atZone(java.time.ZoneId.systemDefault()).toLocalTime().toSecondOfDay()
            val current = host.textOf(player.findViewById(ResourceIds.player_current_time)).trim()
            assertTrue("$current, ${exo.currentPosition}", Math.floorMod(java.time.LocalTime.parse(current).toSecondOfDay() - played + 60, 86_400) in 55..65)
        } finally {
            backend.stop()
        }
    }
}
