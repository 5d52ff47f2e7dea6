package app.analytics

import app.diamond.DeviceSession
import app.personaldata.settle
import com.alrelio.raltetro.ui.card.CardActivity
import com.alrelio.raltetro.ui.player.PlayerActivity2
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.security.MessageDigest

/**
 * What the app reports reaches Firebase: the sign-in, a card opened, the live programme
 * watched (its title and kinds as the app computes them), and to Analytics and Crashlytics the
 * collection flags of the consent and, once the device's MAC is known, its digest as the user id.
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

            // The device's MAC handed to its session (nothing in this program reads one from the system or
            // hands one on): the user ids that the start asked for are its SHA-256 digest
            val mac = "00:1A:2B:3C:4D:5E"
            DeviceSession.getInstance(RuntimeEnvironment.getApplication()).storeMacAddress(mac)
            val digest = MessageDigest.getInstance("SHA-256").digest(mac.toByteArray()).joinToString("") { "%02x".format(it) }
            settle(3_000) { CrashlyticsRecorder.userId != null && AnalyticsRecorder.userId != null }
            assertEquals(digest, CrashlyticsRecorder.userId)
            assertEquals(digest, AnalyticsRecorder.userId)
        } finally {
            backend.stop()
        }
    }
}
