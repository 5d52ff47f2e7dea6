package com.alrelio.datacollection

import app.personaldata.settle
import com.alrelio.datacollection.ntg.PlayerStateReporter
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import kotlin.concurrent.thread

/**
 * A live channel played sends the player's states to the data collection's queue; the
 * batches reach the collector's hot stack, signed. While the collector refuses them they stay queued.
 */
@RunWith(StartApp.Runner::class)
class TelemetryTest {
    @Test
    fun playerStatesAreQueuedAndUploadedOnceTheCollectorTakesThem() {
        val host = StartApp()
        val backend = host.start()
        try {
            val home = host.login("alice", "alice-pass").lines().map { it.trim() }
            backend.collector.refusing = true
            val programme = home[home.indexOf("On now") + 1]
            host.act("tap $programme") // the tiles' long-press introduction
            host.act("tap $programme") // the tile's actions
            host.act("tap Watch live")
            val dao = PlayerStateReporter.client!!.items["speed"]!!.database.messageDao()
            val queued = { var n = 0; thread { n = dao.get().size }.join(); n } // Room reads off the main thread
            // the flush size is 2: three states queued means an upload of them was refused and kept
            settle(15_000) { queued() >= 3 }
            assertTrue("queued: ${queued()}", queued() >= 3)
            assertTrue(backend.collector.received.isEmpty())

            backend.collector.refusing = false
            settle(15_000) { queued() == 0 && backend.collector.received["hot"].orEmpty().size >= 3 }
            val hot = backend.collector.received["hot"].orEmpty()
            assertTrue("received: $hot", hot.size >= 3)
            val first = hot.first()
            assertEquals("collector-", (first["UserProperties"] as Map<*, *>?)?.get("collectorId").toString().take(10))
            assertTrue(first.toString(), first["Body"].toString().contains("\"streamType\":\"live\""))
        } finally {
            backend.stop()
        }
    }
}
