package wishlist

import app.personaldata.settle
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Job 32: a tile's context menu (a long press) adds a film to the account's wish list at the back end, and removes it again. */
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
            host.act("longtap The Harbour")
            host.act("tap Remove from my list")
            settle { ((backend.personalData("alice", "wishlist", null) as Map<*, *>)["wishlist"] as List<*>).isEmpty() }
            assertEquals(emptyList<Any>(), (backend.personalData("alice", "wishlist", null) as Map<*, *>)["wishlist"])
        } finally {
            backend.stop()
        }
    }
}
