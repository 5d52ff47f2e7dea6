package com.alrelio.raltetro.ui.card.tv

import app.core.MainApplication
import com.alrelio.raltetro.ui.common.IconTextView
import com.alrelio.raltetro.ui.home.HubsActivity
import com.alrelio.raltetro.ui.home.coveredInItsTile
import com.alrelio.raltetro.ui.home.shownTileTitles
import com.alrelio.raltetro.ui.player.tv.PlayerActivityForTelevision
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(StartApp.Runner::class)
@Config(qualifiers = StartApp.TV)
class TvCardTest {
    /**
     * OK held on a home tile opens its pop-up menu, which BACK closes; the film's card,
     * opened from the TV home with the remote, shows its buttons bar's
     * actions (watch, add to my list, more info) in the details row as leanback actions; the first takes the
     * focus, OK on More info opens its more info, and OK on Watch plays the film in the TV player; moved on and left, its card offers to
     * resume it, the viewing history holds where it was left, and it is listed in the home's row of
     * the films being watched. A programme's card, opened from the guide, shows each of its
     * showings in its "On TV" row, each tile's title and time in view (the hint of a showing to come lies
     * over neither), and OK on a later showing opens that showing's card. On a series' card the remote
     * reaches an episode's buttons, and OK on its Watch plays it.
     */
    @Test
    fun filmsCardPlaysFromItsWatchAction() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            host.act("key DPAD_DOWN")
            host.act("key DPAD_DOWN")
            host.act("key DPAD_RIGHT")
            val menu = host.act("longkey DPAD_CENTER")
            assertTrue(menu, menu.contains("More info") && menu.contains("Share"))
            host.act("key BACK")
            val card = host.act("key DPAD_CENTER")
            assertTrue(card, host.current() is CardActivityTV && card.contains("Comet Summer"))
            assertTrue(card, card.contains("Watch") && card.contains("Add to my list") && card.contains("More info"))
            repeat(2) { host.act("key DPAD_RIGHT") }
            val more = host.act("key DPAD_CENTER") // More info opens the film's more info over its card; back returns to it
            assertTrue(more, more.contains("Close") && host.current() is CardActivityTV)
            host.act("key BACK")
            repeat(2) { host.act("key DPAD_LEFT") }
            host.act("key DPAD_CENTER")
            assertTrue(host.current() is PlayerActivityForTelevision)
            assertTrue(MainApplication.instance.playerViewModel.player.currentMediaItem?.uri.orEmpty().contains("comet"))
            host.act("wait 5s")
            host.act("key DPAD_DOWN") // the seek bar: each step on moves the position a minute on, OK plays from there
            repeat(3) { host.act("key DPAD_RIGHT") }
            host.act("key DPAD_CENTER")
            var screen = ""
            repeat(3) { if (host.current() is PlayerActivityForTelevision) screen = host.act("key BACK") } // the seek bar, the controls, then the player
            assertTrue(screen, host.current() is CardActivityTV && screen.contains("Resume")) // the card offers to resume where it was left
            val played = ((backend.personalData("alice", "tellavan", "program://alrelio/comet") as Map<*, *>)["playeditems"] as Map<*, *>).values.single() as Map<*, *>
            assertTrue("$played", (played["position"] as Number).toLong() in 180L..300L) // the history holds about three minutes in (seconds)
            val home = host.act("key BACK").lines().map { it.trim() }
            assertEquals(home.joinToString("|"), "Comet Summer", home[home.indexOf("Continue watching") + 1]) // its row of the films being watched

            // a programme's card, opened from the guide, shows its showings in its "On TV" row
            host.act("tap tv_guide")
            host.act("key DPAD_RIGHT") // the first channel's next programme
            val programme = host.act("key DPAD_CENTER")
            val title = programme.lines().first { it.isNotBlank() }.trim()
            assertTrue(programme, host.current() is CardActivityTV && programme.contains("On TV"))
            val row = host.act("key DPAD_DOWN") // the first showing's tile
            val lines = row.lines().map { it.trim() }
            // each tile: the title, then its time (before its length and synopsis)
            val times = lines.drop(lines.indexOf("On TV") + 1).chunked(2).takeWhile { it.size == 2 && it[0] == title }.map { it[1].substringBefore(" · ") }
            assertTrue(row, times.size >= 3 && times.distinct().size == times.size)
            val shown = shownTileTitles(host.current().window.decorView)
            assertTrue(row, shown.size >= 3 && shown.none { it.coveredInItsTile() })
            repeat(2) { host.act("key DPAD_RIGHT") }
            val third = host.act("key DPAD_CENTER") // the third showing's card
            assertTrue(third, host.current() is CardActivityTV && third.lines().first { it.contains(" · ") }.contains(times[2]))

            // a series' card: the remote goes down onto the first episode and on to its buttons, the focused one drawn; OK on its Watch plays it
            repeat(4) { if (host.current() !is HubsActivity) host.act("key BACK") }
            host.act("tap Coast Guard")
            repeat(2) { host.act("key DPAD_DOWN") }
            host.act("key DPAD_LEFT")
            val watch = host.current().window.decorView.findFocus() as IconTextView
            assertTrue(watch.text.toString() == "Watch" && watch.background.current != null)
            host.act("key DPAD_CENTER")
            assertTrue(host.current() is PlayerActivityForTelevision)
            assertTrue(MainApplication.instance.playerViewModel.player.currentMediaItem?.uri.orEmpty().contains("coast"))
        } finally {
            backend.stop()
        }
    }
}
