package wishlist

import app.personaldata.settle
import host.StartApp
import stubs.backend.BackendStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * A tile's context menu (a long press) adds a film to the account's wish list at the back end, and removes it again;
 * meanwhile the bottom navigation's "My lists" hub and the home's personal section below the fold list it,
 * and drop it as it is removed, a row that keeps other films showing its new tiles; the card's wish-list button
 * reads what a tap on it does.
 */
@RunWith(StartApp.Runner::class)
class WishListTest {
    @Test
    fun toggleAddsThenRemovesAtTheBackEnd() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            host.act("tap The Harbour") // a fresh install's first tap shows the tiles' introduction
            host.act("tap The Harbour") // a tap on its highlighted tile closes it
            host.act("key BACK") // and shows the tile's actions, which the user closes
            host.act("longtap Comet Summer")
            host.act("tap Add to my list")
            host.act("longtap The Harbour")
            host.act("tap Add to my list")
            settle { wishes(backend).size == 2 }
            assertEquals(listOf("program://alrelio/harbour", "program://alrelio/comet"), wishes(backend).sortedBy { it != "program://alrelio/harbour" })
            val lists = host.act("tap My lists") // the row lists the films by title
            assertTrue(lists, firstInMyList(lists) == "Comet Summer" && lists.contains("The Harbour"))
            host.act("tap Home") // the home loads its sections again (the wish list stays at the back end)
            val home = host.act("swipe up")
            assertTrue(home, firstInMyList(home) == "Comet Summer")
            host.act("longtap Comet Summer")
            val removed = host.act("tap Remove from my list") // the home's section and the My lists hub drop it at once
            assertEquals(removed, "The Harbour", firstInMyList(removed)) // the row stays, with its new tiles
            val lists2 = host.act("tap My lists")
            assertTrue(lists2, firstInMyList(lists2) == "The Harbour" && !lists2.contains("Comet Summer"))
            settle { wishes(backend) == listOf("program://alrelio/harbour") }
            // the card's wish-list button reads what a tap on it does: a title on the list offers its removal
            host.act("tap The Harbour")
            host.act("tap Remove from wishlist")
            settle { wishes(backend).isEmpty() }
            host.act("tap Add to wishlist") // the button offers to add it again
            settle { wishes(backend) == listOf("program://alrelio/harbour") }
        } finally {
            backend.stop()
        }
    }

    /** The film the screen's "My list" section shows first. */
    private fun firstInMyList(screen: String): String? {
        val lines = screen.lines().map { it.trim() }
        return if (lines.contains("My list")) lines.getOrNull(lines.indexOf("My list") + 1) else null
    }

    private fun wishes(backend: BackendStub): List<Any?> =
        (backend.personalData("alice", "wishlist", null) as Map<*, *>?)?.get("wishlist").let { it as List<Map<*, *>>? }.orEmpty().map { it["id"] }
}
