/*
 * Test helpers that start a BackendStub for the length of one block and send blocking OkHttp calls
 * to it. StubHttp adds the stub's base URL in front of each path, sets the given headers and
 * returns the response body as a string. Once signIn has stored a token, StubHttp also adds the
 * Ntg-Auth-Token header to every later call. signIn runs the app's three-step sign-in: it
 * registers the device, asks for a challenge, and answers the challenge with an HMAC keyed by the
 * device key.
 */
package com.alrelio.raltetro

import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import stubs.backend.BackendStub
import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** Runs [block] against a fresh back-end stand-in; [block] gets the GET and POST calls. */
fun <T> withStub(block: StubHttp.() -> T): T {
    val stub = BackendStub.start(0)
    try {
        return StubHttp(stub.baseUrl()).block()
    } finally {
        // The finally block stops the stub even when the block throws, so a failed assertion does
        // not leave it running.
        stub.stop()
    }
}

class StubHttp(private val base: String) {
    /** The token that later calls carry (Ntg-Auth-Token), once [signIn] has run. */
    var token: String? = null

    fun get(path: String, vararg headers: Pair<String, String>) = send("GET", path, null, *headers)
    fun post(path: String, json: String, vararg headers: Pair<String, String>) = send("POST", path, json, *headers)

    fun send(method: String, path: String, json: String?, vararg headers: Pair<String, String>): String {
        // A null json gives a null body, which OkHttp requires for GET. A non-null body is sent as
        // application/json.
        val request = Request.Builder().url(base + path).method(method, json?.toRequestBody("application/json".toMediaType()))
        headers.forEach { (name, value) -> request.header(name, value) }
        token?.let { request.header("Ntg-Auth-Token", it) }
        // Each call uses a new client, and use closes the response. The status code is not
        // checked, so an error body is returned like any other.
        return OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
    }

    /** Registers device [deviceId] to the account as the app does (Basic login, Hash header), then trades the challenge for a token. */
    fun signIn(login: String, password: String, deviceId: String = "device-1"): Map<*, *> {
        // Hex-encoded SHA-256 over a string built from the device id and the login, sent as the
        // Hash header of the registration.
        val hash = MessageDigest.getInstance("SHA-256").digest("acme-$deviceId-$login".toByteArray()).joinToString("") { "%02x".format(it) }
        val registration = map(post("/reg/devices/$deviceId", "{}", "Authorization" to "Basic " + Base64.getEncoder().encodeToString("$login:$password".toByteArray()), "Hash" to hash))
        val (applicationId, subscriberId) = registration["applicationId"] to registration["subscriberId"]
        val challenge = map(post("/auth/authenticate", """{"applicationId":"$applicationId","subscriberId":"$subscriberId"}"""))["challenge"] as String
        // The challenge text is signed with HMAC-SHA1 keyed by the bytes of the registration's
        // deviceKey, then hex-encoded and placed in the path of the token request.
        val hmac = Mac.getInstance("HmacSHA1").run {
            init(SecretKeySpec((registration["deviceKey"] as String).toByteArray(), "HmacSHA1"))
            doFinal(challenge.toByteArray()).joinToString("") { "%02x".format(it) }
        }
        token = map(get("/auth/challenge/$applicationId/$challenge/$hmac/$subscriberId"))["token"] as String
        return registration
    }

    private fun map(json: String) = Moshi.Builder().build().adapter(Map::class.java).fromJson(json)!!
}
