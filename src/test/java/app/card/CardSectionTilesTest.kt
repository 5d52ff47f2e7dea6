package app.card

import android.widget.TextView
import com.alrelio.raltetro.R
import host.StartApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** A film's card shows its sections' tiles (a series of the same genre under "Similar"), each tile bound by its own view (SectionTileView); a tap on it opens its card. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the card's rows are laid out as the device draws them
@RunWith(StartApp.Runner::class)
class CardSectionTilesTest {
    @Test
    fun similarSectionShowsItsTile() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            host.act("tap The Harbour") // the tiles' long-press introduction
            host.act("tap The Harbour") // the tile's actions
            val card = host.act("tap More info")
            assertTrue(card, card.contains("Similar") && card.contains("Coast Guard (48 minutes)"))
            // its subtitle, longer than its line, ends in an ellipsis rather than cut mid-phrase
            val subtitle = host.current().findViewById<TextView>(R.id.tile_subtitle).layout
            assertTrue(card, subtitle.getLineEnd(0) == subtitle.text.length || subtitle.getEllipsisCount(0) > 0)
            val similar = host.act("tap Coast Guard (48 minutes)") // its section opens cards: the series' card, not the player
            assertTrue(similar, host.current() is com.alrelio.raltetro.ui.card.CardActivity && similar.contains("A rescue crew on a stormy northern coast."))
        } finally {
            backend.stop()
        }
    }
}
