/*
 * Checks that personal data survives the trip through the stub back end and PersonalDataAdapter. A
 * wish list posted under a per-user single key is read back as the same programs and is also
 * served as a feed. A channels map is read into its named fields, and a wish entry without its
 * date is refused.
 */
package com.alrelio.raltetro.personaldata.network

import app.net.converter.PlatformApiHelper
import app.personaldata.sync.PersonalDataAdapter
import com.alrelio.raltetro.base.data.model.WishProgram
import com.alrelio.raltetro.base.network.FeedServiceResponse
import com.alrelio.raltetro.favouritechannel.network.ChannelsResponse
import com.alrelio.raltetro.wishlist.network.WishListRequest
import com.alrelio.raltetro.wishlist.network.WishListResponse
import com.alrelio.raltetro.withStub
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

/** Personal data (wish list, favourite channels) as the app writes it and reads it back (the service hands a map to PersonalDataAdapter). */
class PersonalDataJsonTest {
    private val moshi = Moshi.Builder().build()
    /**
     * This untyped adapter turns the request's JSON value into a string for the post, and turns
     * the fetched string back into maps and lists for PersonalDataAdapter.
     */
    private val any = moshi.adapter(Any::class.java)

    @Test
    fun theWishListTheAppStoresComesBackAsDataAndAsAFeed() = withStub {
        // Signing in comes first because the path asks for per-user access, so the later get reads
        // back this account's own blob.
        signIn("alice", "alice-pass")
        // The third argument is null and the fourth is the date, which is the field the last test
        // leaves out.
        val programs = listOf(WishProgram("program://alrelio/harbour", "program", null, "2026-01-01T00:00:00Z"))
        // The wish list goes as a single blob under key "wishlist", per user (WishListManager's TYPE_BLOB request).
        val request = WishListRequest(programs, emptyMap(), PersonalDataRequest.TYPE_BLOB)
        val path = "/api/pd?access=perUser&type=single&key=${request.keyId}"
        post(path, any.toJson(request.toJsonValue(moshi)))
        // The key given to the adapter decides which response type comes back, hence the cast.
        val stored = PersonalDataAdapter("wishlist", moshi).fromJsonValue(any.fromJson(get(path))) as WishListResponse
        assertEquals(programs, stored.personalData)
        // The feed is read with the app's Moshi rather than the plain one, and the stored
        // program's id must be its only item.
        val feed = PlatformApiHelper.moshi.adapter(FeedServiceResponse::class.java).fromJson(get("/api/feed?kind=wishlist"))!!
        assertEquals(listOf("program://alrelio/harbour"), feed.getFeedItems()!!.map { it.id })
    }

    @Test
    fun favouriteChannelsReadUnderTheirNames() {
        val channels = PersonalDataAdapter("channels", moshi).fromJsonValue(mapOf("favouriteChannels" to listOf("channel://alrelio/one"), "excludedLanguages" to listOf("de"))) as ChannelsResponse
        assertEquals(listOf("channel://alrelio/one") to listOf("de"), channels.favouriteChannels to channels.excludedLanguages)
    }

    @Test(expected = JsonDataException::class)
    fun refusesAWishedProgramWithoutItsDate() {
        // This is the same entry as stored above but without its date, so the adapter must throw
        // JsonDataException.
        PersonalDataAdapter("wishlist", moshi).fromJsonValue(mapOf("wishlist" to listOf(mapOf("id" to "program://alrelio/harbour", "type" to "program"))))
    }
}
