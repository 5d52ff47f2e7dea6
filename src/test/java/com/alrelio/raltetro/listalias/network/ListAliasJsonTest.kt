/*
 * Writes ListAliasRequest with plain Moshi and posts it twice to one BackendStub. It checks that
 * the same list yields the same alias, and that a request without its list is refused.
 */
package com.alrelio.raltetro.listalias.network

import com.alrelio.raltetro.withStub
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ListAliasJsonTest {
    private val request = Moshi.Builder().build().adapter(ListAliasRequest::class.java)
    private val response = Moshi.Builder().build().adapter(ListAliasResponse::class.java)

    @Test
    fun theBackEndAliasesTheListTheRequestWrites() {
        val body = request.toJson(ListAliasRequest(listOf("channel://a", "channel://b")))
        assertEquals("""{"list":["channel://a","channel://b"]}""", body)
        // Both posts run inside one withStub block, so they reach the same server instance.
        val (first, again) = withStub { post("/api/listalias", body) to post("/api/listalias", body) }
        val alias = response.fromJson(first)!!.result!!
        assertTrue(alias.startsWith("alias-"))
        assertEquals(alias, response.fromJson(again)!!.result)
    }

    @Test(expected = JsonDataException::class)
    fun refusesARequestWithoutItsList() {
        request.fromJson("""{"strings":["a"]}""")
    }
}
