package app.tellavan

import app.personaldata.settle
import app.player2.PlaybackPositionReporter
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.tellavan.TellaVanCleanupWorker
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job 33: the player's position reports keep the film in the account's viewing history at the
 * back end; the cleanup from the settings drops an old entry whose programme is gone.
 */
@RunWith(StartApp.Runner::class)
class TellaVanTest {
    @Test
    fun viewingHistoryIsKeptThenCleaned() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            val film = FeedItem(id = "program://harbour", locations = arrayListOf(FeedItemLocationAll(id = "vod://harbour"))).findPrimaryLocation()!!
            PlaybackPositionReporter(film, 600_000, 10).run()
            settle(5_000) { backend.personalData("alice", "tellavan", "program://harbour") != null }
            assertEquals(600_000L, TellaVanManager.getBookmarkMs(film))

            backend.putPersonalData("alice", "tellavan", "program://gone", """{"id":"program://gone","date":"2026-10-01T10:00:00Z","rating":-1,"watchingstatus":50,
                "playeditems":{"catchup://one/1790000000":{"date":"2026-10-01T10:00:00Z","percent":50,"position":300}}}""")
            TellaVanManager.refresh()
            val store = TellaVanManager.getStore().store
            settle(5_000) { store.snapshot().size == 2 }
            TellaVanCleanupWorker.enqueue(host.current(), force = true, notifyWhenFinished = true)
            settle(8_000) { store.snapshot().size == 1 && backend.personalData("alice", "tellavan", "program://gone") == null }
            assertEquals(setOf("program://harbour"), store.snapshot().keys)
            assertEquals(null, backend.personalData("alice", "tellavan", "program://gone"))
        } finally {
            backend.stop()
        }
    }
}
