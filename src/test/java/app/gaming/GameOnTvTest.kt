package app.gaming

import host.CastHost
import host.StartApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * On a TV: the game start's device list offers the TV on the network (a cast route); chosen, the TV is
 * asked over the cast session for its game capabilities. Answered as the app's own receiver answers, the start
 * goes on through the pad, the profile and the EULA and hands the game to the TV; a TV that does not answer
 * (the game, or its capabilities) is reported not gaming compatible, and OK asks it again.
 */
@RunWith(StartApp.Runner::class)
class GameOnTvTest {
    @Test
    fun aTvOnTheNetworkIsOfferedAndAskedForItsGameCapabilities() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.act("cast device Lounge TV")
            var screen = host.openGameStart("Block Quest")
            host.act("cast answers on") // the TV answers with its capabilities as they are asked, as the app's receiver does
            // this device first, then, from the profiles, the TV: the TV picked is the one the start uses
            host.act("tap This device")
            host.act("tap Select another device")
            screen = host.act("tap Lounge TV")
            assertTrue(CastHost.sent().toString(), CastHost.sent().last().contains("\"getPelritecCapabilities\""))
            assertTrue(screen, screen.contains("Chosen device: Lounge TV"))
            // the stand-in's settings leave the TV no virtual pad: the prompt offers none, in its buttons or its text
            assertTrue(screen, screen.contains("This game needs a gamepad.") && !screen.contains("virtual gamepad"))
            host.act("cast answers off")
            screen = host.act("tap My gamepad is connected")
            assertTrue(screen, screen.contains("Carol") && screen.contains("Guest"))
            host.act("tap Guest")
            host.act("tap Accept")
            val start = CastHost.sent().last()
            assertTrue(start, start.contains("\"startPelritecSession\"") && start.contains("\"alias\":\"block-quest\""))
            // the TV does not answer that in time
            for (i in 0 until 6) if (!screen.contains("This device cannot play games.")) screen = host.act("wait")
            assertTrue(screen, screen.contains("This device cannot play games."))
            // OK hands the session to the TV again
            var sent = CastHost.sent().size
            screen = host.act("tap OK")
            assertTrue(CastHost.sent().toString(), CastHost.sent().size > sent && CastHost.sent().last().contains("\"startPelritecSession\""))
            for (i in 0 until 6) if (!screen.contains("This device cannot play games.")) screen = host.act("wait")

            // Again: the tile plays at once on the TV chosen before, which does not answer this time
            host.act("back")
            screen = host.act("tap Block Quest")
            for (i in 0 until 6) if (!screen.contains("This device cannot play games.")) screen = host.act("wait")
            assertTrue(screen, screen.contains("This device cannot play games."))
            assertTrue(CastHost.sent().toString(), CastHost.sent().last().contains("\"getPelritecCapabilities\""))
            // OK goes on with the start: the TV is asked again, and answered, the start goes on
            sent = CastHost.sent().size
            host.act("tap OK")
            assertTrue(CastHost.sent().toString(), CastHost.sent().size > sent && CastHost.sent().last().contains("\"getPelritecCapabilities\""))
            screen = host.act("cast answer")
            assertTrue(screen, screen.contains("Chosen device: Lounge TV"))
        } finally {
            backend.stop()
        }
    }
}
