package npvr

import app.card.CardFragment
import app.personaldata.settle
import app.vellaro.tasks.NpvrManager
import app.vellaro.tasks.NpvrPendingActionHelpers
import com.alrelio.raltetro.ui.card.CardActivity
import host.StartApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 31: a programme recorded from its card shows in the recordings screen (reached from the settings) with the quota it uses, and is deleted there. */
@RunWith(StartApp.Runner::class)
class RecordingTest {
    @Test
    fun recordFromCardListThenDelete() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            host.act("open ${backend.baseUrl()}/?program=one.news")
            val card = (host.current() as CardActivity).supportFragmentManager.fragments.filterIsInstance<CardFragment>().single()
            // What the card's record button (ButtonsBarPresenterImpl.openRecordingOptions) asks for.
            NpvrPendingActionHelpers.requestRecordSingle(card.requireActivity(), card.feedItem, card.feedItem.findPrimaryLocation()!!.locationRef)
            settle { NpvrManager.recordingItems.isNotEmpty() || NpvrManager.futureRecordingItems.isNotEmpty() }
            host.act("back")
            host.act("tap Settings")
            val list = host.act("tap Manage my recordings")
            assertTrue(list, list.contains("Morning News") && list.contains("19 hours free of 20 hours"))
            host.act("tap npvr_edit")
            host.act("tap Morning News")
            host.act("tap Delete 1 recording (1 hour)")
            val after = host.act("tap OK")
            assertTrue(after, after.contains("No recordings"))
            assertFalse(after, after.contains("Morning News"))
        } finally {
            backend.stop()
        }
    }
}
