package app.gaming

import com.alrelio.pelritec.ui.PelritecStartingActivity
import com.melbero.cgxlib.ActivitySplashscreen
import host.StartApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * On a phone: a game tile of the home's Games rail starts the game; the device, the
 * profile (or, from the profiles, another device) and the game's EULA are chosen by taps, then the streaming client opens with the session. A profile
 * that already plays is refused, and the user may end its session and play here.
 */
@RunWith(StartApp.Runner::class)
class GameStartTest {
    @Test
    fun aRefusedEulaEndsTheStartAnAcceptedOneOpensTheStreamingClient() {
        val host = StartApp()
        val backend = host.start()
        try {
            var screen = host.openGameStart("Block Quest")
            assertTrue(screen, host.current() is PelritecStartingActivity)
            screen = host.act("tap This device")
            assertTrue(screen, screen.contains("Select profile") && screen.contains("Carol") && screen.contains("Guest"))
            // The profiles leave room for the device's line: another device may be chosen from there
            screen = host.act("tap Select another device")
            assertTrue(screen, screen.contains("Available devices") && !screen.contains("Guest"))
            screen = host.act("tap This device")
            assertTrue(screen, screen.contains("Carol") && screen.contains("Guest"))
            screen = host.act("tap Guest")
            assertTrue(screen, screen.contains("Block Quest end-user licence: the levels you build may be shown to other players."))
            screen = host.act("tap Cancel")
            assertTrue(screen, host.current() !is PelritecStartingActivity && screen.contains("Games"))

            // Again: the tile now plays at once, on the device chosen before
            screen = host.act("tap Block Quest")
            for (i in 0 until 6) if (!screen.contains("Guest")) screen = host.act("wait")
            val eula = host.act("tap Guest")
            assertTrue(eula, eula.contains("Block Quest end-user licence: the levels you build may be shown to other players."))
            val client = host.act("tap Accept")
            // The client's screen loads the engine's native library, which is not part of this program: the run ends at its start.
            assertTrue(client, client.contains("[not started] " + backend.baseUrl() + "/games/cgx/sgx_files/json/")
                && client.contains("(" + ActivitySplashscreen::class.java.name + ")"))

            // Again with Guest, who now plays: the service refuses the start, and the user takes the session over here
            screen = host.act("tap Block Quest")
            for (i in 0 until 6) if (!screen.contains("Guest")) screen = host.act("wait")
            screen = host.act("tap Guest")
            assertTrue(screen, screen.contains("Guest is already playing on another device.") && screen.contains("GS640"))
            screen = host.act("tap Play here")
            assertTrue(screen, screen.contains("[not started] " + backend.baseUrl() + "/games/cgx/sgx_files/json/")
                && screen.contains("(" + ActivitySplashscreen::class.java.name + ")"))
        } finally {
            backend.stop()
        }
    }
}
