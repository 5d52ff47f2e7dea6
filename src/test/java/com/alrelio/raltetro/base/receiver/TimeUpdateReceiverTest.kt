package com.alrelio.raltetro.base.receiver

import app.service.DrmStorageEventListener
import host.StartApp
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import session.OfflineLicense

@RunWith(StartApp.Runner::class)
class TimeUpdateReceiverTest {
    /**
     * When the clock is set, the system's TIME_CHANGED broadcast reaches the manifest's
     * receiver, which posts its event; the DRM storage that the application registered then drops
     * the offline licences that the new clock has expired.
     */
    @Test
    fun clockChangeDropsExpiredOfflineLicences() {
        val host = StartApp()
        val backend = host.start()
        try {
            val storage = DrmStorageEventListener.drmStorage
            val now = System.currentTimeMillis() / 1000
            storage.validate(arrayListOf(OfflineLicense(now - 10, "old", "k1"), OfflineLicense(now + 3600, "new", "k2")))
            host.act("clock") // the user sets the clock
            val end = System.currentTimeMillis() + 5000
            while (storage.getSession("old") != null && System.currentTimeMillis() < end) Thread.sleep(20)
            assertNull(storage.getSession("old"))
            assertNotNull(storage.getSession("new"))
        } finally {
            backend.stop()
        }
    }
}
