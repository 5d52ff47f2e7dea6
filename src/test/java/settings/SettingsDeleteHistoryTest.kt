package settings

import app.personaldata.settle
import app.tellavan.TellaVanManager
import com.alrelio.raltetro.ui.settings.SettingsActivity
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** On a phone: the hubs' menu opens the settings; deleting the viewing history there, confirmed, empties it. */
@RunWith(StartApp.Runner::class)
class SettingsDeleteHistoryTest {
    @Test
    fun confirmedDeletionEmptiesTheViewingHistory() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            backend.putPersonalData("alice", "tellavan", "program://alrelio/harbour", """{"id":"program://alrelio/harbour","date":"2026-12-01T10:00:00Z","rating":-1,"watchingstatus":50,
                "playeditems":{"vod://alrelio/harbour":{"date":"2026-12-01T10:00:00Z","percent":50,"position":600}}}""")
            backend.putPersonalData("alice", "tellavan", "program://alrelio/comet", """{"id":"program://alrelio/comet","date":"2026-12-01T11:00:00Z","rating":-1,"watchingstatus":20}""")
            TellaVanManager.refresh()
            val store = TellaVanManager.getStore().store
            settle(5_000) { store.snapshot().isNotEmpty() }
            host.act("tap Settings")
            assertTrue(host.current() is SettingsActivity)
            host.act("tap Delete the viewing history") // the settings list scrolls to its row
            host.act("tap OK")
            assertEquals(emptyMap<Any, Any>(), store.snapshot())
            // The back end deletes the whole list, so neither title comes back on the next read.
            settle(5_000) { backend.personalData("alice", "tellavan", "program://alrelio/comet") == null }
            assertEquals(null, backend.personalData("alice", "tellavan", "program://alrelio/harbour"))
        } finally {
            backend.stop()
        }
    }
}
