package app.gaming

import com.alrelio.pelritec.ui.CompanionActivity
import com.alrelio.pelritec.ui.PelritecStartingActivity
import host.StartApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The phone as the gamepad of a game played on a TV. The user picks the companion app in the
 * game start's device list, pairs with the TV by its code (a wrong one is refused and ends the start), chooses the
 * virtual pad, and the companion screen shows its web page, which is handed the game and the pad to show; its close
 * button leaves it. With a pad on the TV the phone shows the game-launched notice, which names the game.
 */
@RunWith(StartApp.Runner::class)
class CompanionGamepadTest {
    @Test
    fun aWrongTvCodeIsRefusedTheRightOneOpensTheCompanionPad() {
        val host = StartApp()
        val backend = host.start()
        try {
            var screen = host.openGameStart("Block Quest")
            host.act("tap Connect with TV code")
            // the device picked again is the one the start uses: the companion asks for its code anew
            host.act("tap Select another device")
            screen = host.act("tap Connect with TV code")
            assertTrue(screen, screen.contains("Chosen device: Connect with TV") && screen.contains("Enter the code shown on your TV"))
            // closed, the TV-code dialog leaves no device chosen: the start asks for one again
            screen = host.act("tap Close")
            assertTrue(screen, screen.contains("Available devices"))
            host.act("tap Connect with TV code")
            for (digit in "999999") screen = host.act("type $digit")
            assertTrue(screen, screen.contains("The game could not start. Please try again."))
            assertTrue(screen, screen.contains("[toast] This TV code was not found"))
            screen = host.act("tap OK") // the start ends with the error
            assertTrue(screen, host.current() !is PelritecStartingActivity && screen.contains("Games"))

            // Again: the companion app stays the device chosen, so its TV code is asked at once
            screen = host.act("tap Block Quest")
            for (i in 0 until 6) if (!screen.contains("Share")) screen = host.act("wait")
            assertTrue(screen, screen.contains("Enter the code shown on your TV"))
            for (digit in "471100") screen = host.act("type $digit")
            assertTrue(screen, screen.contains("Use the virtual gamepad"))
            screen = host.act("tap Use the virtual gamepad")
            assertTrue(screen, screen.contains("Guest"))
            host.act("tap Guest")
            screen = host.act("tap Accept")
            assertTrue(host.current()::class.java.name, host.current() is CompanionActivity.WithVirtualGamepad)
            assertTrue(screen, screen.contains("[web] Game pad"))
            // the page is handed the game and the pad to show (the host shows the script call it is given)
            assertTrue(screen, Regex("""\[web script] initialize\( \{.*"gsGameAlias":"block-quest".*\} \);""").containsMatchIn(screen))
            assertTrue(screen, screen.contains("\"gsShowVirtualGamepad\":true"))
            // back does not leave the pad while the game plays; its close button does
            host.act("back")
            assertTrue(host.current()::class.java.name, host.current() is CompanionActivity.WithVirtualGamepad)
            screen = host.act("tap Close") // to the home the start began from, not the start's empty screen
            assertTrue(host.current()::class.java.name, host.current() !is CompanionActivity && host.current() !is PelritecStartingActivity)
            assertTrue(screen, screen.contains("Block Quest"))

            // Again with a pad on the TV: the phone tells that the game is launched, by its title
            screen = host.act("tap Block Quest")
            for (i in 0 until 6) if (!screen.contains("Share")) screen = host.act("wait")
            for (digit in "471100") screen = host.act("type $digit")
            screen = host.act("tap My gamepad is connected")
            screen = host.act("tap Guest")
            if (screen.contains("Terms of use")) screen = host.act("tap Accept")
            assertTrue(screen, screen.contains("Block Quest is starting"))
            // the user leaves the app before the notice closes itself: it closes in the background
            host.act("home")
            screen = host.act("wait 10s")
            assertTrue(screen, !screen.contains("Block Quest is starting"))
        } finally {
            backend.stop()
        }
    }
}
