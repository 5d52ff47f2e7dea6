package app.analytics

import app.personaldata.settle
import com.alrelio.raltetro.ui.card.CardActivity
import com.alrelio.raltetro.ui.player.PlayerActivity2
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Job 59: what the app reports reaches Firebase: the sign-in, a card opened, the live programme
 * watched (its title and kinds as the app computes them), and to Analytics and Crashlytics the
 * collection flags of the consent.
 */
@RunWith(StartApp.Runner::class)
@Config(shadows = [AnalyticsRecorder::class, CrashlyticsRecorder::class])
class AnalyticsReportTest {
    private fun reported(name: String) = AnalyticsRecorder.events.filter { it.first == name }.map { it.second!! }

    @Test
    fun cardsAndPlaybackAreReportedWithTheirValues() {
        val host = StartApp()
        val backend = host.start()
        try {
            val home = host.login("alice", "alice-pass").lines().map { it.trim() }
            val log = { AnalyticsRecorder.events.joinToString("\n") }
            assertEquals(log(), "user", reported("login").lastOrNull()?.getString("reason"))

            host.act("tap The Harbour") // the tiles' long-press introduction
            host.act("tap The Harbour") // the tile's actions
            host.act("tap More info")
            assertTrue(host.current() is CardActivity)
            settle(5_000) { reported("user_action").any { it.getString("action") == "openCard" } }
            assertEquals(log(), "Android", reported("user_action").last().getString("platform"))
            host.act("back")

            val programme = home[home.indexOf("On now") + 1]
            host.act("tap $programme")
            assertTrue(host.current() is PlayerActivity2)
            settle(8_000) { reported("watch_content").isNotEmpty() }
            val watched = reported("watch_content").singleOrNull() ?: throw AssertionError(log())
            assertEquals(programme, watched.getString("title"))
            assertEquals("live", watched.getString("playbackType"))
            assertEquals("scheduledevent", watched.getString("type"))

            assertEquals(true, AnalyticsRecorder.collecting)
            assertEquals(true, CrashlyticsRecorder.collecting)
        } finally {
            backend.stop()
        }
    }
}
