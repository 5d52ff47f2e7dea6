package app.core

import app.analytics.Analytics
import app.analytics.AnalyticsLogTree
import app.consent.ConsentRegistry
import app.gaming.GamingSingleton
import app.guide.BaseActivity
import app.hubs.PlayerRegistry
import app.player2.PlayerViewModel
import app.resources4.Pelritec
import app.service.AppRouter
import app.service.DrmStorageEventListener
import app.socket.EventSocket
import com.alrelio.datacollection.plugin.DataCollectionPlayerListener
import com.alrelio.didomi.DidomiSingleton
import com.alrelio.raltetro.ui.home.HubsActivity
import host.StartApp
import location.AlrelioAuthority
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import timber.log.Timber
import tvguide.TvGuideProvider

@RunWith(StartApp.Runner::class)
class AppStartTest {
    /**
     * The process start on a phone. The startup initializers and plug-ins register the
     * player engines, the game handler, the sign-in provider, the update handler, the consent
     * listener, the phone guide opener, the data-collection player listener and, once the process
     * is in the foreground, the network monitor; the application sets up routing, DRM storage, its
     * platform tag and, last, its analytics log tree.
     */
    @Test
    fun startRegistersThePluginsAndSetsUpTheApplication() {
        val backend = StartApp().start()
        try {
            assertEquals(listOf("exoplayer", "belmenix"), PlayerRegistry.players.keys.sorted().reversed())
            assertSame(Pelritec, GamingSingleton.handlers["pelritec"])
            assertNotNull(ConsentRegistry.entries["email"])
            assertNotNull(HubsActivity.updateHandler)
            assertTrue(HubsActivity.listeners.any { it is DidomiSingleton })
            assertTrue(BaseActivity.openers[BaseActivity.Screen.TvGuide] is TvGuideProvider)
            assertTrue(PlayerViewModel.factories.any { it is DataCollectionPlayerListener.PlayerListenerFactory })
            assertNotNull(EventSocket.store)
            assertSame(AlrelioAuthority, AppRouter.defaultHandler)
            assertNotNull(DrmStorageEventListener.drmStorage)
            assertEquals("Android", Analytics.platform)
            assertTrue(Timber.forest().any { it is AnalyticsLogTree })
        } finally {
            backend.stop()
        }
    }
}
