package npvr

import app.network.Result
import app.personaldata.onMainLooper
import app.personaldata.settle
import app.vellaro.tasks.NpvrManager
import com.alrelio.raltetro.npvr.network.NpvrRepository
import com.alrelio.raltetro.ui.card.CardActivity
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The card's Record on a programme to come that is already recorded deletes that recording at the back end (NpvrPendingActionHelpers.requestRecordSingle). */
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
            host.act("tap Record")
            settle { NpvrManager.futureRecordingItems.isEmpty() }
            assertTrue(NpvrManager.futureRecordingItems.isEmpty())
            val atBackEnd = onMainLooper { NpvrRepository.getRecordings("list") }
            assertEquals(emptyList<Any>(), (atBackEnd as Result.Success).getOrNull()!!.feed)
        } finally {
            backend.stop()
        }
    }
}
