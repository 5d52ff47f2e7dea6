/*
 * Presents a playback row whose holder is driven by a shared PlaybackControls. createRowViewHolder
 * pairs each PlaybackViewHolder with a new ChannelPresenter. Binding links the holder and the
 * controls and fills the channel number, name and rating from the row's ItemViewHolder, and
 * unbinding undoes both links. The holder's overrides read player.progressHelper() to set
 * progress, time text and colour, the live and secondary indicators, the quality badges and the
 * dock visibility. The start-over job, the time colour state and the current location live on
 * controls and are shared across calls, while the id of the job's item lives on the holder.
 */
package app.ui4

import android.text.SpannableString
import android.text.Spanned
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.leanback.widget.RowPresenter as d1_2
import androidx.leanback.widget.s0_2
import androidx.lifecycle.lifecycleScope
import app.util.ChannelIdParser
import app.coroutines.CoroutineLauncher
import app.feed10.RoundedBackgroundSpan
import app.resources11.ColorResources
import app.resources11.ResourceIds
import app.resources11.StringIds2
import app.resources11.StyleIds
import app.service.AppRouter
import app.player4.StartOverHandler
import app.text.StringUtils
import app.ui.clicks.findFragmentActivity
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.ui.player.tv.PlaybackControls
import java.util.Locale
import kotlin.math.min

abstract class TvPlaybackPresenter(
    val controls: PlaybackControls<*>,
    val layoutId: Int,
    val channelLayoutId: Int,
    val compact: Boolean
) : s0_2() {

    /**
     * Each call creates its own ChannelPresenter and passes the holder to B before storing that
     * presenter in f, so f always refers to the presenter of the most recently created holder.
     */
    final override fun createRowViewHolder(parent: ViewGroup): d1_2.ViewHolder {
        val channelPresenter = ChannelPresenter(channelLayoutId)
        val holder = PlaybackViewHolder(
            controls,
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false),
            channelPresenter
        )
        B(holder)
        f = channelPresenter
        return holder
    }

    final override fun onBindRowViewHolder(vh: d1_2.ViewHolder, item: Any) {
        // The base bind runs first; the controls are then attached to this holder and stored in l,
        // which onUnbindRowViewHolder clears.
        super.onBindRowViewHolder(vh, item)

        val holder = vh as PlaybackViewHolder
        controls.bindViewHolder(holder)
        holder.l = controls

        // If d is not an ItemViewHolder, all three texts below become null and their views are set
        // to GONE.
        val viewHolder = holder.d as? ItemViewHolder

        // A negative or missing position gives no number. Otherwise the position is padded to
        // width min(3, channelNumberDigits), so with 5 digits the width is 3 and with 2 digits it
        // is 2.
        holder.channelNumber?.let { txtView ->
            val number = viewHolder?.position?.takeIf { it >= 0 }?.let { pos ->
                StringUtils.padStart(min(3, ChannelListManager.channelNumberDigits),
                    pos.toString())
            }
            txtView.text = number
            txtView.visibility = if (number != null && !StringUtils.isBlank(number)) View.VISIBLE
                else View.GONE
        }

        holder.channelName?.let { txtView ->
            val title =  viewHolder?.takeIf { it.e == null }?.label
            txtView.text = title
            txtView.visibility = if (title != null && !StringUtils.isBlank(title)) View.VISIBLE
                else View.GONE
        }

        holder.ratingIndicator?.let { txtView ->
            val subtitle = viewHolder?.subtitle
            txtView.text =subtitle
            txtView.visibility = if (subtitle != null && !StringUtils.isBlank(subtitle)) View.VISIBLE
                else View.GONE
        }
    }

    final override fun onUnbindRowViewHolder(vh: d1_2.ViewHolder) {
        // This clears both links made in onBindRowViewHolder, so the recycled holder no longer
        // references the controls.
        super.onUnbindRowViewHolder(vh)
        vh.l = null
        controls.bindViewHolder(null)
    }

    /**
     * Only forwards its constructor arguments and adds no behaviour of its own.
     */
    class LiveTvPresenter : TvPlaybackPresenter {
        constructor(controls: PlaybackControls<*>, layoutId: Int, channelLayoutId: Int, compact: Boolean)
            : super(controls, layoutId, channelLayoutId, compact)
    }

    /**
     * Inner, so it can read the enclosing presenter's compact flag in h.
     */
    inner class PlaybackViewHolder(
        val controls: PlaybackControls<*>,
        view: View,
        presenter: ChannelPresenter
    ) : s0_2.e_2(view, presenter) {
        // Top-level indicators
        val indicatorsDock: View? = view.findViewById(ResourceIds.indicators_dock)
        /**
         * Every indicator may be absent from the layout, so each use goes through a safe call.
         */
        val liveIndicator: TextView? = view.findViewById(ResourceIds.live_indicator)
        val ratingIndicator: TextView? = view.findViewById(ResourceIds.rating_indicator)
        val hdIndicator: View? = view.findViewById(ResourceIds.quality_hd_indicator)
        val fourKIndicator: View? = view.findViewById(ResourceIds.quality_4k_indicator)
        val streamingIndicator: View? = view.findViewById(ResourceIds.green_streaming_indicator)
        // Channel number/name
        val channelNumber: TextView? = view.findViewById(ResourceIds.channel_number)
        val channelName: TextView? = view.findViewById(ResourceIds.channel_name)
        /**
         * Holds the item id the start-over job was last launched for. h compares it with the
         * current id so that a still-active job for the same item is not relaunched.
         */
        private var startOverJobId: Any? = null

        init {
            // Decorate LIVE indicator text
            liveIndicator?.setText(
                run {
                    // The live label is upper-cased in the default locale and covered end to end
                    // by one RoundedBackgroundSpan. It is set with the SPANNABLE buffer type.
                    val text = view.context.getString(StringIds2.s_location_type_live).uppercase(
                        Locale.getDefault())
                    val spannable = SpannableString(text)
                    spannable.setSpan(RoundedBackgroundSpan(view.context,
                        StyleIds.LocationTypeRoundedStyle_LivePlayer),
                        0,
                        spannable.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable
                },
                TextView.BufferType.SPANNABLE)
        }

        /**
         * Live playback replaces start with 0 and keeps end. Otherwise both arguments are ignored,
         * and the bounds come from the synced progress helper, converted with toMillis(...,
         * false).
         */
        override fun d(start: Long, end: Long): Pair<Long, Long> {
            return if (controls.player.isLive()) {
                super.d(0L, end)
            } else {
                val progress = controls.player.progressHelper()
                progress.sync()
                super.d(progress.toMillis(progress.start(), false), progress.toMillis(progress.end(), false))
            }
        }

        /**
         * Both arguments are ignored; the result is the progress fraction at the helper's end
         * after a sync.
         */
        override fun e(start: Long, end: Long): Double {
            val player = controls.player
            val progress = player.progressHelper()
            progress.sync()
            return PlaybackControls.toProgress(progress, progress.end())
        }

        /**
         * The position is used only while J is true and seekTarget is set; otherwise -1L is passed
         * to seek. Unlike d and e, no sync happens before reading the position.
         */
        override fun f(position: Long, duration: Long): Double {
            val player = controls.player
            val progress = player.progressHelper()

            progress.seek(position.takeIf { J && controls.seekTarget != null } ?: -1L)
            return PlaybackControls.toProgress(progress, progress.position())
        }

        /**
         * Runs on every position update. It applies the same seek as f, then updates the time text
         * and colour, the indicators, the start-over job, the timeline and the duration text, in
         * that order.
         */
        override fun h(position: Long) {
            controls.apply {
                val player = controls.player
                val context = controls.context
                val indicatorStateRef = controls.indicatorState
                val progress = player.progressHelper()

                progress.seek(position.takeIf { J && controls.seekTarget != null } ?: -1L)
                val currentTime = u
                val progressRatio: Int
                // Compact rows show the window start and leave the colour alone. Other rows show
                // the position and colour it by where it falls relative to the window.
                if (compact) {
                    currentTime?.text = formatPosition(progress, progress.windowStart())
                } else {
                    val pos = progress.position()

                    currentTime?.text = formatPosition(progress, pos)

                    // Update color of progress text depending on the position within movie
                    val windowStart = progress.windowStart()
                    // With windowStart 1000 and windowLength 500, position 900 gives 0, position
                    // 1500 gives 1 because the upper bound is inclusive, and position 1501 gives
                    // 2.
                    progressRatio = when {
                        pos < windowStart -> 0
                        pos <= windowStart + progress.windowLength() -> 1
                        else -> 2
                    }
                    // The colour is set only when the state changes. The state is kept on
                    // controls, so it persists across calls and holders.
                    if (progressRatio != controls.timeColorState) {
                        controls.timeColorState = progressRatio
                        currentTime?.apply {
                            setTextColor(ContextCompat.getColor(context, when (progressRatio) {
                                0 -> ColorResources.current_time_start_margin
                                1 -> ColorResources.current_time_normal
                                2 -> ColorResources.current_time_end_margin
                                else -> ColorResources.current_time_normal
                            }))
                        }
                    }
                }

                val isLiveVideo = player.isLive()
                // isRecording is true only when the secondary indicator is enabled and the player
                // is not in trick play. The live label shows only for live video without it.
                val isRecording = controls.config.secondaryIndicatorEnabled && !player.isTrickPlay()

                liveIndicator?.apply {
                    visibility = (isLiveVideo && !isRecording)
                        .takeIf { it }
                        ?.let { View.VISIBLE }
                        ?: View.GONE
                }

                val isLivePlayback = isLiveVideo && isRecording
                // forceVisible shows the secondary indicator even when the video is not live.
                val showIndicator = controls.forceVisible || isLivePlayback
                controls.updateState(controls.secondaryIndicatorState, showIndicator)

                val isStartOverPlayback = isLiveVideo && !isRecording
                // An earlier start-over job keeps running while it is still active for the current
                // item, and is cancelled otherwise.
                if (isStartOverPlayback) {
                    val item = controls.epgUpdater?.currentEpg
                    val currentId = item?.itemId
                    // With no current EPG item or id there is nothing to start over, so any job is
                    // cancelled and the indicator and location are cleared.
                    if (item == null || currentId == null) {
                        controls.startOverJob?.cancel(null)
                        controls.apply {
                            updateState(indicatorStateRef, false)
                            currentLocation = null
                        }
                    } else if (!controls.devPrefs.value.preferences.getBoolean("pref_key_debug_startover_enable", false) &&
                        item.restriction?.enabled != true) {
                        // The same reset happens when the debug start-over preference is off and
                        // the item's restriction is not enabled, so start-over needs one of them.
                        controls.startOverJob?.cancel(null)
                        controls.apply {
                            updateState(indicatorStateRef, false)
                            currentLocation = null
                        }
                    } else if (controls.currentLocation?.feedItem?.itemId != currentId &&
                        !(controls.startOverJob?.isActive == true && startOverJobId == currentId)) {
                        // A new job starts only when the current location is for a different item
                        // and no active job was launched for this id.
                        controls.apply {
                            updateState(indicatorStateRef, false)
                            currentLocation = null
                        }

                        startOverJob?.cancel(null)
                        // The id is recorded before the lookup. startOverJob is replaced only when
                        // details are found and a fragment activity's lifecycleScope exists;
                        // without a scope it becomes null.
                        startOverJobId = currentId
                        val requestChannel = AppRouter.getDetails(ChannelIdParser.parse(currentId))
                        if (requestChannel != null) {
                            val scope = context.findFragmentActivity()?.lifecycleScope
                            startOverJob = scope?.let {
                                CoroutineLauncher.launch(it, block = StartOverHandler(item, requestChannel, currentId, controls))
                            }
                        }
                    }
                } else {
                    // For playback that is not live, or that is recording, any job is cancelled
                    // and the indicator and location are cleared on every update.
                    startOverJob?.cancel(null)
                    updateState(indicatorStateRef, false)
                    currentLocation = null
                }

                timeline.refresh()
                // The duration shows the window length, not the full stream.
                t?.text = formatDuration(progress, progress.windowLength())
            }
        }

        /**
         * Ignores the position; it syncs the helper and refreshes only the duration text.
         */
        override fun i(position: Long) {
            t?.text = controls.run {
                val progress = controls.player.progressHelper()
                progress.sync()
                formatDuration(progress, progress.windowLength())
            }
        }

        /**
         * Width is ignored. A height of 1080 shows only the HD badge and 2160 shows only the 4K
         * badge. When green streaming is enabled and no track is selected, the streaming badge
         * wins over both.
         */
        override fun k(width: Int, height: Int) {
            val isGreenStreamingEnabled = controls.config.greenStreamingEnabled
            // Inside this block, this is the nullable hdIndicator.
            with(hdIndicator) {
                val fourKIndicator = fourKIndicator
                val streamingIndicator = streamingIndicator

                if (isGreenStreamingEnabled && controls.player.getSelectedTrack() == null) {
                    streamingIndicator?.visibility = View.VISIBLE
                    fourKIndicator?.visibility = View.GONE
                    this?.visibility = View.GONE
                } else if (height >= 2160) {
                    streamingIndicator?.visibility = View.GONE
                    fourKIndicator?.visibility = View.VISIBLE
                    this?.visibility = View.GONE
                } else if (height >= 720) {
                    streamingIndicator?.visibility = View.GONE
                    fourKIndicator?.visibility = View.GONE
                    this?.visibility = View.VISIBLE
                } else {
                    streamingIndicator?.visibility = View.GONE
                    fourKIndicator?.visibility = View.GONE
                    this?.visibility = View.GONE
                }
            }
        }

        /**
         * When the base call returns true the dock becomes INVISIBLE, which keeps its layout
         * space, and true is returned; otherwise false.
         */
        override fun l(): Boolean =
            super.l()
                .takeIf { it }
                ?.also {
                    // Hidden until m() shows the dock again
                    indicatorsDock?.visibility = View.INVISIBLE
                }
                ?: false

        override fun m(wasPlaying: Boolean) {
            // The base behaviour runs first; the dock is shown again after it.
            super.m(wasPlaying)
            indicatorsDock?.visibility = View.VISIBLE
        }
    }

    /**
     * Like LiveTvPresenter, only forwards its constructor arguments.
     */
    class RecordingPresenter : TvPlaybackPresenter {
        constructor(controls: PlaybackControls<*>, layoutId: Int, channelLayoutId: Int, compact: Boolean)
            : super(controls, layoutId, channelLayoutId, compact)
    }
}
