/*
 * Reads device-management and catalogue answers with a Moshi that has FeedFilterListAdapter
 * registered for FeedFilter. The catalogue request must be signed. The method, path and query are
 * signed with HMAC-SHA256 under the stub's catalogue key, and the signature is Base64- and
 * URL-encoded into the sas parameter. The settings tests write DmsSettingsRequest, check its JSON
 * names and its required version, and post it after signIn so that the request carries the token.
 * The answer's exchange field is itself a JSON string, which is parsed again to reach the
 * discovery URL.
 */
package com.alrelio.raltetro.dms

import com.alrelio.raltetro.base.data.model.FeedFilter
import com.alrelio.raltetro.base.data.model.FeedFilterListAdapter
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.alrelio.raltetro.channellist.network.ChannelsMetadataServiceResponse
import com.alrelio.raltetro.dms.network.DmsSettingsRequest
import com.alrelio.raltetro.dms.network.DmsSettingsResponse
import com.alrelio.raltetro.dms.network.PlatformApiEndpointsResponse
import com.alrelio.raltetro.withStub
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.backend.BackendStub
import java.net.URLEncoder
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** The device-management settings, the channels' metadata and the endpoint catalogue (only ever read: its filter adapter writes nothing), read with the Moshi DmsSettingsManager builds for the catalogue. */
class PlatformEndpointsJsonTest {
    /**
     * Registered for the FeedFilter type, so filters nested anywhere in the catalogue go through
     * FeedFilterListAdapter.
     */
    private val moshi = Moshi.Builder().add(FeedFilter::class.java, FeedFilterListAdapter()).build()
    private val adapter = moshi.adapter(PlatformApiEndpointsResponse::class.java)

    @Test
    fun readsTheCatalogueUnderTheModelsNames() {
        val query = "/cat?realm=stub&sakId=catalogue"
        // The catalogue key is Base64 text, decoded to raw bytes before it becomes the HMAC key.
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(Base64.getDecoder().decode(BackendStub.CAT_KEY), "HmacSHA256")) }
        // Signs "GET " followed by the path and query. The signature is Base64-encoded and then
        // URL-encoded, since +, / and = would otherwise break the query. sas is appended after
        // signing, so it is not part of the signed text.
        val sas = URLEncoder.encode(Base64.getEncoder().encodeToString(mac.doFinal("GET $query".toByteArray())), "UTF-8")
        val json = withStub { get("$query&sas=$sas") }
        val endpoints = adapter.fromJson(json)!!.result!!
        val video = endpoints.videoEndpoints!!
        assertTrue(video.metadataEndpoints!!.recordingMetadataEndpoint!!.uri!!.endsWith("/api/npvr/recording?id={assetId}"))
        assertTrue(video.listAliasEndpoints!!.listAliasMultiPostEndpoint!!.uri!!.endsWith("/api/listalias/multi"))
        assertTrue(endpoints.dataCollectionEndpoints!!.collectorIdEndpoint!!.uri!!.endsWith("/api/dc/collector"))
        val image = video.metadataEndpoints!!.imageMetadataEndpoint!!
        assertFalse(image.isAuthNeeded)
        assertEquals("img", image.apiKeyId)
        assertEquals("NtgVideo", image.provider)
        assertEquals(listOf("assetId", "imageWidth", "imageHeight"), image.params.map { it.name })
        // Each image param is named after its placeholder in the uri, and the first one is filled
        // by the assetId operator.
        assertEquals("assetId", image.params[0].value!!.op)
    }

    @Test
    fun readsAFilterWithAKeyBesideItsOperation() {
        // The extra label key beside op and args is tolerated, and the nested arg is read as a
        // FeedFilter too.
        val filter = moshi.adapter(FeedFilter::class.java).fromJson("""{"op":"and","args":[{"op":"live"}],"label":"Live"}""")!!
        assertEquals("and" to "live", filter.op to (filter.args!!.single() as FeedFilter).op)
    }

    @Test(expected = JsonDataException::class)
    fun refusesAnEndpointWithNullAuthent() {
        moshi.adapter(PlatformApiEndpoint::class.java).fromJson("""{"uri":"https://x","authent":null}""")
    }

    @Test
    fun settingsRequestKeepsTheBackEndsNamesAndRequiresItsVersion() {
        val settings = moshi.adapter(DmsSettingsRequest::class.java)
        // Nine positional values: the eighth is null, and the last is a list of capability maps.
        val request = DmsSettingsRequest("2024-01-01T00:00:00Z", "1.0", "Pixel", "15", "1080x1920", "6.1", "wifi", null, listOf(mapOf("drm" to "widevine")))
        val json = settings.toJson(request)
        assertTrue(json.contains("\"version\":\"1.0\"") && json.contains("\"model\":\"Pixel\""))
        assertEquals(request, settings.fromJson(json))
        try {
            // Removing the version pair together with its trailing comma keeps the JSON valid, so
            // only the missing field can cause the exception.
            settings.fromJson(json.replace("\"version\":\"1.0\",", ""))
            throw AssertionError("request without version accepted")
        } catch (expected: JsonDataException) {
        }
    }

    @Test
    fun settingsAnswerCarriesTheExchangeOfSections() {
        val body = moshi.adapter(DmsSettingsRequest::class.java)
            .toJson(DmsSettingsRequest("2026-12-16T10:00:00Z", "6.1", "Pixel", "15", "1080x1920", "1080x1920", "wifi", null, listOf(mapOf("drm" to "widevine"))))
        // signIn runs first so that its token is sent with the settings post.
        val response = moshi.adapter(DmsSettingsResponse::class.java).fromJson(withStub { signIn("alice", "alice-pass"); post("/dms/info", body) })!!
        assertEquals(0, response.status)
        // exchange is a JSON string, so it is parsed a second time, as a Map.
        val exchange = moshi.adapter(Map::class.java).fromJson(response.exchange!!)!!
        val settings = ((exchange["upgradecheck"] as Map<*, *>)["script"] as Map<*, *>)["setting"] as List<*>
        // single throws if no setting matches that section and name, or if more than one does.
        val discovery = settings.map { it as Map<*, *> }.single { it["section"] == "platform.discovery" && it["name"] == "url" }
        assertTrue((discovery["value"] as String).endsWith("/cat?realm={realm}&date={date}&sakId={apiKeyId}"))
    }

    @Test
    fun readsTheChannelsMetadata() {
        val channels = moshi.adapter(ChannelsMetadataServiceResponse::class.java).fromJson(withStub { get("/api/channels") })!!.result!!
        val kids = channels.single { it.channelId == "channel://alrelio/kids" }
        assertEquals(listOf(false, true), listOf(kids.isRecordable, kids.hasCatchup))
        assertEquals(listOf("basic"), kids.rights!!.playback!!["default"])
        assertEquals(listOf("npvr"), kids.rights!!.record)
    }
}
