package app.network

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

/**
 * Tells the server at [logoutUrl] that this device logs out. The call runs in the background and
 * its outcome is not awaited: the local logout goes on either way.
 */
fun sendLogoutRequest(logoutUrl: String, client: OkHttpClient) {
    val request = Request.Builder().url(logoutUrl).post(ByteArray(0).toRequestBody()).build()
    client.newCall(request).enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {}

        override fun onResponse(call: Call, response: Response) = response.close()
    })
}
