package npvr

import app.network.Result
import app.personaldata.onMainLooper
import app.personaldata.settle
import app.vellaro.tasks.NpvrManager
import com.alrelio.raltetro.R
import com.alrelio.raltetro.npvr.network.NpvrRepository
import com.alrelio.raltetro.ui.card.ButtonsBarView
import com.alrelio.raltetro.ui.card.CardActivity
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The card's Record on a programme to come books it and then reads "Cancel recording", which deletes that recording at the back end (NpvrPendingActionHelpers.requestRecordSingle). */
@RunWith(StartApp.Runner::class)
class RecordToggleTest {
    @Test
    fun secondRequestDeletesTheRecording() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("carol", "carol-pass")
            host.act("tap tv_guide")
            host.act("tap Tomorrow")
            host.act("longtap tile_title") // a programme to come: its card
            assertTrue(host.current() is CardActivity)
            host.act("tap Record")
            settle { NpvrManager.futureRecordingItems.isNotEmpty() }
            assertTrue(NpvrManager.futureRecordingItems.isNotEmpty()) // scheduled
            host.act("tap Cancel recording") // the booked programme's record button now cancels it
            settle { NpvrManager.futureRecordingItems.isEmpty() }
            assertTrue(NpvrManager.futureRecordingItems.isEmpty())
            assertEquals("Record", host.current().findViewById<ButtonsBarView>(R.id.card_main_episode_buttons).recordButton.text)
            val atBackEnd = onMainLooper { NpvrRepository.getRecordings("list") }
            assertEquals(emptyList<Any>(), (atBackEnd as Result.Success).getOrNull()!!.feed)
        } finally {
            backend.stop()
        }
    }
}
