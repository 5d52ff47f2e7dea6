/*
 * Builds the DASH media source factory, choosing the HTTP stack for chunk loading from
 * player.httpEngine. The OkHttp branch builds two clients from the same builder, one for chunks
 * and one for the prefetch cache. The Cronet branch uses the shared Cronet engine, the Cronet
 * timeouts from config and a reporting transfer listener, with httpDataSourceFactory serving as
 * its prefetch cache. Manifests are always loaded through httpDataSourceFactory, which is passed
 * as the second argument of DashMediaSource.Factory.
 */
package app.resources2

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.source.MediaSource
import com.alrelio.player.common.Player2.StreamConfig
import com.alrelio.player.exoplayer.CustomCronetDataSource
import com.alrelio.player.exoplayer.CustomDashChunkSource
import com.alrelio.player.exoplayer.CustomOkHttpDataSource
import com.alrelio.player.exoplayer.DataSourcePrefetchCache
import com.alrelio.player.exoplayer.PlayerExoplayer
import com.alrelio.player.exoplayer.ReportingTransferListener
import okhttp3.OkHttpClient
import com.google.common.base.Supplier
import java.util.concurrent.Executors

internal class NpvrViewModelDetails(
    private val player: PlayerExoplayer,
    private val config: StreamConfig,
    private val httpDataSourceFactory: HttpDataSource.Factory,
    private val clientBuilder: OkHttpClient.Builder?
) : Supplier<MediaSource.Factory> {

    /**
     * Every call builds new factories, and the Cronet branch also creates a new cached thread
     * pool.
     */
    override fun get(): MediaSource.Factory {
        val dataSourceFactory: DataSource.Factory
        when (player.httpEngine) {
            StreamConfig.HttpBackend.OKHTTP -> {
                val httpSourceFactory = CustomOkHttpDataSource.Factory(
                    clientBuilder!!.build()
                )
                httpSourceFactory.cache = DataSourcePrefetchCache.PrefetchCacheBuilder(
                    CustomOkHttpDataSource.Factory(
                        clientBuilder
                            .build()
                    )
                )
                dataSourceFactory = httpSourceFactory
            }
            StreamConfig.HttpBackend.CRONET -> {
                val httpSourceFactory = CustomCronetDataSource.CronetDataSourceFactory(
                    PlayerExoplayer.cronetEngine!!,
                    Executors.newCachedThreadPool()
                )
                httpSourceFactory.connectionTimeoutMs = config.cronetConnectTimeoutMs.toInt()
                httpSourceFactory.readTimeoutMs = config.cronetReadTimeoutMs.toInt()
                httpSourceFactory.transferListener = ReportingTransferListener(player.httpListeners)
                httpSourceFactory.cache = DataSourcePrefetchCache.PrefetchCacheBuilder(httpDataSourceFactory)
                dataSourceFactory = httpSourceFactory
            }
        }
        val factory = CustomDashChunkSource.DashSourceFactory(dataSourceFactory, 4)
        factory.eventListener = player.eventListener
        return DashMediaSource.Factory(factory, httpDataSourceFactory)
    }
}
