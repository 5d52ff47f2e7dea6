package com.alrelio.tv

import android.content.Intent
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
     * preview programmes that last as long as the tiles' showings, in the system's TV provider.
     */
    @Test
    fun bootPublishesTheHubsSectionsAsChannels() {
        // A device runs the app in the process named after its package (WorkManager schedules only there).
        RuntimeEnvironment.getApplication().applicationInfo.processName = RuntimeEnvironment.getApplication().packageName
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
            val films = {
                val channel = TvProvider.rows("channel").firstOrNull { it.getAsString("display_name") == "Films" }?.getAsLong("_id")
                TvProvider.rows("preview_program").filter { it.getAsLong("channel_id") == channel }
                    .map { it.getAsString("title") + " " + it.getAsLong("duration_millis") / 60_000 }
            }
            settle(15_000) { films().isNotEmpty() }
            assertEquals(listOf("The Harbour 102", "Comet Summer 94", "The Vault 118", "Meadow Tales 80"), films())
        } finally {
            backend.stop()
        }
    }
}
