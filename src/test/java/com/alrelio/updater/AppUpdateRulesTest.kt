package com.alrelio.updater

import android.os.Looper
import app.diamond.UriProvider
import app.dms.session.DmsSettingsManager
import com.alrelio.raltetro.dms.PlatformApiEndpoints
import com.alrelio.raltetro.ui.home.HubsActivity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(StartApp.Runner::class)
class AppUpdateRulesTest {
    /**
     * The update decision: no flow without an offered update; an offered update starts the
     * flexible flow (0) while the installed version (1) meets the catalogue's minimum, and the
     * immediate flow (1) once the minimum is above it.
     */
    @Test
    fun updateFlowFollowsTheStoreAndTheMinimumVersion() {
        val backend = StartApp().start()
        try {
            val hubs = Robolectric.buildActivity(HubsActivity::class.java).setup().get()
            val settings = DmsSettingsManager.getInstance(hubs)
            fun flowAfterCheck(offered: Int, minimum: String): Int? {
                AppUpdateManagerFactory.setAvailableVersionCode(offered)
                settings.endpoints = PlatformApiEndpoints(PlatformApiEndpoints.MinClientVersion(minimum))
                val controller = hubs.updateController!!.apply { pendingVersionCode = null }
                controller.setListener(UriProvider(2, controller, hubs))
                shadowOf(Looper.getMainLooper()).idle()
                return controller.pendingVersionCode
            }
            assertNull(flowAfterCheck(0, "2"))
            assertEquals(0, flowAfterCheck(2, "1"))
            assertEquals(1, flowAfterCheck(2, "2"))
        } finally {
            backend.stop()
        }
    }
}
