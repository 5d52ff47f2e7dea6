package com.alrelio.raltetro.base.receiver

import android.app.Application
import android.content.Intent
import android.os.Looper
import app.service.DrmStorageEventListener
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.DrmRegistry
import session.OfflineLicense

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeUpdateReceiverTest {
    /**
     * Job 58: the clock-change receiver posts its event on a TIME_CHANGED broadcast; the DRM storage
     * listener then drops the offline licences that the new clock has expired.
     */
    @Test
    fun clockChangeDropsExpiredOfflineLicences() {
        val app = RuntimeEnvironment.getApplication()
        val storage = DrmRegistry.getInstance(app)
        val now = System.currentTimeMillis() / 1000
        storage.validate(arrayListOf(OfflineLicense(now - 10, "old", "k1"), OfflineLicense(now + 3600, "new", "k2")))
        DrmStorageEventListener.drmStorage = storage
        EventBus.getDefault().register(DrmStorageEventListener)
        try {
            // The broadcast the system sends the manifest's receiver when the clock is set.
            TimeUpdateReceiver().onReceive(app, Intent(Intent.ACTION_TIME_CHANGED))
            shadowOf(Looper.getMainLooper()).idle()
            val end = System.currentTimeMillis() + 5000
            while (storage.getSession("old") != null && System.currentTimeMillis() < end) Thread.sleep(20)
            assertNull(storage.getSession("old"))
            assertNotNull(storage.getSession("new"))
        } finally {
            EventBus.getDefault().unregister(DrmStorageEventListener)
        }
    }
}
