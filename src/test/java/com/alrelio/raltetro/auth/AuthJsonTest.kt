/*
 * Checks the Moshi adapters of the sign-in models against hand-written JSON and against answers
 * from BackendStub. The registration test repeats StubHttp.signIn step by step, but through the
 * app's own types. RegisterBody is posted with Basic credentials and the Hash header, and
 * RegisterResponse is read back. Its ids feed AlrelioTokenChallengeRequest, and the challenge is
 * answered with an HMAC-SHA1 keyed by deviceKey. The remaining tests pin down the required fields:
 * a missing devices list, deviceKey or shortCode makes fromJson throw JsonDataException. A refused
 * password is read with Gson into ErrorBody.
 */
package com.alrelio.raltetro.auth

import com.alrelio.raltetro.auth.network.AlrelioTokenChallengeRequest
import com.alrelio.raltetro.auth.network.AlrelioTokenResponse
import com.alrelio.raltetro.auth.network.TokenChallengeResponse
import com.alrelio.raltetro.base.data.repository.ErrorBody
import com.alrelio.raltetro.withStub
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** Registration, guest registration, short codes and the token challenge, read and written through the tree's adapters. */
class AuthJsonTest {
    /**
     * Moshi with no added adapters, so each model class is read by its own adapter.
     */
    private val moshi = Moshi.Builder().build()
    private val adapter = moshi.adapter(DevicesList::class.java)

    @Test
    fun readsTheDeviceListThroughTheGeneratedAdapter() {
        // The unknown "extra" field is skipped, and the second device, which has only its id, gets
        // null for the fields it lacks. deviceId is read into internalDeviceId.
        val list = adapter.fromJson("""{"devices":[{"deviceId":"d1","deviceName":"Phone","persistent":true,"extra":1},{"deviceId":"d2"}]}""")!!
        assertEquals(listOf("d1", "d2"), list.devices.map { it.internalDeviceId })
        assertEquals(true, list.devices[0].persistent)
        assertNull(list.devices[1].deviceName)
        // Writing the list and reading it back must give an equal value, so toJson and fromJson
        // use the same names.
        assertEquals(list, adapter.fromJson(adapter.toJson(list)))
    }

    @Test(expected = JsonDataException::class)
    fun refusesAListWithoutDevices() {
        // With no devices key the adapter throws instead of giving an empty list.
        adapter.fromJson("""{"other":[]}""")
    }

    @Test
    fun registersUnderTheBodysNamesAndTradesTheChallengeForAToken() = withStub {
        val basic = "Authorization" to "Basic " + Base64.getEncoder().encodeToString("alice:alice-pass".toByteArray())
        // The same Hash value that StubHttp.signIn computes for device d1 and login alice.
        val hash = MessageDigest.getInstance("SHA-256").digest("acme-d1-alice".toByteArray()).joinToString("") { "%02x".format(it) }
        val body = moshi.adapter(RegisterBody::class.java).toJson(RegisterBody("Kitchen phone", "Pixel 8", "Android", "15", "6.1"))
        val registration = moshi.adapter(RegisterResponse::class.java).fromJson(post("/reg/devices/d1", body, basic, "Hash" to hash))!!
        assertTrue(registration.authDeviceUrl.endsWith("/auth/") && registration.logoutURL!!.contains("/logout?key="))
        // The answer is kept as auth tags under its JSON names (AuthManagementProvider.setAuthTag).
        assertEquals(setOf("applicationId", "subscriberId", "deviceKey", "authDeviceUrl", "upgradeDeviceUrl", "logoutUrl"), registration.toMap().keys)
        // Listing uses the same Basic credentials. single() also asserts that the fresh stub holds
        // exactly one device for the account.
        val device = adapter.fromJson(get("/reg/devices", basic))!!.devices.single()
        assertEquals(listOf("d1", "Kitchen phone", "Pixel 8", registration.applicationId), listOf(device.internalDeviceId, device.deviceName, device.deviceModel, device.internalApplicationId))

        // The third argument is null, so the request carries only the subscriber and application
        // ids taken from the registration.
        val request = moshi.adapter(AlrelioTokenChallengeRequest::class.java)
            .toJson(AlrelioTokenChallengeRequest(registration.subscriberId, registration.applicationId!!, null))
        val challenge = moshi.adapter(TokenChallengeResponse::class.java).fromJson(post("/auth/authenticate", request))!!
        assertEquals(201, challenge.status)
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(registration.deviceKey.toByteArray(), "HmacSHA1")) }
        // The signature is computed exactly as in StubHttp.signIn: HMAC-SHA1 over the challenge
        // text, hex-encoded in lower case.
        val hmac = mac.doFinal(challenge.challenge!!.toByteArray()).joinToString("") { "%02x".format(it) }
        val token = moshi.adapter(AlrelioTokenResponse::class.java)
            .fromJson(get("/auth/challenge/${registration.applicationId}/${challenge.challenge}/$hmac/${registration.subscriberId}"))!!
        assertEquals(48, token.token!!.length)
        assertTrue(token.expirationDate > System.currentTimeMillis())
    }

    @Test
    fun aWrongPasswordIsRefusedWithACredentialError() {
        // BaseRepository reads the refusal with Gson into ErrorBody.
        val refusal = withStub { post("/reg/devices/d1", "{}", "Authorization" to "Basic " + Base64.getEncoder().encodeToString("alice:wrong".toByteArray())) }
        assertTrue(com.google.gson.Gson().fromJson(refusal, ErrorBody::class.java).isCredentialError())
    }

    @Test
    fun guestRegistrationNeedsItsDeviceKey() {
        val guest = moshi.adapter(GuestRegistrationResponseData::class.java)
        val data = guest.fromJson(withStub { get("/guest?deviceId=tv-1") })!!
        assertTrue(data.subscriberId.startsWith("guest-") && data.upgradeDeviceUrl.endsWith("/dms/"))
        try {
            // Renaming only the key leaves the JSON otherwise valid, so only the missing deviceKey
            // can make this read throw.
            guest.fromJson(guest.toJson(data).replace("\"deviceKey\"", "\"key\""))
            throw AssertionError("guest data without deviceKey accepted")
        } catch (expected: JsonDataException) {
        }
    }

    @Test
    fun shortCodeRequestGetsACodeAndTheCodeIsRequired() {
        // ShortCodeBody takes a date string and a map of device fields. The stub answers with a
        // six-digit code and a non-empty auth value.
        val body = moshi.adapter(ShortCodeBody::class.java).toJson(ShortCodeBody("2030-01-01", mapOf("deviceid" to "tv-1", "devicename" to "Living room")))
        val code = moshi.adapter(ShortCodeData::class.java)
        val data = code.fromJson(withStub { post("/shortcode/", body) })!!
        assertTrue(data.shortCode.matches(Regex("\\d{6}")) && data.auth.isNotEmpty())
        try {
            // This JSON is valid apart from the missing shortCode, so the exception shows that
            // field is required.
            code.fromJson("""{"auth":"a","expirationDate":"2030-01-01T00:00:00Z"}""")
            throw AssertionError("short code without code accepted")
        } catch (expected: JsonDataException) {
        }
    }
}
