/*
 * Extends the base player controls with an extra button row, a short-lived brightness and volume
 * readout, a live-edge colour for the time label, live programme metadata and a start-over button.
 * Button actions go to the host through callbackExt, and display state is written into the view
 * model's player data and raised by property id. setIsNearLiveEdge recomputes the timeshift flag,
 * cancels any running start-over lookup and starts a new one when the programme shown qualifies.
 * The host sets viewModel, callbackExt and the programme updater, and clears them when it is
 * destroyed.
 */
package com.alrelio.raltetro.ui.player

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.card.ControlClickListener
import app.card.ExpandedClickListener
import app.card.FavoriteClickListener
import app.card.MultiActionClickListener
import app.card.OptionClickListener
import app.card.PlayerClickListener
import app.card.ViewFinder
import app.util.ChannelIdParser
import app.common.PrefsStore
import app.onboarding.DeferredViewSupplier
import app.player2.PlayerViewModel
import app.player3.EpgMetadataUpdater
import app.player3.StartoverButtonCoroutine
import app.resources11.ColorResources
import app.resources11.ResourceIds
import app.resources11.StringIds2
import app.service.AppRouter
import app.ui.clicks.findFragmentActivity
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.player.ui.PlayerControlsView
import com.alrelio.player.common.Player2
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PlayerControlsView2(context: Context, attributeSet: AttributeSet?) :
    PlayerControlsView(context, attributeSet) {

    /**
     * PlayerActivity2 implements this. onControlsHidden is called on every visibility change, not
     * only when the controls hide.
     */
    interface Callback {
        fun onControlsHidden()
        fun onDisplayCardClicked()
        fun onChannelListClicked()
        fun onRestartClicked()
        fun onBackToLiveClicked()
        fun onNextEpisodeClicked()
    }

    @JvmField
    var callbackExt: Callback? = null
    var viewModel: PlayerViewModel? = null
    /**
     * Internal so the host activity can release and replace it when the item changes.
     */
    internal var epgMetadataUpdater: EpgMetadataUpdater? = null
    /**
     * Cleared here whenever start-over is off or a new lookup begins. The host's restart click
     * reads it.
     */
    var currentStartOverLocation: FeedItemLocationContext? = null

    private lateinit var buttonsExtra: View
    private lateinit var brightnessVolumeTextView: TextView
    private var job: Job? = null
    /** The start-over lookup of the programme shown, while it runs. */
    val metadataJob: Job? get() = job
    private val channelListButton: TextView? by lazy { ViewFinder(10, this).invoke() as TextView? }
    private val preferences: PrefsStore by lazy { DeferredViewSupplier(9, this).invoke() as PrefsStore }

    /**
     * Fades the readout out; showBrightnessVolumeTemporarily schedules it.
     */
    private val hideBrightnessVolumeRunnable = Runnable { animateViewVisibility(brightnessVolumeTextView, false, true, true) }

    override fun onBrightnessGesture(value: Float) {
        // Example: a value of 0.456 rounds to 46, and the readout shows the label, a line break
        // and "46%".
        val percent = (value * 100).roundToInt()
        val label = context.getString(StringIds2.s_playback_control_brightness_label)
        brightnessVolumeTextView.text = String.format(Locale.getDefault(), "%s\n%d%%", label, percent)
        showBrightnessVolumeTemporarily()
    }

    override fun onControlsVisibilityChanged() {
        callbackExt?.onControlsHidden()
        // Once the full controls are shown, a pending hide is dropped and the readout is hidden at
        // once.
        if (controlsShown) {
            brightnessVolumeTextView.let { view ->
                view.removeCallbacks(hideBrightnessVolumeRunnable)
                animateViewVisibility(view, false, true, true)
            }
        }
    }

    override fun onLiveStateChanged(liveState: Int) {
        // States 0 and 2 get the margin colours, and state 1 and any other value get the normal
        // colour.
        val colorRes = when (liveState) {
            0 -> ColorResources.current_time_start_margin
            1 -> ColorResources.current_time_normal
            2 -> ColorResources.current_time_end_margin
            else -> ColorResources.current_time_normal
        }
        currentTime?.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    override fun onVolumeGesture(value: Float) {
        val label = context.getString(StringIds2.s_playback_control_volume_label)
        brightnessVolumeTextView.text = String.format(
            Locale.getDefault(), "%s\n%d%%", label, (value * 100).roundToInt()
        )
        showBrightnessVolumeTemporarily()
    }

    /**
     * Removing the pending hide before posting a new one restarts the one-second countdown on each
     * gesture. Example: gestures at 0 s and 0.6 s hide the readout at 1.6 s.
     */
    fun showBrightnessVolumeTemporarily() {
        setControlsVisibility(false, true, false, true)
        brightnessVolumeTextView.let {
            it.removeCallbacks(hideBrightnessVolumeRunnable)
            animateViewVisibility(it, true, true, true)
            it.postDelayed(hideBrightnessVolumeRunnable, 1000L)
        }
    }

    fun setStartOverEnabled(enabled: Boolean) {
        val data = viewModel?.playerData ?: return
        // The property is raised only when the flag actually changes.
        if (enabled != data.showStartoverButton) {
            data.showStartoverButton = enabled
            // data-binding property id
            data.notifyPropertyChanged(34)
        }
    }

    override fun setIsNearLiveEdge(value: Boolean) {
        super.setIsNearLiveEdge(value)

        val data = viewModel?.playerData
        if (data != null) {
            // Example: off the live edge on a running live player gives true; at the edge, or for
            // on-demand playback, gives false.
            val inTimeshift = !value && player?.isLive() == true && player?.isRunning == true
            if (inTimeshift != data.inTimeshift) {
                data.inTimeshift = inTimeshift
                // data-binding property id
                data.notifyPropertyChanged(17)
            }
        }

        // Every call cancels the previous lookup, even when the controls are hidden.
        job?.cancel(null)

        // With the controls hidden the start-over state is left as it was.
        if (!controlsShown) return

        if (!value) {
            setStartOverEnabled(false)
            currentStartOverLocation = null
            return
        }

        val epg = epgMetadataUpdater?.currentEpg
        val itemId = epg?.id
        if (itemId == null) {
            setStartOverEnabled(false)
            currentStartOverLocation = null
            return
        }

        // The debug setting skips the availability check, but the programme still needs an id and
        // a details URL.
        val debugStartoverEnabled = preferences.prefs
            .getBoolean("pref_key_debug_startover_enable", false)

        if (!debugStartoverEnabled) {
            val startOver = epg?.startOverInfo
            if (startOver == null || !startOver.isAvailable) {
                setStartOverEnabled(false)
                currentStartOverLocation = null
                return
            }
        }

        // The same programme keeps its result, so repeated calls do not start the lookup again.
        if (currentStartOverLocation?.feedItem?.id == itemId) return

        // The button is reset before the lookup, so it never shows for the previous programme
        // while the new one loads.
        setStartOverEnabled(false)
        currentStartOverLocation = null

        // Without a details URL the button stays off.
        val url = AppRouter.getDetails(ChannelIdParser.parse(itemId)) ?: return

        // The lookup runs in the hosting FragmentActivity's lifecycleScope. With no such activity
        // job becomes null.
        job = findFragmentActivity(context)
            ?.lifecycleScope
            ?.let { scope ->
                scope.launch(block = StartoverButtonCoroutine(epg, url, itemId, this, null))
            }
    }

    override fun animateControlsVisibility(top: Boolean, bottom: Boolean, animated: Boolean) {
        super.animateControlsVisibility(top, bottom, animated)
        // The extra button row shows and hides together with the top and bottom bars.
        animateViewVisibility(buttonsExtra, top, bottom, animated)
    }

    override fun findViews() {
        super.findViews()

        buttonsExtra = findViewById(ResourceIds.player_controls_buttons_extra)

        brightnessVolumeTextView = findViewById(ResourceIds.player_controls_brightness_volume)

        findViewById<View>(ResourceIds.player_control_display_card)
            ?.setOnClickListener(OptionClickListener(7, this))

        // The label is set before the button gets its click listener.
        updateChannelFilterLabel()
        channelListButton?.setOnClickListener(PlayerClickListener(5, this))

        findViewById<View>(ResourceIds.player_control_restart)
            ?.setOnClickListener(FavoriteClickListener(4, this))

        findViewById<View>(ResourceIds.player_control_backtolive)
            ?.setOnClickListener(ControlClickListener(3, this))

        findViewById<View>(ResourceIds.player_control_next_episode)
            ?.setOnClickListener(ExpandedClickListener(4, this))

        findViewById<View>(ResourceIds.player_control_unlock_parental_control)
            ?.setOnClickListener(MultiActionClickListener(3, this))
    }

    /** The programme now on the live channel: its titles and images go to the player data. */
    fun updateLiveMetadata(entry: Player2.DrmInfo.EpgEntry?) {
        // Posted so it runs on the view's thread whatever thread calls it. A null entry clears the
        // title, subtitle, synopsis and art.
        post {
            val data = viewModel?.playerData ?: return@post
            data.title = entry?.title
            data.subtitle = entry?.subtitle
            data.synopsis = entry?.description
            data.artUris = entry?.headerImageUrl
            // notifyChange refreshes every bound property at once.
            data.notifyChange()
            // The controls' progress follows the programme on air: its start and length.
            (progressHelper as? com.alrelio.player.exoplayer.PlayerExoplayer.ExoProgressHelper)?.programme = entry
            (progressHelper as? com.alrelio.player.belmenix.PlayerBelmenix.PositionTracker)?.programme = entry
            updateProgress() // the labels follow it at once, not at the player's next event
        }
    }

    fun updateChannelFilterLabel() {
        // Layout previews show "all" without touching ChannelListManager.
        val text = if (isInEditMode) {
            context.getString(StringIds2.s_channels_filter_all)
        } else if (ChannelListManager.isFavouriteFilterEnabled()) {
            context.getString(StringIds2.s_channels_filter_favourite)
        } else {
            context.getString(StringIds2.s_channels_filter_all)
        }
        channelListButton?.text = text
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
