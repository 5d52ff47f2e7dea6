/*
 * Reads stub card responses with the app's shared Moshi. A film card's widgets must be sections,
 * the second holding a similar-feed endpoint, and a series card must have one titled section per
 * season plus a by-season feed endpoint.
 */
package com.alrelio.raltetro.programcard.network

import app.net.converter.PlatformApiHelper
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.alrelio.raltetro.base.data.model.Section
import com.alrelio.raltetro.seriescard.network.SeriesCardResponse
import com.alrelio.raltetro.withStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Programme and series cards: their sections and feeds, read with the app's Moshi. */
class CardJsonTest {
    /**
     * The casts below rely on this instance reading widgets as Section and feed models as
     * PlatformApiEndpoint.
     */
    private val moshi = PlatformApiHelper.moshi

    @Test
    fun aFilmCardListsItsAiringsAndSimilarFeeds() {
        val card = moshi.adapter(ProgramCardResponse::class.java).fromJson(withStub { get("/api/card?id=program://alrelio/harbour&key=default") })!!.result!!
        assertEquals("programCard" to "The Harbour", card.kind to card.titles!![0].value)
        val sections = card.widgets!!.map { it as Section }
        assertEquals(listOf("airings", "similar"), sections.map { it.id })
        assertTrue((sections[1].feedModel as PlatformApiEndpoint).uri!!.endsWith("/api/feed?kind=similar&id=program%3A%2F%2Falrelio%2Fharbour"))
    }

    @Test
    fun aSeriesCardHasASectionPerSeasonAndItsSeasonFeed() {
        val card = moshi.adapter(SeriesCardResponse::class.java).fromJson(withStub { get("/api/card?id=series://alrelio/coast") })!!.result!!
        assertEquals(listOf("Season 1", "Season 2"), card.widgets!!.map { (it as Section).titles!![0].value })
        assertTrue(card.bySeasonEndpoint!!.uri!!.contains("/api/feed?kind=seasons"))
    }
}
