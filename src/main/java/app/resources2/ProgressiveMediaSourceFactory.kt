/*
 * Supplies a progressive media source factory whose HTTP layer reports traffic to
 * player.httpListeners and uses the progressive timeouts from config. With an OkHttp builder, the
 * timeouts and a ReportingInterceptor are applied to that builder before the client is built.
 * Without one, a default HTTP source gets the same timeouts, a reporting transfer listener and
 * cross-protocol redirects.
 */
package app.resources2

import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.alrelio.player.common.Player2.StreamConfig
import com.alrelio.player.common.ReportingInterceptor
import com.alrelio.player.exoplayer.PlayerExoplayer
import com.alrelio.player.exoplayer.ReportingTransferListener
import okhttp3.OkHttpClient
import com.google.common.base.Supplier
import java.util.concurrent.TimeUnit

internal class ProgressiveMediaSourceFactory(
    private val cacheFactory: OkHttpClient.Builder?,
    private val player: PlayerExoplayer,
    private val config: StreamConfig
) : Supplier<MediaSource.Factory> {

    override fun get(): MediaSource.Factory {
        val httpListeners = player.httpListeners
        val config = config
        val httpReadTimeoutMs = config.progressiveReadTimeout
        val httpConnectTimeoutMs = config.progressiveConnectTimeout
        // The supplied builder itself is changed, so each get() call appends one more
        // ReportingInterceptor to it.
        val dataSourceFactory = if (cacheFactory != null) {
            cacheFactory.connectTimeout(httpConnectTimeoutMs, TimeUnit.MILLISECONDS)
            cacheFactory.readTimeout(httpReadTimeoutMs, TimeUnit.MILLISECONDS)
            cacheFactory.addInterceptor(ReportingInterceptor(httpListeners))
            OkHttpDataSource.Factory(
                cacheFactory.build()
            )
        } else DefaultHttpDataSource.Factory()
            .setUserAgent(player.uri)
            .setConnectTimeoutMs(httpConnectTimeoutMs.toInt())
            .setReadTimeoutMs(httpReadTimeoutMs.toInt())
            .setAllowCrossProtocolRedirects(true)
            .setTransferListener(ReportingTransferListener(httpListeners))
        return ProgressiveMediaSource.Factory(dataSourceFactory)
    }
}
