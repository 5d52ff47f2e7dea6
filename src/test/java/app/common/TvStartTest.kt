package app.common

import app.analytics.Analytics
import app.guide.BaseActivity
import app.resources7.ProgramGuideOpener
import app.service.ParentalControlActivityHook
import com.alrelio.raltetro.ui.home.HubsActivity
import com.alrelio.tv.TvMediaSynchronizerPlugin
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(StartApp.Runner::class)
@Config(qualifiers = StartApp.TV)
class TvStartTest {
    /**
     * Started on a TV, the app picks its TV variant at run time: the TV platform tag, the
     * parental-control hook and the launcher-channel listener on the home screen, and the leanback
     * programme guide.
     */
    @Test
    fun tvStartChoosesTheTvVariant() {
        val backend = StartApp().start()
        try {
            assertEquals("AndroidTV", Analytics.platform)
            assertTrue(HubsActivity.hooks.any { it is ParentalControlActivityHook })
            assertTrue(HubsActivity.listeners.any { it is TvMediaSynchronizerPlugin })
            assertTrue(BaseActivity.openers[BaseActivity.Screen.TvGuide] is ProgramGuideOpener)
        } finally {
            backend.stop()
        }
    }
}
