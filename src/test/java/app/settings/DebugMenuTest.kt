package app.settings

import android.view.View
import app.core.MainApplication
import app.diamond.DeviceSession
import app.personaldata.settle
import app.resources11.ResourceIds
import com.alrelio.player.belmenix.PlayerBelmenix
import com.alrelio.player.common.AudioFocusPlayer
import app.player2.PlayerFactory2
import com.alrelio.raltetro.ui.home.tv.AvenueActivityTV
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * The debug section stays hidden until the secret code is typed in search (an unknown code unlocks
 * nothing); the code's message offers the settings, which then list Debug, whose platform endpoints entry shows
 * the device's endpoint list, Tile types the operator's hub of tile types; the video player chosen is the one the player factory builds next; a switch's "Restart
 * needed" closes on back; Clear the token drops the account's token (what Clear the cache clears before its
 * restart), and the next search gets a new one; a film then plays on the vendor engine with its length, a running
 * position and its audio languages.
 */
@RunWith(StartApp.Runner::class)
class DebugMenuTest {
    @Test
    fun secretCodeUnlocksTheDebugMenu() {
        val host = StartApp()
        val backend = host.start()
        try {
            val home = host.login("alice", "alice-pass").lines().map { it.trim() }
            val onOne = home[home.indexOf("On now") + 1] // channel 1's programme on air, which now ends in ten minutes
            backend.endOnAirIn("one", 600_000)
            val end = java.time.LocalTime.now().plusSeconds(600)
            host.act("tap search_view")
            host.act("tap search_src_text")
            val unknown = host.act("type *#salsa#")
            assertFalse(unknown, unknown.contains("Waka-waka"))
            val unlocked = host.act("type *#shakira#")
            assertTrue(unlocked, unlocked.contains("You just unlocked the Debug section"))
            host.act("tap Preferences")
            host.act("tap Debug")
            val debug = host.act("tap Debug")
            assertTrue(debug, debug.contains("Configuration URL") && debug.contains("DRM support\n  None")) // the device's DRM schemes: none here
            val endpoints = host.act("tap Platform endpoints")
            assertTrue(endpoints, endpoints.contains("OK") && endpoints.contains(backend.baseUrl()))
            host.act("tap OK")
            val types = host.act("tap Tile types") // the operator's hub of tile types (DMS platform.hubkeys tiletypes)
            assertTrue(types, host.current() is AvenueActivityTV && types.contains("Programmes") && types.contains("Channels"))
            host.act("back")
            val players = host.act("tap Video player")
            assertTrue(players, players.contains("Exoplayer") && players.contains("VOPlayer"))
            host.act("tap VOPlayer")
            assertEquals(listOf("belmenix"), PlayerFactory2.getPlayerIds(RuntimeEnvironment.getApplication())) // the next player built
            val restart = host.act("tap Guest mode")
            assertTrue(restart, restart.contains("Restart needed"))
            val closed = host.act("back") // back closes the dialog, on the debug page
            assertTrue(closed, !closed.contains("Restart needed") && closed.contains("Guest mode"))
            val session = DeviceSession.instance.preferences
            assertTrue(session.token != null)
            host.act("tap Clear the token")
            assertTrue(session.token == null) // as Clear the cache drops it before its restart
            repeat(3) { host.act("back") } // the search, where the code was typed
            host.act("tap search_src_text")
            val found = host.act("type harb") // the next request gets a new token
            assertTrue(found, found.contains("The Harbour") && session.token != null)

            // The film on the vendor engine chosen: its figures run over the manifest's length, and its two audio
            // languages give the Audio button, as on ExoPlayer.
            // a fresh install: the first tap on a tile shows the tiles' introduction, the next the tile's actions
            if (!host.act("tap The Harbour").contains("Watch")) host.act("tap The Harbour")
            host.act("tap Watch")
            val engine = MainApplication.instance.playerViewModel.player
            assertTrue("$engine", (engine as AudioFocusPlayer).player is PlayerBelmenix)
            settle(8_000) { engine.state == 5 }
            val player = host.current()
            val time = player.findViewById<View>(ResourceIds.player_current_time)
            if (!time.isShown) host.act("tap player_view_container") // the user taps the video to show the controls
            val total = host.textOf(player.findViewById(ResourceIds.player_total_time)).trim()
            assertTrue(total, total.matches(Regex("0?1:42:00"))) // the film's 102 minutes
            val before = host.textOf(time).trim()
            host.act("wait 5s")
            if (!time.isShown) host.act("tap player_view_container")
            assertTrue("$before, ${host.textOf(time)}", host.textOf(time).trim() > before)
            val tracks = host.act("tap Audio")
            assertTrue(tracks, tracks.contains("English") && tracks.contains("French") && tracks.contains("German"))

            // Channel 1 live on the vendor engine: the programme on air, the played point's time of day and the programme's end, as on ExoPlayer
            var screen = host.act("back") // the audio dialog closes
            repeat(3) { if (!screen.contains("On now")) screen = host.act("back") } // the player, then the search: the home
            host.act("tap $onOne") // the On-now tile plays its channel (the tiles' introduction was shown in the search)
            val live = host.current() as com.alrelio.raltetro.ui.player.PlayerActivity2
            val controls = live.controlsView!!
            settle(8_000) { engine.state == 5 && controls.totalTime!!.text.length == 8 && live.binding.controlButtons.titleLabel.text.toString() == onOne }
            assertEquals(onOne, live.binding.controlButtons.titleLabel.text.toString())
            val seconds = { at: java.time.LocalTime, text: CharSequence -> Math.floorMod(java.time.LocalTime.parse(text).toSecondOfDay() - at.toSecondOfDay() + 43_200, 86_400) - 43_200 }
            assertTrue("${controls.totalTime!!.text}", Math.abs(seconds(end, controls.totalTime!!.text)) <= 3)
            assertTrue("${controls.currentTime!!.text}", Math.abs(seconds(java.time.LocalTime.now(), controls.currentTime!!.text)) <= 5)
        } finally {
            backend.stop()
        }
    }
}
