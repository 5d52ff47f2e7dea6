/*
 * Posts EntitlementRequest after signing in as bob and reads the answer with
 * PlatformApiHelper.moshi. An entitled channel gets a stream URL, while an asset outside the offer
 * gets an NtgError.
 */
package com.alrelio.raltetro.entitlement.network

import app.net.converter.PlatformApiHelper
import com.alrelio.raltetro.base.network.NtgError
import com.alrelio.raltetro.withStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The entitlement call: the request under the back end's names, the stream URL it grants, the error it refuses with. */
class EntitlementJsonTest {
    private val moshi = PlatformApiHelper.moshi
    private val request = moshi.adapter(EntitlementRequest::class.java)

    @Test
    fun grantsAStreamForAnEntitledChannel() {
        val body = request.toJson(EntitlementRequest("app-1", "channel://alrelio/one", "live", null))
        // The null fourth argument is left out of the written JSON, so null fields are omitted
        // rather than written as null.
        assertEquals("""{"applicationId":"app-1","customData":"channel://alrelio/one","service":"live"}""", body)
        val response = moshi.adapter(EntitlementResponse::class.java).fromJson(withStub { signIn("bob", "bob-pass"); post("/api/entitlement/get", body) })!!
        assertTrue(response.streamUrl!!.contains("/stream.mpd?id=channel%3A%2F%2Falrelio%2Fone&grant="))
        assertNull(response.laUrl)
    }

    @Test
    fun refusesAnAssetOutsideTheOfferWithAnNtgError() {
        val body = request.toJson(EntitlementRequest("app-1", "svod://alrelio/harbour", "vod", null))
        val error = moshi.adapter(NtgError::class.java).fromJson(withStub { signIn("bob", "bob-pass"); post("/api/entitlement/get", body) })!!
        // The same endpoint answers with an NtgError body here. StubHttp returns the body whatever
        // the status, so it can be read directly.
        assertEquals(403 to 4031, error.code to error.infoCode)
    }
}
