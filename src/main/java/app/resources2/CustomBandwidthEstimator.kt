/*
 * Turns HTTP transfer events into bandwidth samples. onTransferInitializing and onTransferStart
 * track each request per DataSpec. onTransferEnd and onTransferMetrics turn a finished transfer's
 * bytes and duration into a sample for the dual EWMA statistic. After a sample, the short- and
 * long-period estimates are copied into estimate and averageEstimate and sent to listeners through
 * eventDispatcher, but only once onTransferMetrics has counted some bytes. Connection times feed a
 * separate sliding median, and reset clears all of this state.
 */
package app.resources2

import androidx.media3.common.C
import androidx.media3.common.util.Clock
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.upstream.BandwidthMeter
import androidx.media3.exoplayer.upstream.SlidingPercentile
import app.resources2.TransferState.TransferStatus
import app.resources2.TypedTransferListener.MediaType

@UnstableApi
internal class CustomBandwidthEstimator(builder: Builder) {

    /**
     * Gets the listener event dispatcher.
     */
    val eventDispatcher = BandwidthMeter.EventListener.EventDispatcher()
    /**
     * Per-request state keyed by DataSpec; onTransferInitializing replaces an existing entry and
     * onTransferEnd removes it.
     */
    private val transfers: LruMap<DataSpec, TransferState>
    private val estimator: DualEwmaBandwidthStatistic?
    private val useWindow: Boolean
    private val fastStart: Boolean
    /**
     * Consulted only when useWindow is set; samples then use the merged bytes and duration of
     * recent chunks instead of a single transfer.
     */
    private val chunkWindow: ChunkTransferWindow
    /**
     * Holds the latest connection-time samples in µs, each added with weight 1, up to a total
     * weight of 20.
     */
    private val percentile: SlidingPercentile
    private val percentileQuantile: Float
    private val clock: Clock
    /**
     * Long.MIN_VALUE means no estimate yet, and notifySample drops samples carrying that value.
     */
    private var estimate: Long
    private var averageEstimate: Long
    private var lastSample: Long
    private var sampleCount: Int
    /**
     * Only onTransferMetrics increases this value; while it is 0, samples still reach the
     * estimator but estimate and averageEstimate are not updated.
     */
    private var bytesTotal: Long
    /**
     * Median connection time in µs taken from percentile, or C.TIME_UNSET before any sample or
     * after reset.
     */
    private var bitrateEstimate: Long

    init {
        estimate = Long.MIN_VALUE
        averageEstimate = Long.MIN_VALUE
        lastSample = Long.MIN_VALUE
        transfers = LruMap()
        useWindow = false
        fastStart = false
        estimator = builder.estimator
        percentileQuantile = 0.5f // median transfer
        percentile = SlidingPercentile(20)
        sampleCount = 0
        bytesTotal = 0
        bitrateEstimate = C.TIME_UNSET
        clock = builder.clock!!
        chunkWindow = ChunkTransferWindow(clock)
    }

    /**
     * Skips samples when no estimate exists yet. A sample with zero time and zero bytes is also
     * dropped when its bitrate equals the last one sent, so repeated empty reports are not emitted
     * twice.
     */
    private fun notifySample(elapsedMs: Int, bytes: Long, bitrate: Long) {
        if (bitrate != Long.MIN_VALUE && (elapsedMs != 0 || bytes != 0L || bitrate != lastSample)) {
            lastSample = bitrate
            eventDispatcher.bandwidthSample(elapsedMs, bytes, bitrate)
        }
    }

    /**
     * Reports each STARTED transfer's partial progress with the supplied bitrate, then returns
     * every tracked transfer to READY. Entries stay in the map. Afterwards it clears the
     * estimator, the median and the counters.
     */
    fun reset(bitrateEstimate: Long) {
        val currentTimeMs = clock.elapsedRealtime()
        for ((_, state) in transfers.entries) {
            if (state.status == TransferStatus.STARTED) {
                val elapsedMs: Long = currentTimeMs - state.transferStartMs
                notifySample(elapsedMs.toInt(), state.bytesTransferred, bitrateEstimate)
            }
            state.requestStartMs = C.TIME_UNSET
            state.transferStartMs = C.TIME_UNSET
            state.bytesTransferred = 0
            state.status = TransferStatus.READY
        }

        estimator!!.reset()
        estimate = Long.MIN_VALUE
        averageEstimate = Long.MIN_VALUE
        sampleCount = 0
        bytesTotal = 0
        this.bitrateEstimate = C.TIME_UNSET
        percentile.reset()
    }

    /**
     * Removes the entry whatever its status; a sample is taken only for a STARTED transfer with at
     * least 1 ms elapsed. When fastStart is on, audio and other media types count only for the
     * first 10 samples, while VIDEO and UNDEFINED always count.
     */
    fun onTransferEnd(dataSpec: DataSpec, mediaType: MediaType) {
        DrmLogger.logDebug(
            "CustomBandwidthEstimator",
            "onTransferEnd(" + mediaType.name + ":" + dataSpec.uri + ")"
        )
        val state = transfers.remove(dataSpec)
        if (state != null && state.status == TransferStatus.STARTED) {
            val currentTimeMs = clock.elapsedRealtime()
            val transferDuration: Long = currentTimeMs - state.transferStartMs
            val transferElapsedTimeMs = transferDuration.toInt()
            if (transferElapsedTimeMs > 0) {
                if (!fastStart || sampleCount < 10 ||
                    mediaType === MediaType.VIDEO || mediaType === MediaType.UNDEFINED
                ) {
                    if (useWindow) {
                        /*
						 * Download speed based chunk requests
						 */
                        val times = MinMaxRange(
                            state.transferStartMs,
                            currentTimeMs,
                            state.bytesTransferred
                        )
                        chunkWindow.addInterval(times)
                        chunkWindow.refresh()
                        // The merged duration is passed in µs, so 5000 ms is passed as 5,000,000.
                        estimator!!.addSample(chunkWindow.totalBytes, 1000 * chunkWindow.mergedDuration)
                    } else estimator!!.addSample(state.bytesTransferred, 1000L * transferElapsedTimeMs)
                    ++sampleCount
                    // sampleCount is at least 1 at this point, so the real gate is bytesTotal.
                    if (sampleCount > 0 && bytesTotal > 0) {
                        if (estimator != null) {
                            estimate = estimator.shortPeriodEstimate
                            averageEstimate = estimator.longPeriodEstimate
                        } else {
                            averageEstimate = estimator!!.longAverage.average.toLong()
                            estimate = averageEstimate
                        }
                    }
                    notifySample(transferElapsedTimeMs, state.bytesTransferred, estimate)
                }
            }
            state.transitionTo(TransferStatus.READY)
        }
    }

    /**
     * Opens a fresh INITIALIZING record whose requestStartMs lets onTransferStart measure
     * connection time; a repeated call for the same DataSpec discards earlier progress.
     */
    fun onTransferInitializing(dataSpec: DataSpec) {
        DrmLogger.logDebug("CustomBandwidthEstimator", "onTransferInitializing(" + dataSpec.uri + ")")
        transfers.remove(dataSpec)
        val state = TransferState(clock)
        state.status = TransferStatus.INITIALIZING
        state.requestStartMs = clock.elapsedRealtime()
        transfers[dataSpec] = state
    }

    /**
     * Uses LoadTiming timestamps instead of the live clock. requestStartMs to responseStartMs is a
     * connection-time sample for the median, and responseStartMs to endMs is the transfer time for
     * the bandwidth sample. Bytes are added to bytesTotal first, so even the first call can update
     * estimate.
     */
    fun onTransferMetrics(
        dataSpec: DataSpec,
        metrics: LoadTiming,
        mediaType: MediaType
    ) {
        /*
		 * Connection time ...
		 */
        val connectionStartTimestamp: Long = metrics.requestStartMs
        val connectionEndTimestamp: Long = metrics.responseStartMs
        // A request at 1000 ms with a response at 1120 ms adds a sample of 120000 µs.
        val connectionTimeUs = Util.msToUs(connectionEndTimestamp - connectionStartTimestamp)
        percentile.addSample(1, connectionTimeUs.toFloat())
        bitrateEstimate = percentile.getPercentile(percentileQuantile).toLong()
        bytesTotal += metrics.bytes.toLong()

        DrmLogger.logDebug(
            "CustomBandwidthEstimator", "onTransferMetrics(" + mediaType.name + ":"
                    + dataSpec.uri + ")"
        )
        DrmLogger.logDebug(
            "CustomBandwidthEstimator",
            "Transfer Metrics connection time => " + connectionTimeUs / 1000L + "ms (avg " + (percentile.getPercentile(
                percentileQuantile
            ) / 1000).toLong() + "ms)"
        )

        /*
		 * Transfer duration ...
		 */
        val transferStartTimestamp: Long = metrics.responseStartMs
        val transferEndTimestamp: Long = metrics.endMs
        val transferElapsedTimeMs = transferEndTimestamp - transferStartTimestamp
        // A zero or negative transfer time yields no bandwidth sample, although the connection
        // time above has already been recorded.
        if (transferElapsedTimeMs > 0) {
            if (!fastStart || sampleCount < 10 ||
                mediaType === MediaType.VIDEO || mediaType === MediaType.UNDEFINED
            ) {
                if (useWindow) {
                    /*
					 * Download speed based chunk requests
					 */
                    val times = MinMaxRange(
                        metrics.responseStartMs, metrics.endMs, metrics.bytes.toLong()
                    )
                    chunkWindow.addInterval(times)
                    chunkWindow.refresh()
                    estimator!!.addSample(chunkWindow.totalBytes, 1000 * chunkWindow.mergedDuration)
                } else estimator!!.addSample(
                    metrics.bytes.toLong(),
                    1000 * transferElapsedTimeMs
                )
                ++sampleCount
                if (sampleCount > 0 && bytesTotal > 0) {
                    if (estimator != null) {
                        estimate = estimator.shortPeriodEstimate
                        averageEstimate = estimator.longPeriodEstimate
                    } else {
                        averageEstimate = estimator!!.longAverage.average.toLong()
                        estimate = averageEstimate
                    }
                }
                notifySample(transferElapsedTimeMs.toInt(), metrics.bytes.toLong(), estimate)
            }
        }
    }

    /**
     * For a known DataSpec, connection time is recorded only if the state accepts the move to
     * STARTED; otherwise the method returns early. An unknown DataSpec is registered directly as
     * STARTED, with request and transfer start both set to now, and records no connection time.
     */
    fun onTransferStart(dataSpec: DataSpec, mediaType: MediaType) {
        DrmLogger.logDebug(
            "CustomBandwidthEstimator",
            "onTransferStart(" + mediaType.name + ":" + dataSpec.uri + ")"
        )
        var state = transfers[dataSpec]
        if (state != null) {
            if (!state.transitionTo(TransferStatus.STARTED)) return
            val requestDuration: Long = clock.elapsedRealtime() - state.requestStartMs
            // The value is in µs despite its name, and the log divides it by 1000 to print ms.
            val requestElapsedTimeMs = Util.msToUs(requestDuration)
            percentile.addSample(1, requestElapsedTimeMs.toFloat())
            bitrateEstimate = percentile.getPercentile(percentileQuantile).toLong()
            DrmLogger.logDebug(
                "CustomBandwidthEstimator",
                "Transfer connection time => " + requestElapsedTimeMs / 1000L + "ms (percentile " + (percentile.getPercentile(
                    percentileQuantile
                )
                        / 1000).toLong() + "ms)"
            )
        } else {
            state = TransferState(clock)
            val currentTimeMs = clock.elapsedRealtime()
            state.status = TransferStatus.STARTED
            state.requestStartMs = currentTimeMs
            state.transferStartMs = currentTimeMs
            transfers[dataSpec] = state
        }
    }

    /**
     * Both fields must be set before construction: clock is unwrapped with !! at once, and
     * estimator is unwrapped on every sample and reset.
     */
    internal class Builder {
        var estimator: DualEwmaBandwidthStatistic? = null
        var clock: Clock? = null
    }
}
