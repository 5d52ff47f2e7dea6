package app.feed10

import app.feed.ConfigValueStore
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends each request to the host that the app configuration's host-rewrite map (ConfigValueStore)
 * gives for its host; a host the map does not name is left as it is.
 */
class ShortCodeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = resolveUrl(request.url.toString())
        return chain.proceed(if (url == request.url.toString()) request else request.newBuilder().url(url).build())
    }

    companion object {
        fun resolveUrl(url: String): String {
            val values = synchronized(ConfigValueStore.lock) { ConfigValueStore.values } ?: return url
            val httpUrl = url.toHttpUrlOrNull() ?: return url
            val host = values[httpUrl.host] as? String ?: return url
            return httpUrl.newBuilder().host(host).build().toString()
        }
    }
}
