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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(StartApp.Runner::class)
@Config(qualifiers = StartApp.TV)
class TvLauncherTest {
    /**
     * Job 57: once the TV has booted, the recommendation work publishes the home hub's sections
     * (the DMS's tvrecommendation hub key) as the launcher's channels, each with its tiles as
     * preview programmes that last as long as the tiles' showings, in the system's TV provider. A
     * programme the user adds to Watch Next on the launcher is kept as watched next, until the user
     * removes it from there. Once the operator drops the recommendation hub, a sync takes the channels away.
     */
    @Test
    fun bootPublishesTheHubsSectionsAsChannels() {
        // A device runs the app in the process named after its package (WorkManager schedules only there).
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = app.packageName
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            val sync = { WorkManager.getInstance(app).getWorkInfosForUniqueWork(TvMediaSynchronizer::class.java.name).get() }
            app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
            val films = {
                val channel = TvProvider.rows("channel").firstOrNull { it.getAsString("display_name") == "Films" }?.getAsLong("_id")
                TvProvider.rows("preview_program").filter { it.getAsLong("channel_id") == channel }
            }
            settle(15_000) { films().isNotEmpty() }
            assertEquals(listOf("The Harbour 102", "Comet Summer 94", "The Vault 118", "Meadow Tales 80"),
                films().map { it.getAsString("title") + " " + it.getAsLong("duration_millis") / 60_000 })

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
            app.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))
            settle(15_000) { DmsSettingsManager.getOrCreate(app).getString("platform.hubkeys", "tvrecommendation") == null && sync().all { it.state.isFinished } }
            app.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))
            settle(15_000) { TvProvider.rows("channel").isEmpty() }
            assertEquals(listOf(0, 0, 0), listOf("channel", "preview_program", "watch_next_program").map { TvProvider.rows(it).size })
        } finally {
            backend.stop()
        }
    }
}
