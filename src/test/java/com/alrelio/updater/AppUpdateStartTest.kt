package com.alrelio.updater

import com.alrelio.raltetro.ui.home.HubsActivity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** With an update offered by the store, the home screen asks for it once the login completes: the installed version meets the catalogue's minimum, so the flexible flow (0) starts. */
@RunWith(StartApp.Runner::class)
class AppUpdateStartTest {
    @Test
    fun offeredUpdateStartsTheFlexibleFlowAfterLogin() {
        AppUpdateManagerFactory.setAvailableVersionCode(2)
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            val hubs = host.current() as HubsActivity
            assertEquals(0, hubs.updateController!!.pendingVersionCode)
        } finally {
            backend.stop()
        }
    }
}
