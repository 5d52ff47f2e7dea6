package com.alrelio.tvguide

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alrelio.raltetro.R
import com.alrelio.raltetro.ui.card.tv.CardActivityTV
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

@RunWith(StartApp.Runner::class)
@Config(qualifiers = StartApp.TV)
class TvGuideTest {
    /**
     * On a TV the home menu's TV guide opens the programme guide grid, a row for each of the
     * back end's channels with the programmes of the time window; a programme opens its card. The
     * ruler's times stand over the programmes' column, the panel's fields are joined by the separator,
     * the focused programme is highlighted; up from the first channel reaches the day and time bar,
     * and, at a time picked there, right on the last programme in view moves the window and keeps the focus on it. A live
     * programme's card offers Restart on a channel with the start-over right only; another day shows its programmes.
     * The remote's focus in the day list starts on the checked day and moves with DOWN.
     */
    @Test
    fun homeMenuOpensTheGuideGridAndAProgrammeItsCard() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            val guide = host.act("tap tv_guide")
            assertTrue(guide, host.current() is EpgActivityTV && guide.contains("1. Stub One") && guide.contains("4. Stub Kids"))
            val screen = host.current()
            val focus = { screen.window.decorView.findFocus() }
            val ruler = screen.findViewById<ViewGroup>(R.id.programguide_time_row)
            val grid = screen.findViewById<ViewGroup>(R.id.programguide_grid)
            val firstRow = grid.getChildAt(0).findViewById<ViewGroup>(R.id.row)
            assertEquals(left(firstRow), left(ruler.getChildAt(0)))
            val metadata = screen.findViewById<TextView>(R.id.programguide_detail_metadata).text.toString()
            assertTrue(metadata, Regex("(LIVE|REPLAY) · .+").matches(metadata)) // the focus opens on the window's first programme, which may have ended since the half hour began
            val focused = focus()
            val cells = (0 until grid.childCount).map { grid.getChildAt(it).findViewById<ViewGroup>(R.id.row) }.flatMap { row -> (0 until row.childCount).map(row::getChildAt) }
            assertNotEquals(colour(cells.first { it != focused }), colour(focused))

            host.act("key DPAD_UP")
            assertTrue(focus()?.parent == screen.findViewById(R.id.programguide_day_filter))
            assertTrue(focus()?.background?.current != null) // the focused entry of the day bar shows
            // at noon, as the guide's day (06:00 to 06:00) runs on past the window: at 05:00 it ends in the window, which stops there
            if (focus()?.id != R.id.programguide_filter_title) host.act("key DPAD_LEFT")
            host.act("key DPAD_CENTER")
            repeat(2) { host.act("key DPAD_DOWN") } // now, 6:00 AM, 12:00 PM
            host.act("key DPAD_CENTER")
            host.act("key DPAD_DOWN")
            repeat(3) { (focus()?.parent as? ViewGroup)?.let { if (it.indexOfChild(focus()) < it.childCount - 1) host.act("key DPAD_RIGHT") } }
            val last = (focus() as TextView).text.toString()
            val start = (ruler.getChildAt(0) as TextView).text
            host.act("key DPAD_RIGHT")
            assertTrue(last, (ruler.getChildAt(0) as TextView).text != start && (focus() as TextView).text.toString() == last)

            host.act("tap $last")
            assertTrue(host.current() is CardActivityTV)

            // the card of a programme on air offers Restart where its channel has the start-over right (channel 2, not 1)
            host.act("key BACK")
            host.act("key BACK")
            val now = host.act("tap tv_guide").lines()
            for ((channel, restart) in listOf("1. Stub One" to false, "2. Stub Two" to true)) {
                val onAir = now.drop(now.indexOfFirst { it.trim() == channel }).first { it.contains("  LIVE · ") }.trim()
                val card = host.act("tap $onAir")
                assertTrue(card, host.current() is CardActivityTV && card.contains("Restart") == restart)
                host.act("key BACK")
            }
            // another day shows its programmes from 06:00, without the now-line
            val format = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(Locale.US)
            val day = screen(host).findViewById<TextView>(R.id.programguide_current_date).text.toString()
            host.act("tap programguide_current_date")
            host.act("tap " + LocalDate.parse(day, format).plusDays(1).format(format))
            val next = screen(host)
            val rows = next.findViewById<ViewGroup>(R.id.programguide_grid)
            assertTrue(rows.childCount > 0 && (0 until rows.childCount).all { rows.getChildAt(it).findViewById<ViewGroup>(R.id.row).childCount > 0 })
            assertTrue(next.findViewById<View>(R.id.programguide_current_time_indicator).visibility != View.VISIBLE)

            // on the remote, the day list opens on the checked day (today): DOWN draws the focus on the next day, OK picks it
            host.act("key BACK")
            host.act("tap tv_guide")
            host.act("key DPAD_UP")
            repeat(2) { if (screen(host).currentFocus?.id != R.id.programguide_current_date) host.act("key DPAD_LEFT") }
            val today = screen(host).findViewById<TextView>(R.id.programguide_current_date).text.toString()
            host.act("key DPAD_CENTER")
            host.act("key DPAD_DOWN")
            val days = ShadowAlertDialog.getLatestAlertDialog().listView
            val tomorrow = LocalDate.parse(today, format).plusDays(1).format(format)
            assertTrue(days.isFocused && days.selector.current != null && (days.selectedView as TextView).text.toString() == tomorrow)
            host.act("key DPAD_CENTER")
            assertEquals(tomorrow, screen(host).findViewById<TextView>(R.id.programguide_current_date).text.toString())
        } finally {
            backend.stop()
        }
    }

    private fun screen(host: StartApp) = host.current().also { assertTrue(it is EpgActivityTV) }

    private fun left(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[0]

    private fun colour(view: View) = (view.background.current as GradientDrawable).color?.defaultColor
}
