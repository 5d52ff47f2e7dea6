package wishlist

import app.personaldata.settle
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job 32: a tile's context menu (a long press) adds a film to the account's wish list at the back end, and removes it again;
 * meanwhile the bottom navigation's "My lists" hub (job 13) and the home's personal section below the fold (issue 18) list it,
 * and drop it as it is removed.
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
            host.act("longtap The Harbour")
            host.act("tap Add to my list")
            settle { backend.personalData("alice", "wishlist", null) != null }
            assertEquals("program://alrelio/harbour", ((backend.personalData("alice", "wishlist", null) as Map<*, *>)["wishlist"] as List<Map<*, *>>).single()["id"])
            val lists = host.act("tap My lists")
            assertTrue(lists, underMyList(lists))
            host.act("tap Home") // the home loads its sections again (the wish list stays at the back end)
            val home = host.act("swipe up")
            assertTrue(home, underMyList(home))
            host.act("longtap The Harbour")
            val removed = host.act("tap Remove from my list") // the home's section and the My lists hub drop it at once
            assertFalse(removed, underMyList(removed))
            assertFalse(underMyList(host.act("tap My lists")))
            settle { ((backend.personalData("alice", "wishlist", null) as Map<*, *>)["wishlist"] as List<*>).isEmpty() }
            assertEquals(emptyList<Any>(), (backend.personalData("alice", "wishlist", null) as Map<*, *>)["wishlist"])
        } finally {
            backend.stop()
        }
    }

    /** The screen's "My list" section shows the film first. */
    private fun underMyList(screen: String): Boolean {
        val lines = screen.lines().map { it.trim() }
        return lines.getOrNull(lines.indexOf("My list") + 1) == "The Harbour" && lines.contains("My list")
    }
}
