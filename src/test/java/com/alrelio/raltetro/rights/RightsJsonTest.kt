/*
 * Checks the rights models against plain Moshi. Default rights from the stub are read and survive
 * a write-read round trip, and UserRights falls back to an empty list when its field is missing
 * but rejects an explicit null. The offers and the signed-in account's rights are also read from
 * the stub.
 */
package com.alrelio.raltetro.rights

import com.alrelio.raltetro.withStub
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class RightsJsonTest {
    private val moshi = Moshi.Builder().build()

    @Test
    fun readsTheDefaultRightsTheBackEndSends() {
        val adapter = moshi.adapter(DefaultRightsResponse::class.java)
        val rights = adapter.fromJson(withStub { get("/api/rights/default") })!!.result!!
        assertEquals(listOf("npvr"), rights.record)
        assertEquals(mapOf("default" to emptyList<String>()), rights.playback)
        // Wrapping the read rights in a fresh response, then writing and reading it again, must
        // give an equal object.
        assertEquals(rights, adapter.fromJson(adapter.toJson(DefaultRightsResponse().apply { result = rights }))!!.result)
    }

    @Test
    fun userRightsDefaultWhenAbsentAndRefuseNull() {
        val adapter = moshi.adapter(UserRights::class.java)
        // An empty object yields an empty list rather than null.
        assertEquals(emptyList<String>(), adapter.fromJson("{}")!!.rights)
        assertEquals(listOf("cinema"), adapter.fromJson(adapter.toJson(UserRights(listOf("cinema"))))!!.rights)
        try {
            // Reaching the next line means null was accepted; the expected JsonDataException is
            // caught and ignored.
            adapter.fromJson("""{"rights":null}""")
            throw AssertionError("null rights accepted")
        } catch (expected: JsonDataException) {
        }
    }

    @Test
    fun readsTheAccountsRightsAndTheOffersThatGrantThem() = withStub {
        assertEquals(listOf("cinema"), moshi.adapter(CommercialOffersResponse::class.java).fromJson(get("/api/rights/offers"))!!.result!!["Cinema"])
        // The offers are fetched before signing in, so only the user-rights call runs with an
        // account.
        signIn("carol", "carol-pass")
        assertEquals(listOf("basic", "cinema", "npvr"), moshi.adapter(UserRightsResponse::class.java).fromJson(get("/api/rights/user"))!!.result!!.rights)
    }
}
