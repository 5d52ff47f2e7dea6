package npvr

import app.card.CardFragment
import app.network.Result
import app.personaldata.onMainLooper
import app.personaldata.settle
import app.vellaro.tasks.NpvrManager
import app.vellaro.tasks.NpvrPendingActionHelpers
import com.alrelio.raltetro.npvr.network.NpvrRepository
import com.alrelio.raltetro.ui.card.CardActivity
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The card's record request on a programme already recorded deletes that recording at the back end (NpvrPendingActionHelpers.requestRecordSingle). */
@RunWith(StartApp.Runner::class)
class RecordToggleTest {
    @Test
    fun secondRequestDeletesTheRecording() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("carol", "carol-pass")
            host.act("open ${backend.baseUrl()}/?program=one.news")
            val card = (host.current() as CardActivity).supportFragmentManager.fragments.filterIsInstance<CardFragment>().single()
            val showing = card.feedItem.findPrimaryLocation()!!.locationRef
            NpvrPendingActionHelpers.requestRecordSingle(card.requireActivity(), card.feedItem, showing)
            settle { NpvrManager.getRecordingLocation(card.feedItem.id, showing) != null }
            NpvrPendingActionHelpers.requestRecordSingle(card.requireActivity(), card.feedItem, showing)
            settle { NpvrManager.getRecordingLocation(card.feedItem.id, showing) == null }
            val atBackEnd = onMainLooper { NpvrRepository.getRecordings("list") }
            assertEquals(emptyList<Any>(), (atBackEnd as Result.Success).getOrNull()!!.feed)
        } finally {
            backend.stop()
        }
    }
}
