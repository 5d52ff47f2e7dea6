package com.alrelio.raltetro.ui.more

import host.StartApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** A section's title on the home opens the section on its own screen, with all its tiles. */
@RunWith(StartApp.Runner::class)
class SectionMoreTest {
    @Test
    fun sectionTitleOpensTheSectionWithItsTiles() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            val screen = host.act("tap Films")
            assertTrue(screen, host.current() is MoreActivity2)
            // the stand-in's four films, the two the home shows and the two it leaves out
            for (title in listOf("Films (4)", "The Harbour", "Comet Summer", "The Vault", "Meadow Tales")) {
                assertTrue(screen, screen.contains(title))
            }
        } finally {
            backend.stop()
        }
    }
}
