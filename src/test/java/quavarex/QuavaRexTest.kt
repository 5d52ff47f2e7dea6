package quavarex

import androidx.fragment.app.FragmentActivity
import app.personaldata.onMainLooper
import app.personaldata.settle
import app.service.AppRouter
import com.alrelio.raltetro.quavarex.QuavaRexCleanupWorker
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The playing history synced after a login is cleaned by the work the settings enqueue:
 * an entry played long ago whose catch-up is gone goes, at the back end too; a recent one stays.
 */
@RunWith(StartApp.Runner::class)
class QuavaRexTest {
    @Test
    fun cleanupDropsAnOldEntryWhoseLocationIsGone() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            backend.putPersonalData("alice", "quavarex", "program://gone",
                """{"channelId":"channel://alrelio/one","locationId":"catchup://one/1790000000","profiles":{"main":{"date":"2026-10-01T10:00:00Z"}}}""")
            backend.putPersonalData("alice", "quavarex", "program://harbour",
                """{"locationId":"catchup://one/1790000000","profiles":{"main":{"date":"2099-12-01T10:00:00Z"}}}""")
            onMainLooper { AppRouter.syncRelatedLists() }
            settle(5_000) { QuavaRexManager.cache.snapshot().size == 2 }
            QuavaRexCleanupWorker.Scheduler.enqueue(host.current() as FragmentActivity, 2)
            settle(8_000) { backend.personalData("alice", "quavarex", "program://gone") == null && QuavaRexManager.cache.snapshot().size == 1 }
            assertEquals(null, backend.personalData("alice", "quavarex", "program://gone"))
            assertEquals(setOf("program://harbour"), QuavaRexManager.cache.snapshot().keys)
        } finally {
            backend.stop()
        }
    }
}
