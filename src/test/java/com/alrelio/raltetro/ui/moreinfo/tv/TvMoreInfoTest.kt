package com.alrelio.raltetro.ui.moreinfo.tv

import com.alrelio.raltetro.ui.card.tv.CardActivityTV
import host.StartApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(StartApp.Runner::class)
@Config(qualifiers = StartApp.TV)
class TvMoreInfoTest {
    /**
     * Job 16: on a film's TV card the remote moves down to the card's Similar row; the info key on
     * its tile opens that tile's more info (the series' first episode) over the card, and OK on its
     * Details action opens the series' card.
     */
    @Test
    fun infoKeyOnACardsTileOpensItsMoreInfoAndItsDetails() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            host.act("key DPAD_DOWN")
            host.act("key DPAD_DOWN")
            val card = host.act("key DPAD_CENTER")
            assertTrue(card, card.contains("The Harbour") && card.contains("Similar"))
            host.act("key DPAD_DOWN")
            val info = host.act("key INFO")
            assertTrue(info, host.current() is MoreInfoTileActivityTV)
            assertTrue(info, info.contains("Coast Guard") && info.contains("A new recruit joins the crew."))
            val details = host.act("key DPAD_CENTER")
            assertTrue(details, host.current() is CardActivityTV && details.contains("Coast Guard") && details.contains("More episodes"))
        } finally {
            backend.stop()
        }
    }
}
