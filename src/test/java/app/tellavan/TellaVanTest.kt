package app.tellavan

import app.personaldata.settle
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.SeriesData
import com.alrelio.raltetro.tellavan.TellaVanCleanupWorker
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * A catch-up programme the user watched (from the home's catch-up row, then back) is in the account's
 * viewing history at the back end; the cleanup from the settings drops an old entry whose programme is gone.
 */
@RunWith(StartApp.Runner::class)
class TellaVanTest {
    @Test
    fun viewingHistoryIsKeptThenCleaned() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            val tv = host.act("tap TV").lines().map { it.trim() }
            val first = tv[tv.indexOf("Catch up") + 1] // the row's first programme depends on the hour
            host.act("tap $first") // a fresh install's first tap on a tile shows the tiles' long-press introduction
            host.act("tap $first")
            host.act("tap More info")
            host.act("tap Watch")
            host.act("wait")
            host.act("back")
            val store = TellaVanManager.getStore().store
            settle(5_000) { store.snapshot().size == 1 }
            val watched = store.snapshot().keys.single() as String
            assertTrue(watched, watched.startsWith("program://"))
            settle(5_000) { backend.personalData("alice", "tellavan", watched) != null }
            val played = (backend.personalData("alice", "tellavan", watched) as Map<*, *>)["playeditems"] as Map<*, *>
            assertTrue("$played", (played.values.single() as Map<*, *>)["position"] != null) // where it was left

            backend.putPersonalData("alice", "tellavan", "program://gone", """{"id":"program://gone","date":"2026-10-01T10:00:00Z","rating":-1,"watchingstatus":50,
                "playeditems":{"catchup://one/1790000000":{"date":"2026-10-01T10:00:00Z","percent":50,"position":300}}}""")
            TellaVanManager.refresh()
            settle(5_000) { store.snapshot().size == 2 }
            TellaVanCleanupWorker.enqueue(host.current(), force = true, notifyWhenFinished = true)
            settle(8_000) { store.snapshot().size == 1 && backend.personalData("alice", "tellavan", "program://gone") == null }
            assertEquals(setOf(watched), store.snapshot().keys)
            assertEquals(null, backend.personalData("alice", "tellavan", "program://gone"))

            // An episode's bookmark is kept under its series, and found there again.
            val episode = FeedItemLocationContext(FeedItem(id = "program://episode").apply { seriesData = SeriesData("series://show", false, null) },
                FeedItemLocationAll(id = "catchup://one/1790000000"))
            TellaVanManager.updateBookmark(episode, null, 300, 50)
            assertEquals(50, TellaVanManager.getBookmarkPercent(episode))
        } finally {
            backend.stop()
        }
    }
}
