package wishlist

import app.personaldata.settle
import app.service.AppRouter
import com.alrelio.raltetro.base.data.model.FeedItem
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 32: the card's wish-list button adds a film to the account's wish list at the back end, and a second tap removes it. */
@RunWith(StartApp.Runner::class)
class WishListTest {
    @Test
    fun toggleAddsThenRemovesAtTheBackEnd() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            val film = FeedItem(id = "program://harbour")
            assertTrue(AppRouter.toggleWishlist(host.current(), null, film))
            settle { backend.personalData("alice", "wishlist", null) != null }
            assertEquals("program://harbour", ((backend.personalData("alice", "wishlist", null) as Map<*, *>)["wishlist"] as List<Map<*, *>>).single()["id"])
            assertTrue(AppRouter.canHandle(null, film))
            assertTrue(AppRouter.toggleWishlist(host.current(), null, film))
            settle { ((backend.personalData("alice", "wishlist", null) as Map<*, *>)["wishlist"] as List<*>).isEmpty() }
            assertEquals(emptyList<Any>(), (backend.personalData("alice", "wishlist", null) as Map<*, *>)["wishlist"])
        } finally {
            backend.stop()
        }
    }
}
