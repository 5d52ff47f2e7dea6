/*
 * Reads location, metadata and purchase answers from BackendStub, plus hand-written URL parameter
 * JSON, with PlatformApiHelper.moshi. A channel location carries a playback URL template whose uri
 * is a placeholder filled from its params. Each param value is an operator with an op name and a
 * list of args, and those args may mix nested operators, strings and plain objects. The metadata
 * test tells films from episodes by episodeOf. The purchase test reads a price option and the
 * offer location it belongs to.
 */
package com.alrelio.raltetro.base.network

import app.net.converter.PlatformApiHelper
import com.alrelio.raltetro.base.data.model.PerAssetLocationServiceResponse
import com.alrelio.raltetro.base.data.model.UrlParam
import com.alrelio.raltetro.base.data.model.UrlParamValue
import com.alrelio.raltetro.withStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Per-asset locations (with their playback URL templates), metadata and purchase offers, read with the app's Moshi. */
class LocationJsonTest {
    private val moshi = PlatformApiHelper.moshi

    @Test
    fun readsAChannelLocationWithItsStreamTemplate() {
        val location = moshi.adapter(LocationServiceResponse::class.java).fromJson(withStub { get("/api/location?id=channel://alrelio/one") })!!.result!!.location!!
        assertEquals(true, location.isLivePlaybackEnabled)
        val start = location.playbackUrls!!.single().start!!
        assertEquals("{path}", start.uri)
        val streams = start.params.single().value!!
        assertEquals("videostreams", streams.op)
        // The plain object among the args is read as a Map, not as an operator. Its path holds the
        // channel id URL-encoded as a query value.
        val hls = streams.args.single() as Map<*, *>
        assertEquals("dash", hls["type"])
        assertTrue((hls["path"] as String).contains("/stream.mpd?id=channel%3A%2F%2Falrelio%2Fone"))
    }

    @Test
    fun nestedOperatorsInArgumentsAreReadAsValues() {
        val value = moshi.adapter(UrlParamValue::class.java).fromJson("""{"op":"or","args":[{"op":"key","args":[]},"fallback",{"x":1}]}""")!!
        // An object with an op is read as a UrlParamValue, and a string stays a String. Any other
        // object becomes a Map whose numbers are Doubles, so 1 reads as 1.0.
        assertEquals(UrlParamValue("key"), value.args[0])
        assertEquals(listOf("fallback", mapOf("x" to 1.0)), value.args.drop(1))
        // A null value is accepted here, unlike the required fields refused in the other tests.
        assertNull(moshi.adapter(UrlParam::class.java).fromJson("""{"name":"path","value":null}""")!!.value)
    }

    @Test
    fun readsFilmAndEpisodeMetadata() = withStub {
        val adapter = moshi.adapter(MetadataServiceResponse::class.java)
        val film = adapter.fromJson(get("/api/metadata?id=program://alrelio/harbour"))!!.result!!.metadata!!
        assertEquals(listOf("The Harbour", "Drama", "2019"), listOf(film.titles!![0].value, film.genres!!.value!![0], film.releaseDate))
        assertTrue(film.credits!!.any { it.role == "director" })
        assertNull(film.episodeOf)
        val episode = adapter.fromJson(get("/api/metadata?id=program://alrelio/coast.s1e2"))!!.result!!.metadata!!
        // Episode and season numbers come back as strings, and seriesId points back at the series.
        assertEquals(listOf("2", "1", "series://alrelio/coast"), episode.episodeOf!!.run { listOf(episodeNumber, seasonNumber, seriesId) })
    }

    @Test
    fun readsTheRentalOfferOfAPurchasableFilm() {
        val offers = moshi.adapter(PerAssetLocationServiceResponse::class.java).fromJson(withStub { get("/api/purchase?id=program://alrelio/vault") })!!.result!!
        val price = offers.single().priceOptions!!.single()
        // The price is read as a Double amount, a currency code and a ready-made display string.
        assertEquals(Triple(3.99, "EUR", "3.99 EUR"), Triple(price.amount, price.currency, price.display))
        assertEquals("tvod://alrelio/vault", offers[0].elements!!.single().locations!!.single().id)
    }
}
