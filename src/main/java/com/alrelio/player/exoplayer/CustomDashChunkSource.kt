/*
 * Builds DASH chunk sources through media3's default factory, fed with a wrapping data source
 * factory that adds the current transfer listener to each segment data source it creates; the
 * listener is read when each source is made, so setting it affects only sources created
 * afterwards.
 */
package com.alrelio.player.exoplayer

import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.dash.DashChunkSource
import androidx.media3.exoplayer.dash.DefaultDashChunkSource

/**
 * DASH chunk sources: media3's DefaultDashChunkSource loading at most maxSegmentsPerLoad segments
 * a request, whose segment data sources also report their transfers to [DashSourceFactory.eventListener].
 */
@UnstableApi
object CustomDashChunkSource {

    /**
     * The private constructor lets the delegate and the listener property share one wrapping
     * factory, so a listener set later reaches new sources.
     */
    class DashSourceFactory private constructor(
        private val sources: ListeningSourceFactory,
        maxSegmentsPerLoad: Int
    ) : DashChunkSource.Factory by DefaultDashChunkSource.Factory(sources, maxSegmentsPerLoad) {

        constructor(dataSourceFactory: DataSource.Factory, maxSegmentsPerLoad: Int) :
            this(ListeningSourceFactory(dataSourceFactory), maxSegmentsPerLoad)

        var eventListener: TransferListener?
            get() = sources.listener
            set(value) {
                sources.listener = value
            }
    }

    class ListeningSourceFactory(private val upstream: DataSource.Factory) : DataSource.Factory {
        var listener: TransferListener? = null

        /**
         * With no listener set, the upstream source is returned as it is.
         */
        override fun createDataSource(): DataSource =
            upstream.createDataSource().also { source -> listener?.let { source.addTransferListener(it) } }
    }
}
