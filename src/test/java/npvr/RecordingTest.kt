package npvr

import app.personaldata.settle
import app.vellaro.tasks.NpvrManager
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import br.com.simplepass.loadingbutton.presentation.State
import host.StartApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** A programme on air recorded from its card (a long press in the guide, then Record) shows in the recordings screen (reached from the settings) with the quota it uses, and is deleted there, alone of the two recordings as it alone is ticked. */
@RunWith(StartApp.Runner::class)
class RecordingTest {
    @Test
    fun recordFromCardListThenDelete() {
        val host = StartApp()
        val backend = host.start()
        try {
            val home = host.login("alice", "alice-pass").lines().map { it.trim() }
            val onNow = home[home.indexOf("On now") + 1] // channel one's programme on air
            val guide = host.act("tap tv_guide").lines().map { it.trim() }
            host.act("longtap ${guide.first { it.endsWith("· $onNow") }}") // its card
            host.act("tap Record")
            settle { NpvrManager.recordingItems.isNotEmpty() || NpvrManager.futureRecordingItems.isNotEmpty() }
            host.act("back")
            // and another programme, one of tomorrow's, booked from its card
            val tomorrow = host.act("tap Tomorrow").lines().map { it.trim() }
            val booked = tomorrow.first { it.contains(" · ") && !it.endsWith("· $onNow") }
            host.act("longtap $booked")
            host.act("tap Record")
            settle { NpvrManager.futureRecordingItems.isNotEmpty() }
            host.act("back")
            host.act("tap Settings")
            val list = host.act("tap Manage my recordings")
            assertTrue(list, list.contains(onNow) && list.contains("free of 20 hours"))
            val rows = list.lines().map { it.trim() }
            assertTrue(list, Regex("\\w+, \\w+ \\d+ .* · .*").matches(rows[rows.indexOf(onNow) + 1])) // its showing's date and length
            host.act("tap npvr_edit")
            val chosen = host.act("tap $onNow").lines().map { it.trim() } // only the programme on air is ticked
            fun ticks(v: android.view.View): Int = if (v is android.widget.CheckBox) (if (v.isChecked) 1 else 0) else if (v is android.view.ViewGroup) (0 until v.childCount).sumOf { ticks(v.getChildAt(it)) } else 0
            settle { ticks(host.current().window.decorView) == 1 }
            assertTrue(list, ticks(host.current().window.decorView) == 1) // and its row shows the tick
            host.act("tap ${chosen.first { it.startsWith("Delete 1 recording") }}")
            val after = host.act("tap OK")
            assertTrue(after, after.contains("No recordings"))
            assertFalse(after, after.contains(onNow))
            assertTrue(after, after.contains(booked.substringAfter(" · "))) // the booked one stays
            // the delete button serves the next selection: once its check has shown, it shows its label again
            val next = host.act("tap ${booked.substringAfter(" · ")}") // the list stays in its edit mode
            assertTrue(next, next.contains("Delete 1 recording"))
            fun buttons(v: android.view.View): List<CircularProgressButton> = if (v is CircularProgressButton) listOf(v) else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { buttons(v.getChildAt(it)) } else emptyList()
            val button = buttons(host.current().window.decorView).single { it.isShown && it.text.startsWith("Delete 1 recording") }
            assertTrue(next, button.isEnabled && button.getState() == State.IDLE) // an idle button draws its label
        } finally {
            backend.stop()
        }
    }
}
