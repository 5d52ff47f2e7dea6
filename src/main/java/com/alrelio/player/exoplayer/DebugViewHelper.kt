package com.alrelio.player.exoplayer

import android.graphics.Color
import android.widget.FrameLayout
import androidx.media3.common.C
import com.alrelio.player.exoplayer.BitrateAdaptiveTrackSelection as AdaptiveVideoTrackSelection
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.ColorTemplate
import app.resources2.ResourceIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

@UnstableApi
class DebugViewHelper(private val player: PlayerExoplayer, private val exoPlayer: ExoPlayer, playerView: FrameLayout) {
    /**
     * The x coordinate of every plotted point. It advances once per completed update and is never
     * reset.
     */
    private var tick: Long = 0
    private val isUpdating = AtomicBoolean(false)
    private val adaptiveChart: LineChart
    private val bufferChart: LineChart

    // a timer whose callback launches update() every second once started
    val timer: UpdateTimer = UpdateTimer { scope ->
        scope.launch { update() }
    }

    /**
     * A fresh instance is built on every update, so no value carries over between samples.
     */
    class PlaybackStats {
        var measuredBitrate: Long = 0L // the bitrate estimated by the bandwidth meter
        /**
         * Long.MIN_VALUE is the "unknown" marker tested before drawing the best-bitrate series.
         */
        var bestBitrate: Long = Long.MIN_VALUE // the best bitrate of the adaptive track selection, Long.MIN_VALUE if unknown
        var currentBitrate: Long = 0L // the bitrate that the stream is currently playing at
        var bufferedDurationMs: Long = 0L // the total buffered duration in milliseconds
        var audioBuffer: Long = 0L // the buffered audio in milliseconds
        var videoBuffer: Long = 0L // the buffered video in milliseconds
        var liveOffset: Long = 0L // the offset from the live edge in milliseconds
        var isLive: Boolean = false // whether the current media item is live
        var bitrates: ArrayList<Long> = ArrayList() // all possible bitrates for the current stream

        // Get the maximum bitrate possible for the stream
        fun highestBitrate(): Long {
            // Relies on bitrates being sorted ascending, which update() does before any caller
            // uses it, so the last element is the maximum. An empty list gives 0.
            return if (this.bitrates.isEmpty()) 0L else bitrates[bitrates.size-1]
        }
    }

    private fun formatSeconds(l: Long): String {
        // Milliseconds are truncated to tenths of a second, for example 12345 becomes 123 / 10.0,
        // shown as "12.3 seconds".
        return "${((l / 100) / 10.0f)} seconds"
    }

    /**
     * Zero and negative values, such as the -1 "unknown" markers, show as "-".
     */
    private fun formatBitrate(l: Long): String {
        if (l <= 0L)
            return "-"
        if (l >= 1000000) // at least 1 Mbps
            // For example, 2,345,678 becomes 23 / 10.0, shown as "2.3 Mbps", and 850,000 becomes
            // 8500 / 10.0, shown as "850.0 Kbps". Digits past the first decimal are truncated, not
            // rounded.
            return "${((l / 100000) / 10.0f)} Mbps"
        else
            return "${((l / 100) / 10.0f)} Kbps"
    }

    // Update the view with new data
    fun update() {
        // only update while the player is playing
        if (!exoPlayer.isPlaying)
            // Returning here skips the tick increment, so x values count only samples taken while
            // playing.
            return

        val stats = PlaybackStats()
        val bandwidth = player.bufferCounters

        // set the bitrate that the stream was measured at
        stats.measuredBitrate = PlayerExoplayer.bandwidthMeter?.bitrateEstimate ?: -1L

        // set the best bitrate of the adaptive track selection used by the video renderer
        run {
            // The video renderer's index is reused to look up its entry in currentTrackSelections,
            // which is indexed per renderer. The loop stops at the first video renderer that has
            // an adaptive selection.
            for (i in 0 until exoPlayer.rendererCount) {
                val renderer = exoPlayer.getRenderer(i)
                if (renderer.trackType != C.TRACK_TYPE_VIDEO)
                    continue
                val trackSelections = exoPlayer.currentTrackSelections
                if (i >= trackSelections.length)
                    continue
                val selection = trackSelections.get(i)
                // Any other selection type leaves bestBitrate at Long.MIN_VALUE, which keeps the
                // best-bitrate series from being drawn or extended.
                if (selection == null || selection !is AdaptiveVideoTrackSelection)
                    continue
                stats.bestBitrate = selection.bestBitrate
                break
            }
        }

        // the bitrate that the stream is currently playing at
        stats.currentBitrate = exoPlayer.videoFormat?.bitrate?.toLong() ?: 0L

        // the total buffered duration in milliseconds
        stats.bufferedDurationMs = exoPlayer.totalBufferedDuration

        // the buffer length in milliseconds
        stats.audioBuffer = bandwidth.audio.get() / 1000L // audio
        // Divided by 1000 to give the milliseconds the PlaybackStats buffer fields hold.
        stats.videoBuffer = bandwidth.video.get() / 1000L // video

        exoPlayer.currentPosition

        // the offset from the live edge
        stats.liveOffset = exoPlayer.currentLiveOffset

        // is this live data?
        stats.isLive = exoPlayer.isCurrentMediaItemLive

        // store all possible bitrates for the current stream, sorted ascending
        run {
            val bitrateList = stats.bitrates
            bitrateList.clear()
            // Only the first video track group is read; the break below stops after it. Sorting
            // afterwards is what highestBitrate() depends on.
            for (group in exoPlayer.currentTracks.groups) {
                if (group.type != C.TRACK_TYPE_VIDEO)
                    continue
                for (i in 0 until group.length) {
                    val format = group.getTrackFormat(i)
                    bitrateList.add(format.bitrate.toLong())
                }
                break
            }
            bitrateList.sort()
        }

        // set the max value for the left y-axis
        with (adaptiveChart) {
            extraTopOffset = 15f
            with (axisLeft) {
                // set max bitrate
                with (stats) {
                    // The axis top is the highest ladder bitrate in Kbps plus 10% headroom, for
                    // example 5,000,000 bps becomes 5000 and then 5500. An empty ladder gives a
                    // maximum of 0.
                    axisMaximum = (highestBitrate() / 1000f) // Kbps
                    axisMaximum *= 1.1f
                }

                // Limit lines are rebuilt on every update, so they always match the current
                // stream's ladder, with one line per bitrate in Kbps.
                with (limitLines) {
                    clear()
                    for (bitrate in stats.bitrates) {
                        val bitrateText = formatBitrate(bitrate)
                        with (LimitLine(bitrate / 1000f, bitrateText).also { add(it) }) {
                            lineWidth = 0.5f
                            lineColor = ColorTemplate.rgb("#808080") // gray
                            textColor = ColorTemplate.rgb("#D3D3D3") // light gray
                        }
                    }
                }

                // custom label formats
                valueFormatter = BitrateAxisFormatter()
            }
            if (data == null)
                data = LineData()

            // add a new dataset for the current bitrate
            run {
                // Datasets are found by position: 0 is current, 1 is measured and 2 is best
                // bitrate. Index 2 is only inserted after 0 and 1 exist, so the fixed-index adds
                // stay in bounds as long as this order of blocks is kept.
                var dataSet: ILineDataSet? = data.getDataSetByIndex(0)
                if (dataSet == null) {
                    // The seed point sits at x = 0 whatever the current tick is. A series created
                    // on a later tick, such as best bitrate appearing mid-stream, therefore begins
                    // with a segment from 0 to that tick.
                    dataSet = LineDataSet(ArrayList<Entry>().also {
                        // initialize with 0 for first X value
                        with(stats) {
                            it.add(Entry(0f, currentBitrate / 1000f)) // Kbps
                        }
                    }, "Current Bitrate: ${formatBitrate(stats.currentBitrate)}")
                    with (dataSet) {
                        setLineWidth(2.5f)
                        setDrawCircles(false)
                        setColor(ColorTemplate.MATERIAL_COLORS[3])
                        setMode(LineDataSet.Mode.STEPPED)
                        setDrawValues(false)
                        setDrawFilled(true)
                    }
                    data.dataSets.add(0, dataSet)
                }
                // The oldest entry is removed before the new one is appended, so each series keeps
                // a sliding window of recent samples.
                if (dataSet.entryCount > 60)
                    dataSet.removeFirst()
                with(stats) {
                    dataSet.addEntry(Entry(tick.toFloat(), currentBitrate / 1000f)) // Kbps
                }
                dataSet.setLabel("Current Bitrate: ${formatBitrate(stats.currentBitrate)}")
            }

            // add a new dataset for the measured bitrate
            run {
                var dataSet: ILineDataSet? = data.getDataSetByIndex(1)
                if (dataSet == null) {
                    dataSet = LineDataSet(ArrayList<Entry>().also {
                        // initialize with 0 for first X value
                        with(stats) {
                            val ab = measuredBitrate
                            var bitrate = ab
                            val maxBitrate = highestBitrate()
                            if (ab > maxBitrate)
                                bitrate = maxBitrate
                            it.add(Entry(0f, bitrate / 1000f)) // Kbps
                        }
                    }, "Measured Bitrate: ${formatBitrate(stats.measuredBitrate)}")
                    with (dataSet) {
                        setLineWidth(2.5f)
                        setDrawCircles(false)
                        setColor(ColorTemplate.VORDIPLOM_COLORS[1])
                        setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
                        setDrawValues(false)
                    }
                    data.dataSets.add(1, dataSet)
                }
                if (dataSet.entryCount > 60)
                    dataSet.removeFirst()
                with (stats) {
                    // The measured estimate is clamped to the top ladder bitrate so the line stays
                    // under the axis maximum. For example, 12 Mbps measured on a 5 Mbps top rung
                    // is plotted at 5000 Kbps while the legend still shows 12.0 Mbps. With an
                    // empty ladder the clamp gives 0.
                    var bitrate = measuredBitrate
                    val maxBitrate = highestBitrate()
                    if (bitrate > maxBitrate)
                        bitrate = maxBitrate
                    dataSet.addEntry(Entry(tick.toFloat(), bitrate / 1000f)) // Kbps
                }
                dataSet.setLabel("Measured Bitrate: ${formatBitrate(stats.measuredBitrate)}")
            }

            // add a new dataset for the best bitrate
            if (stats.bestBitrate != Long.MIN_VALUE) {
                var dataSet: ILineDataSet? = data.getDataSetByIndex(2)
                if (dataSet == null) {
                    dataSet = LineDataSet(ArrayList<Entry>().also {
                        if (stats.bestBitrate != Long.MIN_VALUE)
                            with(stats) {
                                var bitrate = bestBitrate
                                val maxBitrate = highestBitrate()
                                if (bitrate > maxBitrate)
                                    bitrate = maxBitrate
                                it.add(Entry(0f, bitrate / 1000f)) // Kbps
                            }
                    }, "Best Bitrate: ${ if (stats.bestBitrate != Long.MIN_VALUE) formatBitrate(stats.bestBitrate) else "n/a" }")
                    with (dataSet) {
                        setLineWidth(2.5f)
                        setDrawCircles(false)
                        setColor(ColorTemplate.VORDIPLOM_COLORS[2])
                        setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
                        setDrawValues(false)
                    }
                    data.dataSets.add(2, dataSet)
                }
                if (dataSet.entryCount > 60)
                    dataSet.removeFirst()
                with (stats) {
                    var bitrate = bestBitrate
                    val maxBitrate = highestBitrate()
                    if (bitrate > maxBitrate)
                        bitrate = maxBitrate
                    dataSet.addEntry(Entry(tick.toFloat(), bitrate / 1000f)) // Kbps
                }
                dataSet.setLabel("Best Bitrate: ${formatBitrate(stats.bestBitrate)}")
            }
        }

        run {
            var dataset: ILineDataSet?
            with (adaptiveChart) {
                // notify the data, the change affects the chart
                data.notifyDataChanged()

                // let the chart know it's data has changed
                notifyDataSetChanged()
                invalidate()
            }
            with (bufferChart) {
                axisLeft.valueFormatter = SecondsAxisFormatter()
                if (data == null)
                    data = LineData()

                // add a new dataset for the audio buffer
                run {
                    dataset = data.getDataSetByIndex(0)
                    if (dataset == null) {
                        dataset = LineDataSet(ArrayList<Entry>().also {
                            // initialize with 0 for first X value
                            with(stats) {
                                it.add(Entry(0f, audioBuffer.toFloat()))
                            }
                        }, "Audio: ${formatSeconds(stats.audioBuffer)}")
                        with (dataset as LineDataSet) {
                            setLineWidth(2.5f)
                            setDrawCircles(false)
                            setColor(Color.rgb(30, 255, 30))
                            setMode(LineDataSet.Mode.LINEAR)
                            setDrawValues(false)
                            setDrawFilled(false)
                        }
                        // Buffer datasets are found by position: 0 is audio, 1 is video, 2 is
                        // buffered duration and 3 is live offset. Index 3 is added only for live
                        // items, after 0 to 2 always exist.
                        data.dataSets.add(0, dataset)
                    }
                    if (dataset!!.entryCount > 60)
                        dataset!!.removeFirst()
                    with(stats) {
                        dataset!!.addEntry(Entry(tick.toFloat(), audioBuffer.toFloat()))
                    }
                    dataset!!.setLabel("Audio: ${formatSeconds(stats.audioBuffer)}")
                }

                // add a new dataset for the video buffer
                run {
                    dataset = data.getDataSetByIndex(1)
                    if (dataset == null) {
                        dataset = LineDataSet(ArrayList<Entry>().also {
                            // initialize with 0 for first X value
                            with(stats) {
                                it.add(Entry(0f, videoBuffer.toFloat()))
                            }
                        }, "Video: ${formatSeconds(stats.videoBuffer)}")
                        with (dataset as LineDataSet) {
                            setLineWidth(2.5f)
                            setDrawCircles(false)
                            setColor(Color.rgb(30, 30, 255))
                            setMode(LineDataSet.Mode.LINEAR)
                            setDrawValues(false)
                            setDrawFilled(false)
                        }
                        data.dataSets.add(1, dataset)
                    }
                    if (dataset!!.entryCount > 60)
                        dataset!!.removeFirst()
                    with(stats) {
                        dataset!!.addEntry(Entry(tick.toFloat(), videoBuffer.toFloat()))
                    }
                    dataset!!.setLabel("Video: ${formatSeconds(stats.videoBuffer)}")
                }

                // add a new dataset for the total buffered duration
                run {
                    dataset = data.getDataSetByIndex(2)
                    if (dataset == null) {
                        dataset = LineDataSet(ArrayList<Entry>().also {
                            // initialize with 0 for first X value
                            with(stats) {
                                it.add(Entry(0f, bufferedDurationMs.toFloat()))
                            }
                        }, "Buffered duration: ${formatSeconds(stats.bufferedDurationMs)}")
                        with (dataset as LineDataSet) {
                            setLineWidth(0f)
                            setDrawCircles(false)
                            setColor(ColorTemplate.MATERIAL_COLORS[3])
                            setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
                            setDrawValues(false)
                            setDrawFilled(true)
                        }
                        data.dataSets.add(2, dataset)
                    }
                    if (dataset!!.entryCount > 60)
                        dataset!!.removeFirst()
                    with(stats) {
                        dataset!!.addEntry(Entry(tick.toFloat(), bufferedDurationMs.toFloat()))
                    }
                    dataset!!.setLabel("Buffered duration: ${formatSeconds(stats.bufferedDurationMs)}")
                }

                // add a new dataset for the live offset (only for live streams)
                if (stats.isLive) {
                    dataset = data.getDataSetByIndex(3)
                    if (dataset == null) {
                        dataset = LineDataSet(ArrayList<Entry>().also {
                            // initialize with 0 for first X value
                            with(if (stats.liveOffset < 0) 0L else stats.liveOffset) {
                                it.add(Entry(0f, this.toFloat()))
                            }
                        }, "Live offset: ${if (stats.liveOffset != C.TIME_UNSET) formatSeconds(stats.liveOffset) else "n/a" }")
                        with (dataset as LineDataSet) {
                            setLineWidth(2.5f)
                            setDrawCircles(false)
                            setColor(Color.rgb(255, 30, 30))
                            setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
                            setDrawValues(false)
                        }
                        data.dataSets.add(3, dataset)
                    }
                    if (dataset!!.entryCount > 60)
                        dataset!!.removeFirst()
                    with(if (stats.liveOffset < 0) 0L else stats.liveOffset) {
                        dataset!!.addEntry(Entry(tick.toFloat(), this.toFloat()))
                    }
                    dataset!!.setLabel("Live offset: ${if (stats.liveOffset != C.TIME_UNSET) formatSeconds(stats.liveOffset) else "n/a" }")
                }

                // notify the data, the change affects the chart
                data.notifyDataChanged()

                // let the chart know it's data has changed
                notifyDataSetChanged()
                invalidate()
            }
        }

        // next update point
        tick++
    }

    /** One update of the charts, launched in the scope that the timer hands over. */
    class DebugUpdateCoroutine(private val helper: DebugViewHelper) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) = helper.update()
    }

    class UpdateTimer(val callback: (CoroutineScope) -> Unit) {
        var job: Job = Job()
        /**
         * The Main dispatcher keeps the callback, and the update() it launches, on the main
         * thread, where the chart views may be touched.
         */
        val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

        // invoke the callback every second, starting one second from now
        fun start() {
            // The first callback fires one second after start(). The loop runs until this job or
            // the scope is cancelled.
            job = scope.launch {
                delay(1000)
                while (true) {
                    callback(scope)
                    delay(1000)
                }
            }
        }
    }

    init {
        // Both chart views must be present inside playerView.
        adaptiveChart = playerView.findViewById(ResourceIds.adaptive_chart)
        bufferChart = playerView.findViewById(ResourceIds.buffer_chart)

        // disable description, touch, dragging and pinch zoom
        run {
            with (adaptiveChart) {
                description.isEnabled = false
                setTouchEnabled(false)
                isDragEnabled = false
                setPinchZoom(false)

                // hide the right y-axis
                with (axisRight) {
                    isEnabled = false
                }

                // start the left y-axis at zero
                with (axisLeft) {
                    // Both charts start their y-axis at 0. Negative plotted values fall below the
                    // visible range.
                    axisMinimum = 0f
                    textColor = Color.WHITE
                    setDrawGridLines(true)
                    setDrawAxisLine(false)
                }

                // place the X-axis at the bottom and customize it
                with (xAxis) {
                    position = XAxis.XAxisPosition.BOTTOM
                    setDrawGridLines(false)
                    setDrawAxisLine(false)
                    textColor = Color.WHITE
                }

                with (legend) {
                    textColor = Color.WHITE
                    isWordWrapEnabled = true
                }
            }
            with (bufferChart) {
                description.isEnabled = false
                setTouchEnabled(false)
                isDragEnabled = false
                setPinchZoom(false)

                // hide the right y-axis
                with (axisRight) {
                    isEnabled = false
                }

                // start the left y-axis at zero
                with (axisLeft) {
                    axisMinimum = 0f
                    textColor = Color.WHITE
                }

                // place the X-axis at the bottom and customize it
                with (xAxis) {
                    position = XAxis.XAxisPosition.BOTTOM
                    setDrawGridLines(false)
                    setDrawAxisLine(false)
                    textColor = Color.WHITE
                }

                with (legend) {
                    textColor = Color.WHITE
                    isWordWrapEnabled = true
                }
            }
        }
        // This must run after both charts are assigned above, because update() draws into them. If
        // the player is not yet playing it returns at once and the charts stay empty until the
        // timer's first tick.
        update()
    }
}
