/*
 * Logs in on the phone layout and walks through the settings screens. It checks the ages offered
 * on the age screen, then the age that ParentalControlManager holds after one is tapped.
 */
package access

import app.service.ParentalControlManager
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(StartApp.Runner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AgeRestrictionSettingsTest {
    /** On a phone: settings, parental control, restriction by age; the age chosen is in force. */
    @Test
    fun chosenAgeLimitIsInForce() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            host.act("tap Settings")
            host.act("tap Parental control")
            host.act("tap Programmes by age")
            // Entries 1 to 5 of the screen's Compose text are the five age choices in this order;
            // entry 0 is not compared.
            assertEquals(listOf("All audiences", "-10", "-12", "-16", "-18"), PinScreens.composeText(host).subList(1, 6))
            host.act("tap -16")
            assertTrue(PinScreens.composeText(host).contains("Not for viewers under 16"))
            // Reads the manager itself, so the tap must have changed the stored restriction and
            // not just the screen.
            assertEquals(16, ParentalControlManager.getInstance(RuntimeEnvironment.getApplication()).ageRestriction.restriction!!.age)
        } finally {
            // The backend stops even when an assertion fails.
            backend.stop()
        }
    }
}
