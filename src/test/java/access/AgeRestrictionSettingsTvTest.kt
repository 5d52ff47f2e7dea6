package access

import app.filtering.FilteringType
import app.service.ParentalControlManager
import com.alrelio.raltetro.ui.settings.tv.items.FilteringItemsActivityTV
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(StartApp.Runner::class)
@Config(qualifiers = StartApp.TV)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AgeRestrictionSettingsTvTest {
    /** Job 39 (TV): the restriction-by-age list that parental control's entry opens; the age picked and confirmed is in force. */
    @Test
    fun pickedAgeLimitIsInForce() {
        val host = StartApp()
        val backend = host.start()
        try {
            FilteringItemsActivityTV.Launcher.start(host.current(), FilteringType.RESTRICTION_BY_AGE)
            host.act("wait")
            host.act("tap -12")
            host.act("tap filtering_list_fragment_action_button")
            assertEquals(12, ParentalControlManager.getInstance(RuntimeEnvironment.getApplication()).ageRestriction.restriction!!.age)
        } finally {
            backend.stop()
        }
    }
}
