/*
 * Forwards login-cleared and time-synced EventBus events, on background threads, to the shared
 * drmStorage as reset and close calls.
 */
package app.service

import events.LoginStateCleared
import events.TimeSyncedEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import session.DrmStorage

object DrmStorageEventListener {
    /**
     * Must be set before any event arrives or DrmStorageInitJob.run is called, or reading it
     * throws.
     */
    lateinit var drmStorage: DrmStorage

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onLoginStateCleared(event: LoginStateCleared) {
        drmStorage.reset()
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onTimeSyncedEvent(event: TimeSyncedEvent) {
        drmStorage.close()
    }
}
