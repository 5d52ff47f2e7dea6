/*
 * Hands out OkHttp client builders that all derive from one shared client. That client is built
 * once, under a lock, with timeouts, dispatcher limits and, when preferences ask for it, IPv4-only
 * DNS, HTTP/1.1 only and (below Android N) a custom TLS socket factory. Each buildClient call
 * copies it through newBuilder and then adds a cache, the cookie jar, interceptors and logging to
 * that copy. Because the cookie jar is a single instance, cookies set through any derived client
 * are seen by all of them. The IPv6 and HTTP/2 preferences take effect only when the shared client
 * is first created, while the logging preference is read on every call.
 */
package app.feed10

import android.os.Build
import app.common.PrefsStore
import app.core.MainApplication
import app.diamond.DeviceSession
import app.diamond.SasSigningInterceptor
import app.events.Logger2
import com.alrelio.raltetro.R
import okhttp3.Dispatcher
import okhttp3.Dns
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import java.net.CookieManager
import java.net.Inet4Address
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

object HttpClientProvider {
    /**
     * Set by getHttpClientInstance on its first call and reused by every later call.
     */
    private var httpClient: OkHttpClient? = null
    private val cookieJar = JavaNetCookieJar(CookieManager())

    /**
     * Get Http client builder with cache and signing interceptor.
     *
     * @return OkHttpClient.Builder
     */
    @JvmStatic
    fun defaultClientBuilder(): OkHttpClient.Builder {
        return newClientBuilder(withCache = true, withAuth = true)
    }

    /**
     * Get Http client builder derived from the shared client.
     *
     * @param withCache boolean that disables caching if false
     * @param withAuth determines if the signing interceptor will be added
     * @return OkHttpClient.Builder
     */
    fun newClientBuilder(withCache: Boolean, withAuth: Boolean): OkHttpClient.Builder {
        return buildClient(withCache, withAuth)
    }

    fun buildClient(withCache: Boolean, withAuth: Boolean): OkHttpClient.Builder {
        val context = MainApplication.getInstance()

        val clientInstance = getHttpClientInstance(context)
        // newBuilder copies the shared client's settings, so changes made to this builder leave
        // the shared client untouched.
        val clientBuilder = clientInstance.newBuilder()

        if (withCache) {
            clientBuilder.cache(context.getNetworkCache())
        }

        clientBuilder.cookieJar(cookieJar)
        // Application interceptors run in the order they are added: user agent, short code, then
        // signing and traffic stats when those are enabled.
        clientBuilder.interceptors().add(UserAgentInterceptor(DeviceSession.getInstance().userAgent))
        clientBuilder.interceptors().add(ShortCodeInterceptor())

        if (withAuth) {
            clientBuilder.interceptors().add(SasSigningInterceptor())
        }

        if (context.isTrafficStatsEnabled()) {
            clientBuilder.interceptors().add(TrafficStatsInterceptor())
        }

        // The stored int indexes OkHttp's logging levels in the order NONE, BASIC, HEADERS, BODY,
        // so 2 selects HEADERS and 0 keeps logging off.
        val debugHttpLogsLevel = PrefsStore.getInstance(context)
            .sharedPreferences
            .getInt("debug_http_logs_level", 0)

        // Values outside the level range disable logging
        val level = HttpLoggingInterceptor.Level.entries.toTypedArray()
            .getOrElse(debugHttpLogsLevel) { HttpLoggingInterceptor.Level.NONE }
        if (level != HttpLoggingInterceptor.Level.NONE) {
            val httpLoggingInterceptor = HttpLoggingInterceptor()
            httpLoggingInterceptor.level = level
            // As a network interceptor it logs what goes over the wire after the application
            // interceptors have run, and it is skipped for responses served from the cache.
            clientBuilder.networkInterceptors().add(httpLoggingInterceptor)
        }

        return clientBuilder
    }

    private fun getHttpClientInstance(context: MainApplication): OkHttpClient {
        // Locking on the object means that concurrent first calls create only one client.
        synchronized(this) {
            if (httpClient == null) {
                val prefsStore = PrefsStore.getInstance(context)
                val HttpClientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()

                // Settings of the shared client, inherited by every builder derived from it
                val resources = context.resources

                HttpClientBuilder.connectTimeout(resources.getInteger(R.integer.network_connection_timeout_seconds).toLong(), TimeUnit.SECONDS)
                HttpClientBuilder.readTimeout(resources.getInteger(R.integer.network_read_timeout_seconds).toLong(), TimeUnit.SECONDS)
                HttpClientBuilder.writeTimeout(resources.getInteger(R.integer.network_write_timeout_seconds).toLong(), TimeUnit.SECONDS)

                // When set, host names resolve through SystemDns, so connections use only IPv4
                // addresses.
                val disableIPv6 = prefsStore.sharedPreferences
                    .getBoolean("pref_key_disable_ipv6", false)
                if (disableIPv6) {
                    HttpClientBuilder.dns(SystemDns())
                }

                val disableH2 = prefsStore.sharedPreferences
                    .getBoolean("pref_key_disable_http2", false)
                if (disableH2) {
                    HttpClientBuilder.protocols(listOf(Protocol.HTTP_1_1))
                }

                // On Android versions below N the client tries to install extra certificates; if
                // that throws, the failure is logged and the default socket factory stays in
                // place.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    try {
                        val pair = CertificateValidator.getInstance(context).sslPair
                        HttpClientBuilder.sslSocketFactory(pair.first, pair.second)
                    } catch (e: Exception) {
                        Logger2.warn(e, "Failed to add Let's Encrypt certificates")
                    }
                }

                // Derived builders keep this dispatcher, so every client built from them shares
                // these request limits.
                val dispatcher = Dispatcher()
                dispatcher.maxRequests = resources.getInteger(R.integer.network_max_requests)
                dispatcher.maxRequestsPerHost = resources.getInteger(R.integer.network_max_requests_per_host)
                HttpClientBuilder.dispatcher(dispatcher)

                httpClient = HttpClientBuilder.build()
            }
        }

        // This cannot be null here, because the block above assigns it whenever it is null.
        return httpClient!!
    }

    /** Resolves host names to their IPv4 addresses only. */
    private class SystemDns : Dns {
        @Throws(UnknownHostException::class)
        override fun lookup(hostname: String): List<InetAddress> {

            // A NullPointerException from the system lookup is rethrown as UnknownHostException
            // with the original as its cause, so callers see an ordinary lookup failure.
            val addresses = try {
                InetAddress.getAllByName(hostname).toList()
            } catch (e: NullPointerException) {
                val ex = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
                ex.initCause(e)
                throw ex
            }

            // A host that has only IPv6 addresses gives an empty list.
            val ipv4Addresses = mutableListOf<InetAddress>()
            for (address in addresses) {
                if (address is Inet4Address) {
                    ipv4Addresses.add(address)
                }
            }

            return ipv4Addresses
        }
    }

    /**
     * For example, null gives "/", "a/b" gives "a/b/", and "a/b/" is returned unchanged.
     */
    fun withTrailingSlash(url: String?) = when {
        url == null -> "/"
        !url.endsWith("/") -> "$url/"
        else -> url
    }
}
