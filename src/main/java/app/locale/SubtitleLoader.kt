package app.locale

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Requests an item's external subtitle file ahead of playback, so that it is in the HTTP cache
 * when the player asks for it.
 */
object SubtitleLoader {
    private val defaultClient by lazy { OkHttpClient() }

    fun load(url: String, client: OkHttpClient?) {
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            return
        }
        (client ?: defaultClient).newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {}
            override fun onResponse(call: Call, response: Response) {
                response.use { it.body?.bytes() }
            }
        })
    }
}
