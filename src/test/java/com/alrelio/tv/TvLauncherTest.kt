package com.alrelio.tv

import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.media.tv.TvContract
import androidx.work.WorkManager
import app.dms.session.DmsSettingsManager
import app.personaldata.onMainLooper
import app.personaldata.settle
import host.StartApp
import host.TvProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(StartApp.Runner::class)
@Config(qualifiers = StartApp.TV)
class TvLauncherTest {
    /**
     * Once the app has been in the foreground for 45 to 60 minutes, the recommendation work publishes the home hub's sections
     * (the DMS's tvrecommendation hub key) as the launcher's channels, each with its tiles as
     * preview programmes that last as long as the tiles' showings, in the system's TV provider, which the launcher shows. A
     * programme the user adds to Watch Next on the launcher is kept as watched next, until the user
     * removes it from there. Once the operator drops the recommendation hub, a sync takes the channels away.
     */
    @Test
    fun anHourInTheForegroundPublishesTheHubsSectionsAsChannels() {
        val app = RuntimeEnvironment.getApplication()
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            val sync = { WorkManager.getInstance(app).getWorkInfosForUniqueWork(TvMediaSynchronizer::class.java.name).get() }
            host.act("wait 1h") // the app in the foreground for an hour: it syncs its home-screen channels
            val films = {
                val channel = TvProvider.rows("channel").firstOrNull { it.getAsString("display_name") == "Films" }?.getAsLong("_id")
                TvProvider.rows("preview_program").filter { it.getAsLong("channel_id") == channel }
            }
            settle(15_000) { films().isNotEmpty() }
            val launcher = host.act("home") // the user goes to the launcher's home screen
            assertTrue(launcher, launcher.contains("[launcher] Films: The Harbour (102 min), Comet Summer (94 min), The Vault (118 min), Meadow Tales (80 min)\n"))

            // the launcher copies the programme into Watch Next and tells the app; later the user removes it from there
            val harbour = films().first()
            val media = harbour.getAsString("content_id")
            val copy = app.contentResolver.insert(TvContract.WatchNextPrograms.CONTENT_URI, ContentValues().apply { put("content_id", media) })!!
            val watchedNext = { onMainLooper { TvMediaDatabase.getInstance(app).collectionDao.findItemByKey(media)?.watchNext } }
            app.sendBroadcast(Intent(TvContract.ACTION_PREVIEW_PROGRAM_ADDED_TO_WATCH_NEXT)
                .putExtra(TvContract.EXTRA_PREVIEW_PROGRAM_ID, harbour.getAsLong("_id")).putExtra(TvContract.EXTRA_WATCH_NEXT_PROGRAM_ID, ContentUris.parseId(copy)))
            settle(5_000) { watchedNext() == true }
            assertEquals(true, watchedNext())
            app.contentResolver.update(copy, ContentValues().apply { put("browsable", 0) }, null, null)
            app.sendBroadcast(Intent(TvContract.ACTION_WATCH_NEXT_PROGRAM_BROWSABLE_DISABLED).putExtra(TvContract.EXTRA_WATCH_NEXT_PROGRAM_ID, ContentUris.parseId(copy)))
            settle(5_000) { watchedNext() == false }
            assertEquals(false, watchedNext())

            // the operator drops the recommendation hub: once the app has the new settings, the next sync takes its channels off the launcher
            backend.hubKeys.remove("tvrecommendation")
            host.act("clock") // the user sets the clock
            settle(15_000) { DmsSettingsManager.getOrCreate(app).getString("platform.hubkeys", "tvrecommendation") == null && sync().all { it.state.isFinished } }
            host.act("clock")
            settle(15_000) { TvProvider.rows("channel").isEmpty() }
            val cleared = host.act("home")
            assertTrue(cleared, !cleared.contains("[launcher]"))
        } finally {
            backend.stop()
        }
    }
}
