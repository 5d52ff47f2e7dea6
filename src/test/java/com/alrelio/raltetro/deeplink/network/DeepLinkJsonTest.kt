/*
 * Reads deep-link resolution and share-link data from BackendStub with plain Moshi. A series link
 * resolves to its id and offer kinds, an empty object gives a null result, and DeepLinkDataResult
 * without queryString is refused.
 */
package com.alrelio.raltetro.deeplink.network

import com.alrelio.raltetro.withStub
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DeepLinkJsonTest {
    private val moshi = Moshi.Builder().build()

    @Test
    fun readsTheResolvedSeriesLink() {
        val adapter = moshi.adapter(DeepLinkResponse::class.java)
        val result = adapter.fromJson(withStub { get("/api/deeplink?type=series&value=alrelio/coast") })!!.result!!
        assertEquals(DeepLinkResult("series://alrelio/coast", listOf("svod"), null), result)
        // result is optional: {} reads as a response with a null result rather than throwing.
        assertNull(adapter.fromJson("{}")!!.result)
    }

    @Test
    fun readsTheQueryStringBehindAShareLink() {
        val data = moshi.adapter(DeepLinkDataResponse::class.java).fromJson(withStub { get("/web/program/alrelio/harbour?json=1") })!!.result!!
        assertEquals("program=alrelio/harbour", data.queryString)
    }

    @Test(expected = JsonDataException::class)
    fun refusesLinkDataWithoutQueryString() {
        moshi.adapter(DeepLinkDataResult::class.java).fromJson("""{"other":"x"}""")
    }
}
