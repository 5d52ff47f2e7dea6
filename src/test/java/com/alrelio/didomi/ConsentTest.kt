package com.alrelio.didomi

import app.analytics.AnalyticsRecorder
import app.analytics.CrashlyticsRecorder
import app.analytics2.AnalyticsProvider
import app.analytics2.ConsentStore
import app.personaldata.settle
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The consent plug-in reads the device-management settings' consent configuration; its api
 * key cannot be decrypted with the key placeholder, so the consent SDK is never initialised and the
 * stored consent falls back to the defaults. Analytics and crash reports collect as the Google Analytics consent allows,
 * and the settings' reset clears the stored choices back to those defaults; the SDK's preferences
 * entry stays hidden.
 */
@RunWith(StartApp.Runner::class)
@Config(shadows = [AnalyticsRecorder::class, CrashlyticsRecorder::class])
class ConsentTest {
    @Test
    fun consentDecidesCollectionAndResetRestoresTheDefaults() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            val store = ConsentStore.getInstance(RuntimeEnvironment.getApplication())
            assertFalse(DidomiSingleton.holder.getInstance(RuntimeEnvironment.getApplication()).isReady)
            assertEquals(true, store.vendorStates[AnalyticsProvider.GOOGLE_ANALYTICS]!!.value)
            assertEquals(false, store.vendorStates[AnalyticsProvider.MEDIAMETRIE]!!.value)
            settle(3_000) { AnalyticsRecorder.collecting == true }
            assertEquals(true, AnalyticsRecorder.collecting)

            // choices the user made once: no Google Analytics
            store.consentString = "choices-1"
            store.setVendorConsent(AnalyticsProvider.GOOGLE_ANALYTICS, false)
            settle(3_000) { AnalyticsRecorder.collecting == false && CrashlyticsRecorder.collecting == false }
            assertEquals(false, AnalyticsRecorder.collecting)
            assertEquals(false, CrashlyticsRecorder.collecting)

            host.act("tap Settings")
            host.act("tap Reset privacy choices") // the about section, at the end of the settings list: the user scrolls to it
            assertEquals("", store.consentString)
            assertEquals(true, store.vendorStates[AnalyticsProvider.GOOGLE_ANALYTICS]!!.value)
            settle(3_000) { AnalyticsRecorder.collecting == true && CrashlyticsRecorder.collecting == true }
            assertEquals(true, AnalyticsRecorder.collecting)
            assertEquals(true, CrashlyticsRecorder.collecting)
        } finally {
            backend.stop()
        }
    }
}
