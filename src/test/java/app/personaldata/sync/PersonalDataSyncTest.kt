package app.personaldata.sync

import app.personaldata.onMainLooper
import app.personaldata.settle
import app.service.AppRouter
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import quavarex.QuavaRexManager
import wishlist.WishListManager

/**
 * After a login the related lists are synced: the wish list and the playing history that
 * another of the account's devices stored come in, each under its ETag; a second sync sends the
 * ETag and, with nothing changed, keeps what it has; a change sent under an ETag that another
 * device made old is refused, merged with the newer list and sent again.
 */
@RunWith(StartApp.Runner::class)
class PersonalDataSyncTest {
    @Test
    fun syncBringsTheAccountsListsUnderTheirETags() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            backend.putPersonalData("alice", "wishlist", null,
                """{"wishlist":[{"id":"program://comet","type":"program","date":"2026-12-01T10:00:00Z"}]}""")
            backend.putPersonalData("alice", "quavarex", "program://harbour",
                """{"channelId":"channel://alrelio/one","locationId":"vod://harbour","profiles":{"main":{"date":"2026-12-01T10:00:00Z"}}}""")
            onMainLooper { AppRouter.syncRelatedLists() }
            settle(5_000) { WishListManager.getInstance().cache.snapshot().isNotEmpty() && QuavaRexManager.cache.snapshot().isNotEmpty() }
            assertTrue(WishListManager.getInstance().isInWishList("program://comet", "program", null))
            assertEquals(setOf("program://harbour"), QuavaRexManager.cache.snapshot().keys)
            val etags = PersonalDataManager.getInstance().etags
            val wishListEtag = etags["wishlist"]
            assertTrue(wishListEtag != null && etags["quavarex"] != null)

            onMainLooper { AppRouter.syncRelatedLists() }
            settle(500) { false }
            assertEquals(wishListEtag, etags["wishlist"])
            assertTrue(WishListManager.getInstance().isInWishList("program://comet", "program", null))

            // Another device changes the list meanwhile: the send under the old ETag is refused, merged with the new list and sent again.
            backend.putPersonalData("alice", "wishlist", null,
                """{"wishlist":[{"id":"program://comet","type":"program","date":"2026-12-01T10:00:00Z"},{"id":"program://vault","type":"program","date":"2026-12-02T10:00:00Z"}]}""")
            assertTrue(AppRouter.toggleWishlist(host.current(), null, com.alrelio.raltetro.base.data.model.FeedItem(id = "program://harbour")))
            settle(8_000) { ((backend.personalData("alice", "wishlist", null) as Map<*, *>)["wishlist"] as List<*>).size == 3 }
            val merged = ((backend.personalData("alice", "wishlist", null) as Map<*, *>)["wishlist"] as List<Map<*, *>>).map { it["id"] }
            assertEquals(setOf("program://comet", "program://vault", "program://harbour"), merged.toSet())
        } finally {
            backend.stop()
        }
    }
}
