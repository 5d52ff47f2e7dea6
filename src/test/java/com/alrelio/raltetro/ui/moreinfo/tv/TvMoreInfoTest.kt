package com.alrelio.raltetro.ui.moreinfo.tv

import app.personaldata.settle
import com.alrelio.raltetro.ui.card.tv.CardActivityTV
import com.alrelio.raltetro.ui.epg.tv.MoreInfoEpgActivityTV
import com.alrelio.raltetro.ui.home.HubsActivity
import host.StartApp
import org.junit.Assert.assertEquals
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
     * Details action opens the series' card. In the guide the info key on a programme opens its more
     * info, whose pages are the channel's programmes (left shows the one before); OK held on the
     * programme opens its pop-up menu, whose "Add to my list" adds it to the account's wish list.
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

            repeat(4) { if (host.current() !is HubsActivity) host.act("key BACK") }
            // the guide's panel shows the focused programme's title first: the first channel's
            // programme at the window's start, then (right) the one after it
            val title = { screen: String -> screen.lines().first { it.isNotBlank() }.trim() }
            val onAir = title(host.act("tap tv_guide"))
            val next = title(host.act("key DPAD_RIGHT"))
            val nextInfo = host.act("key INFO")
            assertTrue(nextInfo, host.current() is MoreInfoEpgActivityTV && nextInfo.contains(next))
            val before = host.act("key DPAD_LEFT")
            assertTrue(before, before.contains(onAir) && !before.contains(next))
            host.act("key BACK")
            val menu = host.act("longkey DPAD_CENTER")
            assertTrue(menu, menu.contains("More info") && menu.contains("Add to my list"))
            host.act("key DPAD_DOWN")
            host.act("key DPAD_CENTER")
            val wishes = { (backend.personalData("alice", "wishlist", null) as Map<*, *>?)?.get("wishlist") as List<*>? }
            settle { !wishes().isNullOrEmpty() }
            assertEquals(1, wishes()?.size)
        } finally {
            backend.stop()
        }
    }
}
