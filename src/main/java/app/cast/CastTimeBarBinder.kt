package app.cast

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resources.ColorResources
import app.resources.StringIds
import app.resources3.TimeBarScrubListener
import com.google.android.gms.cast.MediaInfo
import com.alrelio.player.cast.PlayerCast
import com.alrelio.player.ui.DefaultTimeBar
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import kotlin.math.max
import com.google.android.gms.cast.framework.media.uicontroller.UIController

/**
 * The cast time-bar binder.
 *
 * @property context The hosting context.
 * @property timeBar The binded time-bar.
 * @property positionView The position view.
 * @property durationView The duration view.
 */
class CastTimeBarBinder(
    val context: Context,
    val timeBar: DefaultTimeBar,
    val positionView: TextView?,
    val durationView: TextView?
) : UIController(), RemoteMediaClient.ProgressListener, TimeBarScrubListener {

    /**
     * The player.
     */
    var castPlayer: PlayerCast? = null

    /**
     * The timeline.
     */
    var timeline: PlayerCast.PlaybackTimeline? = null

    /**
     * The active scrubbing state.
     */
    var scrubbing = false

    /**
     * The update interval in milliseconds.
     */
    val updateIntervalMs = 1000L

    /**
     * The time labels.
     */
    val labels = TimeBarLabels(timeBar, positionView, durationView)

    /**
     * The normal time color.
     */
    val normalColor = ContextCompat.getColor(timeBar.context, ColorResources.current_time_normal)

    override fun onProgressUpdated(position: Long, duration: Long) {
        updateTimeBar()
    }

    override fun onScrubStart(bar: DefaultTimeBar, position: Long) {
        // Set before anything else so that progress callbacks stop overwriting the position the
        // user is dragging.
        scrubbing = true
        updateTimeLabels(position)
    }

    override fun onScrubMove(bar: DefaultTimeBar, position: Long) {
        updateTimeLabels(position)
    }

    override fun onScrubStop(bar: DefaultTimeBar, position: Long, canceled: Boolean) {
        // When timeline is null the seek goes to 0; otherwise the bar position is converted back
        // through the timeline before seeking. A cancelled scrub does not seek.
        if (!canceled) castPlayer?.seekTo(timeline?.toStreamPosition(position, false) ?: 0L)
        // Cleared before updateTimeBar because that method skips all position work while
        // scrubbing, so reversing these lines would leave the bar stale until the next progress
        // callback.
        scrubbing = false
        updateTimeBar()
    }

    override fun onMediaStatusUpdated() {
        remoteMediaClient?.mediaInfo?.let { info ->
            var label = 0L
            // Everything defaults to 0, so absent metadata gives a timeline starting at 0 with no
            // margins.
            var duration = 0L
            var startMargin = 0L
            var userStartMarginOffset = 0L
            var endMargin = 0L
            var userEndMarginOffset = 0L

            info.metadata?.let { metadata ->
                val params = metadata

                // Only live streams take an absolute start; for other streams label stays 0 and
                // the timeline spans 0 to duration.
                if (info.streamType == MediaInfo.STREAM_TYPE_LIVE) {
                    /* Retrieve our absolute start time and duration since we are live broadcasting. */

                    label = metadata.getTimeMillis("com.google.android.gms.cast.metadata.SECTION_START_ABSOLUTE_TIME")
                    duration = metadata.getTimeMillis("com.google.android.gms.cast.metadata.SECTION_DURATION")
                } else {

                    /* Retrieve our section duration since we VOD broadcasting. */

                    if (remoteMediaClient!!.streamDuration < 0) {
                        // A negative stream duration falls back to the section duration from metadata.
                        duration = metadata.getTimeMillis("com.google.android.gms.cast.metadata.SECTION_DURATION")
                    } else {
                        duration = remoteMediaClient!!.streamDuration
                    }
                }

                /* Retrieve additional custom metadata if available. */

                if (params.containsKey("com.alrelio.cast.metadata.START_MARGIN_DURATION")) {
                    // getMetadataNumber returns null for zero or negative values and toLong maps
                    // null to 0, so such margins count as no margin.
                    startMargin = CastUtils.toLong(
                        CastUtils.getMetadataNumber(metadata, "com.alrelio.cast.metadata.START_MARGIN_DURATION")
                    )
                }

                if (params.containsKey("com.alrelio.cast.metadata.USER_START_MARGIN_OFFSET")) {
                    userStartMarginOffset = CastUtils.toLong(
                        CastUtils.getMetadataNumber(metadata, "com.alrelio.cast.metadata.USER_START_MARGIN_OFFSET")
                    )
                }

                if (params.containsKey("com.alrelio.cast.metadata.END_MARGIN_DURATION")) {
                    endMargin = CastUtils.toLong(
                        CastUtils.getMetadataNumber(metadata, "com.alrelio.cast.metadata.END_MARGIN_DURATION")
                    )
                }

                if (params.containsKey("com.alrelio.cast.metadata.USER_END_MARGIN_OFFSET")) {
                    userEndMarginOffset = CastUtils.toLong(
                        CastUtils.getMetadataNumber(metadata, "com.alrelio.cast.metadata.USER_END_MARGIN_OFFSET")
                    )
                }

                /* Set current timeline and display metadata. */

                timeline?.setPositions(
                    label,
                    label + duration,
                    startMargin,
                    userStartMarginOffset,
                    endMargin,
                    userEndMarginOffset
                )

                // The drawn margin is the margin less the user offset, never below 0: a margin of
                // 120000 with an offset of 30000 gives 90000, and an offset of 150000 gives 0.
                labels.timeBar.startMarginDuration = max(0L, startMargin - userStartMarginOffset)
                labels.timeBar.endMarginDuration = max(0L, endMargin - userEndMarginOffset)
                labels.timeBar.update()
            }
        }

        // Runs even when the client, its media or their metadata is null, so visibility and enabled state are still
        // refreshed.
        updateTimeBar()
    }

    override fun onSessionConnected(castSession: CastSession) {
        super.onSessionConnected(castSession)

        remoteMediaClient?.let { session ->
            /* Create our player. */

            castPlayer = PlayerCast(context.applicationContext, session).also {
                // Keeps the timeline of the newly created player, so the setPositions call in e()
                // targets this player.
                timeline = it.timeline
            }

            session.addProgressListener(this, updateIntervalMs)
            // Needed for the scrub callbacks; h() removes it first.
            timeBar.listeners.add(this)
            updateTimeBar()
        }
    }

    override fun onSessionEnded() {
        // Removed first so that no scrub callback reaches a player being torn down.
        timeBar.listeners.remove(this)

        remoteMediaClient?.removeProgressListener(this)
        // Cleared before updateTimeBar so that the position block is skipped.
        timeline = null

        castPlayer?.release()
        castPlayer = null

        // Runs while the client is still set, so visibility and enabled state still come from the old
        // session.
        updateTimeBar()
        super.onSessionEnded()
    }

    /**
     * Update the time-bar.
     */
    fun updateTimeBar() {
        val visibility: Int
        val enabled: Boolean

        val session = remoteMediaClient
        // Shown only when a client with media is set, and enabled only when it plays no ad; otherwise
        // the bar is hidden and disabled.
        if (session != null && session.hasMediaSession()) {
            visibility = View.VISIBLE
            enabled = !session.isPlayingAd
        } else {
            visibility = View.GONE
            enabled = false
        }

        // Applied even while scrubbing; only the position updates below are skipped.
        timeBar.visibility = visibility
        timeBar.isEnabled = enabled

        /* Avoid updates while scrubbing. */

        if (scrubbing) return

        timeline?.also { timeline ->
            timeline.update(System.currentTimeMillis())

            val position = timeline.windowPositionMs
            val duration = timeline.windowDurationMs
            val timelineStart = timeline.windowStartMs
            val timelineEnd = timeline.windowEndMs
            val isLive = this.castPlayer?.isLive() ?: false

            val label = timeline.startTimeMs
            val castDuration = timeline.endTimeMs

            timeBar.let {
                it.setDuration(duration)
                it.setPosition(position)

                it.windowStart = timelineStart
                it.windowEnd = timelineEnd

                it.update()
            }

            labels.updateLabels(position, isLive, label, castDuration, duration)
            // Without a client holding media, this replaces the labels just written with the
            // invalid-stream text.
            updateTimeLabels(position)
        }
    }

    /**
     * Update the time labels.
     *
     * @param position The current position.
     */
    fun updateTimeLabels(position: Long) {
        remoteMediaClient?.let { session ->
            if (session.hasMediaSession()) {
                val label = timeline?.startTimeMs ?: 0L
                val castDuration = timeline?.endTimeMs ?: 0L
                // Missing timeline values become 0; for a live stream an absoluteStart of 0 makes
                // the labels show durations instead of clock times.
                val duration = timeline?.windowDurationMs ?: 0L
                val isLive = this.castPlayer?.isLive() ?: false

                labels.updateLabels(position, isLive, label, castDuration, duration)
                return
            }
        }

        // The text comes from positionView's context, so when positionView is null durationView
        // receives null text.
        val text = positionView?.context?.getString(
            StringIds.cast_invalid_stream_duration_text
        )

        positionView?.apply {
            setText(text)
            // Resets the colour because the VOD label path colours the position by margin.
            setTextColor(normalColor)
        }

        durationView?.setText(text)
    }
}
