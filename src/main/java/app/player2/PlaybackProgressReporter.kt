/*
 * Reports viewing progress for one playback session. The listener keeps the item ids and duration
 * and turns reporting on at the timeline event. On player events it posts PlaybackPositionReporter
 * tasks to the main thread. A fixed-rate timer sends periodic reports during playback. Stop, end
 * and release events cancel the timer, send a final report and hand the listener back through
 * onFinished for removal. The nested Factory creates a reporter only for player types 1 and 3.
 */
package app.player2

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.SeriesData
import com.alrelio.player.common.Player2 as Player
import app.playback.PlaybackSession
import app.tellavan.AppConfig
import java.util.Timer
import kotlin.concurrent.fixedRateTimer
import kotlin.math.roundToInt
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import app.feed10.PlaybackUrlLifecycle

class PlaybackProgressReporter(
    val session: PlaybackSession,
    val onFinished: ListenerRemover,
    var brandId: String?,
    var feedItemId: String?,
    var locationId: String?,
    var assetId: String?,
    var duration: Long,
    val startPosition: Long,
    val baseOffset: Long
) : Player.PlayerListener {
    /**
     * Main-looper handler, so reports built on the timer thread run their task on the main thread.
     */
    val handler = Handler(Looper.getMainLooper())
    var progressTimer: Timer? = null

    /**
     * Stays false until onTimelineChanged(0); before that, reportProgress does nothing.
     */
    var reportingEnabled = false

    /**
     * Replaces the ids and duration the factory passed in, so later reports use the player's
     * metadata.
     */
    override fun onMetadata(
        brandId: String?,
        feedItemId: String?,
        locationId: String?,
        assetId: String?,
        duration: Long
    ) {
        this.brandId = brandId
        this.feedItemId = feedItemId
        this.locationId = locationId
        this.assetId = assetId
        this.duration = duration
    }

    override fun onPlayerChanged(player: Player?) {
    }

    override fun onTimelineChanged(state: Int) {
        when (state) {
            0 -> {
                reportingEnabled = true
            }
            1 -> {
                reportProgress(false, true)
            }
        }
    }

    override fun onDurationChanged(width: Int, height: Int) {
    }

    override fun onBufferingProgress(state: Int) {
    }

    override fun onPlayerStateChanged(
        player: Player,
        state: Int,
        type: Int,
        code: Player.PlayerEvent?
    ) {
        val session = session
        val onFinished = onFinished
        when (type) {
            1 -> {
                // Only a state that needs release stops the timer, reports and removes this
                // listener; other type-1 states are ignored.
                if (Player.shouldRelease(state, type)) {
                    cancelTimer()
                    reportProgress(false, false)
                    onFinished(session, this)
                }
            }
            5 -> {
                cancelTimer()
                // The config interval is in seconds, so 30 becomes 30000 ms, used as both the
                // first delay and the period.
                val interval = AppConfig.get().tellaVanInterval
                    .toDuration(DurationUnit.SECONDS).inWholeMilliseconds
                // The old timer is cancelled first, so only one reporting timer runs at a time.
                progressTimer = fixedRateTimer("TellaVanTimer", false, interval, interval) {
                    reportProgress(false, false)
                }
            }
            6 -> {
                cancelTimer()
                reportProgress(false, true)
            }
            7, 8 -> {
                cancelTimer()
                // event 8 means playback reached the end
                reportProgress(type == 8, false)
                onFinished(session, this)
            }
            9 -> {
                cancelTimer()
                onFinished(session, this)
            }
        }
    }

    fun cancelTimer() {
        progressTimer?.let {
            it.cancel()
            it.purge()
        }
    }

    override fun onReset() {
        reportProgress(false, false)
    }

    fun reportProgress(ended: Boolean, delay: Boolean) {
        if (reportingEnabled) {
            val player = session.playerRef.get() ?: return
            // The larger of offset and start position is the zero point. With baseOffset 1000 and
            // startPosition 0, a position of 31000 gives 30000 ms watched, which is 50 percent of
            // a 60000 ms duration. An ended playback counts as the full duration and gives 100.
            val baseOffset = maxOf(baseOffset, startPosition)
            val position = if (ended) duration + baseOffset else player.getCurrentPosition()
            val lengthOfProgramMs = position - baseOffset
            var duration = duration
            // A zero duration falls back to the player's own; if that is also zero, the percentage
            // is 0.
            if (duration == 0L) {
                duration = player.getDuration()
            }
            val percentComplete = if (ended) {
                100
            } else if (duration == 0L) {
                0
            } else {
                (lengthOfProgramMs * 100f / duration).coerceIn(0f, 100f).roundToInt()
            }

            val brandId = brandId
            val seriesData = if (brandId != null) SeriesData(brandId, false, null) else null
            val location = FeedItem(
                id = feedItemId,
                locations = arrayListOf(
                    FeedItemLocationAll(
                        id = locationId
                    )
                ),
                seriesData = seriesData
            ).findPrimaryLocation()!!

            // Dropping pending tasks means only the newest report runs, and a later call can
            // replace a report still waiting out its 500 ms delay.
            handler.removeCallbacksAndMessages(null)
            val updatePositionTask = PlaybackPositionReporter(
                location,
                lengthOfProgramMs,
                percentComplete
            )
            handler.postDelayed(updatePositionTask, if (delay) 500L else 0L)
        }
    }

    class Factory : PlayerFactory {
        override fun createPlayer(
            session: PlaybackSession,
            onFinished: ListenerRemover,
            context: Context,
            coroutineScope: PlayerViewModel,
            playerType: Int,
            playerId: String?,
            playerTarget: PlayerViewModel.PlayerTarget?,
            enabledDeviceTypes: Map<*, *>?,
            assetId: String?,
            brandId: String?,
            feedItemId: String?,
            locationId: String?,
            duration: Long,
            startPosition: Long,
            baseOffset: Long,
            urlLifecycle: PlaybackUrlLifecycle?
        ): Player.PlayerListener? {
            // Other player types get no progress reporter.
            if (playerType != 1 && playerType != 3) return null

            return PlaybackProgressReporter(session, onFinished, brandId, feedItemId, locationId, assetId, duration, startPosition, baseOffset)
        }
    }
}
