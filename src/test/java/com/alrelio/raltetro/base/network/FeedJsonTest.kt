/*
 * Reads BackendStub feed answers through PlatformApiHelper.moshi, the app's configured Moshi, into
 * FeedServiceResponse and checks the items that getFeedItems returns. Durations come back as
 * Duration values in milliseconds, availability dates as Date objects, and rights as lists per
 * key. The guide test asks for one channel over a three-hour window that starts at the current
 * hour. It checks that the slots follow each other without gaps.
 */
package com.alrelio.raltetro.base.network

import app.net.converter.PlatformApiHelper
import app.network.Duration
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.withStub
import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Instant

/** Feeds, the guide and search as the back end serves them, read with the app's Moshi (dates, durations, ratings). */
class FeedJsonTest {
    private val adapter = PlatformApiHelper.moshi.adapter(FeedServiceResponse::class.java)
    /**
     * Both results are asserted non-null, so a response without feed items fails the test with a
     * NullPointerException.
     */
    private fun items(json: String) = adapter.fromJson(json)!!.getFeedItems()!!

    @Test
    fun readsFilmsWithTheirOfferRightsAndRating() {
        val films = items(withStub { get("/api/feed?kind=films") }).associateBy { it.id }
        val harbour = films["program://alrelio/harbour"]!!
        assertEquals("The Harbour", harbour.titles!![0].value)
        val offer = harbour.locations!!.single()
        assertEquals("svod://alrelio/harbour", offer.id)
        assertEquals(Duration(102 * 60_000L), offer.duration)
        assertEquals(listOf("cinema"), offer.rights!!["playback"])
        assertTrue(offer.availabilityStartDate!!.before(offer.availabilityEndDate))
        assertTrue(films["program://alrelio/vault"]!!.purchasable && !harbour.purchasable)
    }

    @Test
    fun readsTheGuideForTheAskedChannelAndWindow() {
        // Keeps the date and the hour of the UTC ISO instant and zeroes the rest, so 14:37:05
        // becomes 14:00:00 on the same day.
        val start = Instant.now().toString().substring(0, 13) + ":00:00Z"
        // channels is a URL-encoded JSON array holding one channel id, and range is an ISO-8601
        // duration of three hours.
        val guide = items(withStub { get("/api/epg?x=1&channels=%5B%22channel://alrelio/one%22%5D&start=$start&range=PT3H") })
        val slots = guide.map { it.locations!!.single() }
        assertTrue(slots.isNotEmpty() && slots.all { it.channelEpgId == "channel://alrelio/one" && it.id!!.startsWith("scheduledevent://one/") })
        val from = Instant.parse(start).toEpochMilli()
        // The first slot may start at or before the window start, but the last slot must start
        // before the window's end, 3 × 3,600,000 ms later.
        assertTrue(slots.first().startDate!!.time <= from && slots.last().startDate!!.time < from + 3 * 3_600_000L)
        // Each slot must end exactly where the next one starts: its start millis plus its duration
        // millis equal the next start.
        slots.zipWithNext { a, b -> assertEquals(a.startDate!!.time + a.duration.millis, b.startDate!!.time) }
    }

    @Test
    fun searchAndSeasonsReadTheirItems() = withStub {
        val found = items(get("/api/feed?kind=search&scope=program&q=coast")).map { it.id }
        assertTrue(found.contains("series://alrelio/coast"))
        val seasons = items(get("/api/feed?kind=seasons&id=series://alrelio/coast"))
        assertEquals("Season 1", seasons[0].titles!![0].value)
        assertEquals("program://alrelio/coast.s1e1", seasons[0].elements!![0].id)
    }

    @Test(expected = JsonDataException::class)
    fun refusesALocationWithANullDuration() {
        PlatformApiHelper.moshi.adapter(FeedItemLocationAll::class.java).fromJson("""{"id":"svod://x","duration":null}""")
    }
}
