/*
 * Runs on the TV configuration and opens the age list directly through its activity launcher,
 * without going through settings. It checks that the title occurs on exactly one line of the
 * screen text and where a tick sits beside its label. It then checks that validating stores the
 * age, and that the reopened list ticks only that age.
 */
package access

import app.filtering.FilteringType
import app.service.ParentalControlManager
import com.alrelio.raltetro.ui.settings.tv.items.FilteringItemsActivityTV
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(StartApp.Runner::class)
@Config(qualifiers = StartApp.TV)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AgeRestrictionSettingsTvTest {
    /** On a TV: the restriction-by-age list that parental control's entry opens (titled once); the age picked and validated is in force. */
    @Test
    fun pickedAgeLimitIsInForce() {
        val host = StartApp()
        val backend = host.start()
        try {
            FilteringItemsActivityTV.Launcher.start(host.current(), FilteringType.RESTRICTION_BY_AGE)
            // The "wait" action returns the screen text, which also serves as the assertion's
            // failure message.
            val ages = host.act("wait")
            assertEquals(ages, 1, ages.lines().count { it.trim() == "Programmes by age" })
            host.act("tap -12")
            // each age's tick stands beside its age, in its row
            val age = ArrayList<android.view.View>().also { host.current().window.decorView.findViewsWithText(it, "-12", android.view.View.FIND_VIEWS_WITH_TEXT) }.first()
            // The label's parent's second child is taken as its tick.
            val tick = (age.parent as android.view.ViewGroup).getChildAt(1)
            // The tick's top is above the label's bottom and its left is at or past the label's
            // right, so it stands beside the label, not under it.
            assertTrue(tick.top < age.bottom && tick.left >= age.right)
            host.act("tap Validate")
            assertEquals(12, ParentalControlManager.getInstance(RuntimeEnvironment.getApplication()).ageRestriction.restriction!!.age)
            // opened again, the list ticks the age in force alone
            FilteringItemsActivityTV.Launcher.start(host.current(), FilteringType.RESTRICTION_BY_AGE)
            host.act("wait")
            val manager = ParentalControlManager.getInstance(RuntimeEnvironment.getApplication())
            // Each age label the manager offers is looked up on screen and kept when a view with
            // that text has a shown ImageView as its parent's second child.
            val ticked = manager.ageRestriction.items.map { it.getLabel(host.current()) }.filter { label ->
                ArrayList<android.view.View>().also { host.current().window.decorView.findViewsWithText(it, label, android.view.View.FIND_VIEWS_WITH_TEXT) }
                    .any { ((it.parent as? android.view.ViewGroup)?.getChildAt(1) as? android.widget.ImageView)?.isShown == true }
            }
            // Only "-12" may remain ticked.
            assertEquals(listOf("-12"), ticked)
        } finally {
            // The backend stops even when an assertion fails.
            backend.stop()
        }
    }
}
