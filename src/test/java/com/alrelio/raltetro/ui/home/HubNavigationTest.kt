package com.alrelio.raltetro.ui.home

import host.StartApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The home's bottom navigation opens the discover and custom hubs (their keys from the DMS hub keys), and back the home hub with its tabs. */
@RunWith(StartApp.Runner::class)
class HubNavigationTest {
    @Test
    fun bottomNavigationOpensDiscoverAndTheCustomHub() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            val discover = host.act("tap Discover")
            assertTrue(discover, discover.contains("Drama to discover\n  The Harbour") && discover.contains("Series to try") && !discover.contains("On demand"))
            val custom = host.act("tap For you")
            assertTrue(custom, custom.contains("Comedies for you\n  Comet Summer") && !custom.contains("Drama to discover"))
            val home = host.act("tap Home")
            assertTrue(home, home.contains("On demand") && home.contains("On now") && !home.contains("Comedies for you"))
        } finally {
            backend.stop()
        }
    }
}
