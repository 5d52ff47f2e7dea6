package com.alrelio.raltetro.ui.moreinfo.tv

import android.view.View
import app.personaldata.settle
import com.alrelio.raltetro.R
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
     * On the TV home, a film tile's pop-up menu (OK held) opens its more info. On a film's TV card the remote moves down to the card's Similar row; the info key on
     * its tile opens that tile's more info (the series' first episode) over the card, and OK on its
     * Details action opens the series' card. In the guide the info key on a programme opens its more
     * info, whose pages are the channel's other programmes; OK held on the programme opens its
     * pop-up menu, whose "Add to my list" adds it to the account's wish list.
     */
    @Test
    fun infoKeyOnACardsTileOpensItsMoreInfoAndItsDetails() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            host.act("key DPAD_DOWN")
            host.act("key DPAD_DOWN")
            // on the home, OK held on the film's tile opens its pop-up menu, whose "More info" opens its more info
            val tileMenu = host.act("longkey DPAD_CENTER").lines().map { it.trim() }
            val tileFirst = tileMenu.lastIndexOf("More info").let { if (tileMenu[it - 1] == "Play" || tileMenu[it - 1] == "Watch") it - 1 else it }
            repeat(tileMenu.lastIndexOf("More info") - tileFirst) { host.act("key DPAD_DOWN") }
            val tileInfo = host.act("key DPAD_CENTER")
            assertTrue(tileInfo, host.current() is MoreInfoTileActivityTV && tileInfo.contains("A fisherman's daughter takes over the family boat."))
            assertTrue(host.current().findViewById<View>(R.id.card_scrollview).height > 0) // its texts are drawn
            host.current().recreate() // the device's configuration changes while it shows: the more info comes back
            assertTrue(host.act("wait").contains("A fisherman's daughter takes over the family boat."))
            host.act("key BACK")
            val card = host.act("key DPAD_CENTER")
            assertTrue(card, card.contains("The Harbour") && card.contains("Similar"))
            host.act("key DPAD_DOWN")
            val similar = host.act("key DPAD_CENTER") // OK on the Similar row's tile opens its item
            assertTrue(similar, host.current() is CardActivityTV && similar.contains("Coast Guard") && similar.contains("More episodes"))
            host.act("key BACK")
            val info = host.act("key INFO")
            assertTrue(info, host.current() is MoreInfoTileActivityTV)
            assertTrue(info, info.contains("Coast Guard") && info.contains("A new recruit joins the crew.") && info.contains("Series · S1 E1 · First Watch"))
            assertTrue(IntArray(2).also { host.current().findViewById<View>(R.id.meta_info).getLocationOnScreen(it) }[0] > 0) // its texts stand off the screen's edge
            val details = host.act("key DPAD_CENTER")
            assertTrue(details, host.current() is CardActivityTV && details.contains("Coast Guard") && details.contains("More episodes"))

            repeat(4) { if (host.current() !is HubsActivity) host.act("key BACK") }
            backend.endOnAirIn("one", 10 * 60_000) // the programme on air stays so while the test runs
            // the guide's panel shows the focused programme's title first, the first channel's at the window's start
            val onAir = host.act("tap tv_guide").lines().first { it.isNotBlank() }.trim()
            val epgInfo = host.act("key INFO")
            assertTrue(epgInfo, host.current() is MoreInfoEpgActivityTV && epgInfo.contains(onAir))
            // the channel's other programmes are pages: the user turns to the side whose arrow shows, and back
            val toNext = host.current().findViewById<View>(R.id.right).visibility == View.VISIBLE
            val other = host.act(if (toNext) "key DPAD_RIGHT" else "key DPAD_LEFT")
            assertTrue(other, !other.contains(onAir) && other.contains("Details"))
            val back = host.act(if (toNext) "key DPAD_LEFT" else "key DPAD_RIGHT")
            assertTrue(back, back.contains(onAir))
            host.act("key BACK")
            val menu = host.act("longkey DPAD_CENTER")
            assertTrue(menu, menu.contains("More info") && menu.contains("Add to my list"))
            // the menu opens on its first item (Watch, for a programme on air), the user moves down to "Add to my list"
            val items = menu.lines().map { it.trim() }
            val first = items.lastIndexOf("More info").let { if (items[it - 1] == "Watch") it - 1 else it }
            repeat(items.lastIndexOf("Add to my list") - first) { host.act("key DPAD_DOWN") }
            host.act("key DPAD_CENTER")
            val wishes = { (backend.personalData("alice", "wishlist", null) as Map<*, *>?)?.get("wishlist") as List<*>? }
            settle { !wishes().isNullOrEmpty() }
            assertEquals(1, wishes()?.size)
        } finally {
            backend.stop()
        }
    }
}
