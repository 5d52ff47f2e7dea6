package app.resources2

import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.alrelio.player.common.PlayerConfig.StreamConfig
import com.alrelio.player.common.ReportingInterceptor
import com.alrelio.player.exoplayer.PlayerExoplayer
import com.alrelio.player.exoplayer.ReportingTransferListener
import okhttp3.OkHttpClient as l_2
import nw.b_2
import ve.m_2
import java.util.concurrent.TimeUnit

/**
 * With a client builder, progressive media loads over OkHttp. Without one, it falls back to
 * DefaultHttpDataSource. Both paths use the config timeouts and report to player.httpListeners.
 */
internal class ProgressiveMediaSourceFactory(
    private val cacheFactory: l_2.Builder?,
    private val player: PlayerExoplayer,
    private val config: StreamConfig
) : m_2<MediaSource.Factory> {

    override fun get(): MediaSource.Factory {
        val httpListeners = player.httpListeners
        val config = config
        val httpReadTimeoutMs = config.readTimeoutMs
        val httpConnectTimeoutMs = config.connectTimeoutMs
        // The builder is changed in place, so its timeouts and the added interceptor stay on
        // cacheFactory after get() returns. Each call appends one more ReportingInterceptor.
        val dataSourceFactory = if (cacheFactory != null) {
            cacheFactory.x = b_2.b(httpConnectTimeoutMs, TimeUnit.MILLISECONDS)
            cacheFactory.y = b_2.b(httpReadTimeoutMs, TimeUnit.MILLISECONDS)
            // On the OkHttp path the interceptor reports to httpListeners. On the default path the
            // transfer listener does it, and redirects between http and https are followed.
            cacheFactory.d.add(ReportingInterceptor(httpListeners))
            OkHttpDataSource.Factory(
                l_2(
                    cacheFactory
                )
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
