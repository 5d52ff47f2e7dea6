package com.alrelio.player.exoplayer

import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.TransferListener
import org.chromium.net.CronetEngine
import java.util.concurrent.Executor

/**
 * Data sources of the CRONET HTTP backend. Cronet is not served here (org.chromium.net.CronetEngine
 * is a stand-in), so the sources hand on to media3's DefaultHttpDataSource with the same timeouts,
 * request properties and transfer listener.
 */
@UnstableApi
object CustomCronetDataSource {

    class CronetDataSourceFactory(val cronetEngine: CronetEngine, val executor: Executor) : HttpDataSource.BaseFactory() {
        var connectionTimeoutMs = DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS
        var readTimeoutMs = DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS
        var transferListener: TransferListener? = null
        var cache: DataSourcePrefetchCache.PrefetchCacheBuilder? = null

        override fun createDataSourceInternal(defaultRequestProperties: HttpDataSource.RequestProperties): HttpDataSource =
            DefaultHttpDataSource.Factory()
                .setConnectTimeoutMs(connectionTimeoutMs)
                .setReadTimeoutMs(readTimeoutMs)
                .setTransferListener(transferListener)
                .setDefaultRequestProperties(defaultRequestProperties.snapshot)
                .createDataSource()
    }
}
