package com.alrelio.tvguide

import com.alrelio.raltetro.ui.card.tv.CardActivityTV
import host.StartApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(StartApp.Runner::class)
@Config(qualifiers = StartApp.TV)
class TvGuideTest {
    /**
     * Job 29: on a TV the home menu's TV guide opens the programme guide grid, a row for each of the
     * back end's channels with the programmes of the time window; a programme opens its card.
     */
    @Test
    fun homeMenuOpensTheGuideGridAndAProgrammeItsCard() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            val guide = host.act("tap tv_guide")
            assertTrue(guide, host.current() is EpgActivityTV && guide.contains("1. Stub One") && guide.contains("4. Stub Kids"))
            val programme = guide.lines().map { it.trim() }.first { it.contains("  ") && it.contains(" · ") }
            host.act("tap $programme")
            assertTrue(host.current() is CardActivityTV)
        } finally {
            backend.stop()
        }
    }
}
