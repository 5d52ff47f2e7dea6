package com.alrelio.raltetro

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import stubs.backend.BackendStub

/** Runs [block] against a fresh back-end stand-in; [block] gets the GET and POST calls. */
fun <T> withStub(block: StubHttp.() -> T): T {
    val stub = BackendStub.start(0)
    try {
        return StubHttp(stub.baseUrl()).block()
    } finally {
        stub.stop()
    }
}

class StubHttp(private val base: String) {
    fun get(path: String, vararg headers: Pair<String, String>) =
        call(Request.Builder().url(base + path).apply { headers.forEach { (name, value) -> header(name, value) } })
    fun post(path: String, json: String) = call(Request.Builder().url(base + path).post(json.toRequestBody("application/json".toMediaType())))
    private fun call(request: Request.Builder) = OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
}
