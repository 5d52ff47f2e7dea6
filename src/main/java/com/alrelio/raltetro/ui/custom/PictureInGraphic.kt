/*
 * Hosts a player fragment inside a tile and moves it between a small picture-in-graphic size and
 * full screen. Visibility, the host's resumed state and whether the screen is interactive all feed
 * refreshPlayerState, which either arms callbacks and tries to add the fragment under this view's
 * tag, or removes it and cancels pending coroutines. Tile data becomes PigData through setPlayData
 * and setFeedItem, according to previewConfig.type. resumePlayback then packs a Bundle that
 * startPlaybackFromBundle reads back to pick a stream, location or channel start. EventBus events
 * toggle the cover image and re-pick a channel after list changes.
 */
package com.alrelio.raltetro.ui.custom

import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.alrelio.raltetro.R
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.PlaybackUrl
import com.alrelio.raltetro.base.data.model.WidgetConfig
import com.alrelio.raltetro.base.data.model.createItemContext as createTileData
import com.alrelio.raltetro.ui.player.tv.PlayerFragment
import app.home.ServiceRegistry.registry as BindingComponent
import app.home.Event
import app.events.getParcelableCompat
import app.core.MainApplication
import app.ui.binding.TileBaseBinding
import events.ChannelUpdateEvent
import events.DmsChannelListUpdated
import events.PlayerFragmentReleasedEvent
import events.PlayerStatePlayingEvent
import events.PowerManagerInteractiveStateChangedEvent
import app.ui.clicks.addLifecycleObserver
import app.ui.clicks.findAppCompatActivity
import app.ui.clicks.findFragmentActivity
import app.ui.clicks.removeLifecycleObserver
import app.dialogs.setVisible
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.events.Logger2 as Logger
import app.feed10.PlaybackData
import media.PlaybackOptions
import app.feed10.PlaybackHelper.createPlaybackData
import app.feed10.ProgramDetailsFormatter.findChannelForItem as findChannel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.player2.PlayerErrorData
import app.player2.PlayerErrorHandler
import app.player2.PlayerErrorHandlers
import app.player2.PlayerViewModel
import app.ui5.FeedItemUpdateListener
import app.ui5.HideAfterAnimationListener
import app.ui5.PlayerFragmentCallbacks
import app.playback.PlaybackSession
import app.tile.TileData

/**
 * Acts as its own lifecycle observer, to track whether the host is resumed, and as the player
 * error handler, with popups delegated to PlayerErrorHandlers.
 */
class PictureInGraphic @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, DEFAULT_FLAG), PlayerErrorHandler, DefaultLifecycleObserver {
    companion object {
        /**
         * Passed as defStyleAttr, so no theme attribute supplies a default style for this view.
         */
        const val DEFAULT_FLAG = 0

        /** The Java continuations resume the playback start and the state restore under these names. */
        @JvmStatic
        @JvmName("startPlaybackFromBundle")
        suspend fun startPlaybackFromBundleFromJava(graphic: PictureInGraphic, data: Bundle?) = startPlaybackFromBundle(graphic, data!!)

        @JvmStatic
        @JvmName("restorePlayerState")
        suspend fun restorePlayerStateFromJava(graphic: PictureInGraphic) = restorePlayerState(graphic)

        /**
         * Runs 500 ms after expandToFullscreen starts its resize, once the player already fills
         * the layout. The fullscreen flag is set before the fragment is told, so a refresh in
         * between keeps full screen. bringToFront draws this view above its siblings, and
         * requestFocus routes key input here.
         */
        private fun Companion.enterFullscreen(graphic: PictureInGraphic) {
            graphic.overlay.animate()
                .alpha(0f)
                .setDuration(100L)
            graphic.fullscreen = true
            graphic.bringToFront()
            graphic.setPlayerFullscreenState(true)
            graphic.requestFocus()
            graphic.hubsCoordinatorLayout?.visibility = View.GONE
        }

        /**
         * Stores the tile and forwards its feed item according to previewConfig.type. A null
         * previewConfig keeps the current one. A null tile clears playData and starts nothing. A
         * type other than the three listed only stores the tile. The "live" and "trailer" branches
         * run in the activity's lifecycleScope, so nothing happens when no AppCompatActivity is
         * found. The trailer URL is looked up inside that coroutine before setFeedItem receives
         * it.
         */
        fun setPlayData(graphic: PictureInGraphic, tileData: TileData?, previewConfig: WidgetConfig.PreviewConfig? = null) {
            // Skips work only when both the tile and its channel compare equal to what is already
            // stored.
            if (graphic.playData == tileData && graphic.playData?.channel == tileData?.channel) return
            graphic.playData = tileData
            previewConfig?.let { graphic.previewConfig = previewConfig }
            tileData?.let {
                when (graphic.previewConfig.type) {
                    "main" -> {
                        graphic.setFeedItem(tileData.extractFeedItem(), null)
                    }
                    "live" -> graphic.context.findAppCompatActivity()?.lifecycleScope?.launch {
                        graphic.setFeedItem(tileData.extractFeedItem(), null)
                    }
                    "trailer" -> graphic.context.findAppCompatActivity()?.lifecycleScope?.launch {
                        val feedItem = tileData.extractFeedItem()
                        graphic.setFeedItem(feedItem, feedItem?.let { item -> graphic.player.getTrailerUrl(item) })
                    }
                }
            }
        }

        /**
         * Clears and stops the shared player before reading the bundle, so an earlier stream is
         * not carried into the new start. Only one branch runs, in priority order: playback data,
         * then location, then channel. startPlayer then runs for every branch. For example, a
         * bundle from resumePlayback with a trailer URL carries playback_data, so startStream runs
         * with content type TRAILER.
         */
        private suspend fun Companion.startPlaybackFromBundle(
            graphic: PictureInGraphic,
            data: Bundle,
        ) {
            val player = graphic.player
            player.playback.resetPlayerState()
            player.stopPlaying()

            val feedItemLocationContext = data.getParcelable<FeedItemLocationContext>("com.alrelio.raltetro.ui.player.location_context")
            val location = data.getParcelable<Location>("com.alrelio.raltetro.ui.player.location")
            val playbackData = data.getParcelable<PlaybackData>("com.alrelio.raltetro.ui.player.playback_data")

            // An explicit channel in the bundle wins; otherwise one is derived from the location
            // context, or from the plain location when there is no context.
            val channel = data.getParcelableCompat("com.alrelio.raltetro.ui.player.channel", Channel::class.java) as Channel?
                ?: findChannel(feedItemLocationContext ?: location)
            // The string must be a StartMode constant name, and valueOf throws for any other text.
            // A missing key falls back to LastPosition.
            val startPosition = data.getString("com.alrelio.raltetro.ui.player.start_position")?.let { PlayerViewModel.StartMode.valueOf(it) } ?: PlayerViewModel.StartMode.LastPosition

            val trailer = data.getBoolean("com.alrelio.raltetro.ui.player.trailer", false)

            val session = PlaybackSession()

            if (playbackData != null) {
                val options = PlaybackOptions(if (trailer) PlaybackOptions.ContentType.TRAILER else PlaybackOptions.ContentType.OTHER)
                player.startStream(session, graphic.context, playbackData, options, feedItemLocationContext?.feedItem)
            } else if (location != null) {
                // Bundle.getBoolean gives false when the key is absent.
                val silentPayment = data.getBoolean("com.alrelio.raltetro.ui.player.silent_payment")
                player.playLocation(
                    session,
                    graphic.context,
                    feedItemLocationContext,
                    location,
                    startPosition,
                    silentPayment
                )
            } else {
                player.playChannel(session, graphic.context, channel, feedItemLocationContext, startPosition)
                // The extra live start happens only for a live or timeshift start while in full
                // screen. It runs on the IO dispatcher after playChannel has returned.
                if (startPosition == PlayerViewModel.StartMode.LiveOrTimeshift && graphic.fullscreen) {
                    withContext(Dispatchers.IO) {
                        player.startLive(channel)
                    }
                }
            }
            player.startPlayer(graphic.context,
                                feedItemLocationContext,
                                location,
                                channel,
                                PlayerViewModel.PlayerTarget.LocalPlayer,
                                startPosition == PlayerViewModel.StartMode.LiveOrTimeshift,
                                trailer)
        }

        /**
         * Each step acts only on a fragment that has reached at least CREATED. The fragment is
         * first resumed, then its controls and banner are hidden, its views reset and its view
         * model refreshed. A missing fragment makes the whole call a no-op.
         */
        private suspend fun Companion.restorePlayerState(graphic: PictureInGraphic) {
            val tag = graphic.tag
            PlayerFragment.getFragment(tag)?.let {
                if (it.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    it.resumePlayer("resume PiG")
                }
            }
            PlayerFragment.getFragment(tag)?.let {
                if (it.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    it.viewModel.controlsShown.value = false
                    it.viewModel.bannerShown.value = false
                    it.resetViews()
                    it.viewModel.refresh()
                }
            }
        }

        fun setFullscreenState(
            graphic: PictureInGraphic,
            fullscreen: Boolean,
        ) {
            graphic.setPlayerFullscreenState(fullscreen)
        }

        /**
         * Prefers the EPG location context over the original one. A null tile, or a tile with
         * neither context, yields null.
         */
        fun TileData?.extractFeedItem(): FeedItem? {
            return (this?.epgLocationContext ?: this?.originalLocationContext)?.feedItem
        }

        /** The same item, for callers that hand the tile in as an argument. */
        @JvmName("extractFeedItemOf")
        fun extractFeedItem(tileData: TileData?): FeedItem? = tileData.extractFeedItem()

        /**
         * Shrinks the player container to pigRatio of the layout in both directions, animated over
         * 500 ms. fullscreen turns false at once. The fragment itself is told to leave full screen
         * here only when animate is false. Every sibling except this view is then brought to the
         * front, which reverses the bringToFront done by enterFullscreen, and the hubs layout is
         * shown again.
         */
        private fun Companion.applyPipLayout(
            graphic: PictureInGraphic,
            animate: Boolean
        ) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(graphic.constraintLayout)

            with(constraintSet.getConstraint(R.id.player_fullscreen)) {
                layout.heightPercent = graphic.pigRatio
                layout.widthPercent = graphic.pigRatio
            }

            val transition = AutoTransition()
            transition.duration = 500L

            TransitionManager.beginDelayedTransition(graphic.playerView, transition)
            constraintSet.applyTo(graphic.constraintLayout)

            graphic.fullscreen = false
            if (!animate) graphic.setPlayerFullscreenState(false)

            (graphic.parent as? ViewGroup)?.let { parentView ->
                if (parentView.childCount > 0) {
                    // The children are copied into a list first because bringToFront reorders the
                    // parent's child indexes while the loop runs.
                    for (child in (0 until parentView.childCount).map { parentView[it] }) {
                        if (child != graphic) child.bringToFront()
                    }
                }
            }

            graphic.hubsCoordinatorLayout?.setVisible(true)
        }
    }

    /**
     * The setter refreshes only on a real change, so setting the same value twice does not re-add
     * or re-remove the fragment.
     */
    var showPictureInGraphic: Boolean
        get() = visible
        set(value) {
            if (visible != value) {
                visible = value
                refreshPlayerState()
            }
        }

    var fullscreen = false

    private var visible = false

    /**
     * Set by onResume and cleared by onPause; refreshPlayerState refuses to host a player while it
     * is false.
     */
    var resumed = false

    private val overlay by lazy {
        findViewById<GradientOverlayView>(R.id.overlay)
    }

    private val playerView by lazy {
        findViewById<FragmentContainerView>(R.id.player_view)
    }

    private val constraintLayout by lazy {
        findViewById<ConstraintLayout>(R.id.constraint_layout)
    }

    private val coverImageView by lazy {
        findViewById<ImageView>(R.id.cover_image)
    }

    private val hubsCoordinatorLayout by lazy {
        findViewById<ViewGroup?>(R.id.hubs_coordinator_layout)
    }

    /**
     * getFraction with base 1 returns the fraction as a plain ratio; a resource written as 30%
     * would give 0.3.
     */
    private val pigRatio by lazy {
        resources.getFraction(R.fraction.pig_ratio, 1, 1)
    }

    private val powerManager by lazy {
        context.getSystemService(Context.POWER_SERVICE) as PowerManager
    }

    private val fragmentLifecycleCallback = FeedItemUpdateListener(this)

    private val fragmentCallbacks = PlayerFragmentCallbacks(this)

    private var previewConfig: WidgetConfig.PreviewConfig = WidgetConfig.PreviewConfig()

    // Tag of the player fragment hosted by this view
    private val tag = "PiG@$this"

    private var playData: TileData? = null

    /**
     * Inflated and attached during construction, so the lazy findViewById properties above can
     * find their views on first access.
     */
    val binding = DataBindingUtil.inflate<TileBaseBinding>(LayoutInflater.from(context), R.layout.picture_in_graphic, this, true, BindingComponent)

    /**
     * Both jobs are cancelled before resumePlayback relaunches them. Being children of scope, they
     * also stop when removePlayerFragment cancels it.
     */
    private var resumeJob: Job? = null
    private var playbackJob: Job? = null
    private var pigData: PigData? = null

    /**
     * removePlayerFragment cancels this scope, and refreshPlayerState builds a new one before
     * reuse. The SupervisorJob keeps one failed child from cancelling the others.
     */
    private var scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * The player view model is shared through the application instance, so stopping or resetting
     * it affects every user of that instance.
     */
    private var player: PlayerViewModel = MainApplication.getInstance().playerViewModel

    /**
     * Uses whatever PlayerFragment.getFragment returns for this tag. It logs and gives up when
     * that is null or its state is already saved, and otherwise adds it to the player_fullscreen
     * container.
     */
    fun addPlayerFragment(fragmentManager: FragmentManager) {
        PlayerFragment.getFragment(tag).let { fragment ->
            if (fragment == null || fragment.isStateSaved) {
                Logger.debug("Cannot add $fragment to fragmentManager")
                return
            }

            fragmentManager.beginTransaction()
                .add(R.id.player_fullscreen, fragment, tag)
                .commit()
        }
    }

    /**
     * Grows the container to 100% in both directions with the same 500 ms transition that
     * applyPipLayout uses. The cover is hidden at once, and the 500 ms post matches the transition
     * length, so fullscreen mode starts once the resize has finished.
     */
    fun expandToFullscreen() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)

        with(constraintSet.getConstraint(R.id.player_fullscreen)) {
            layout.heightPercent = 1.0F
            layout.widthPercent = 1.0F
        }

        val transition = AutoTransition()
        transition.duration = 500L

        TransitionManager.beginDelayedTransition(playerView, transition)
        constraintSet.applyTo(constraintLayout)

        setCoverVisible(false)

        //Wait for the resize transition to finish before entering fullscreen
        postDelayed({
            enterFullscreen(this)
        }, 500L)
    }

    /**
     * Fades the overlay in over 300 ms and posts the layout change after the same 300 ms, so the
     * shrink starts once the overlay is opaque.
     */
    fun transitionToPipLayout(animate: Boolean) {
        overlay.animate()
            .alpha(1f)
            .setDuration(300L)
        val delay = 300L
        postDelayed({
            applyPipLayout(this, animate)
        }, delay)
    }

    private fun setPlayerFullscreenState(fullscreen: Boolean) {
        PlayerFragment.getFragment(tag)?.let {
            if (it.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                it.setFullscreenMode(fullscreen)
            }
        }
    }

    /**
     * Cancelling the scope stops any pending resume or playback start. Callbacks are unregistered
     * only when enabled is true, which keeps this call paired with the registration in
     * refreshPlayerState and makes repeated calls harmless. commitAllowingStateLoss lets removal
     * happen even after the activity saved its state. A view left in full screen shrinks back 300
     * ms later with animation.
     */
    fun removePlayerFragment() {
        scope.cancel()

        player.playback.removeFeedItemListener(fragmentLifecycleCallback)

        findFragmentActivity()?.let { activity ->
            val fragmentManager = activity.supportFragmentManager

            if (fragmentCallbacks.enabled) {
                fragmentCallbacks.enabled = false
                unregisterErrorObserver(activity)
                fragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
            }
            fragmentManager.findFragmentByTag(tag)?.let { fragment ->
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()

                if (fullscreen) {
                    postDelayed({
                        applyPipLayout(this, true)
                    }, 300L)
                }
            }
        }
    }

    /**
     * With [visible] set, a shown cover fades out; otherwise the cover is hidden at once.
     */
    fun setCoverVisible(visible: Boolean) {
        if (visible) {
            val view = coverImageView
            if (view.visibility == View.VISIBLE) {
                // A running animation means a fade is already under way, so it is not restarted.
                if (view.animation == null) {
                    with(AlphaAnimation(1.0f, 0f)) {
                        interpolator = AccelerateInterpolator()
                        duration = 300L
                        setAnimationListener(HideAfterAnimationListener(view))
                        view.startAnimation(this)
                    }
                }
            }
        } else {
            coverImageView.clearAnimation()
            coverImageView.setVisible(false)
        }
    }

    /**
     * Waits 600 ms, then restores the fragment, binds the tile and shows the cover unless in full
     * screen. The feed item comes from pigData when set and from the tile otherwise. startPlayer
     * runs even when pigData is null. The inner playbackJob is launched on scope, not as a child
     * of this job, so it outlives resumeJob. It waits previewConfig.delay before its own start,
     * which lands after the startPlayer call at the end.
     */
    fun resumePlayback() {
        resumeJob?.cancel()
        playbackJob?.cancel()

        resumeJob = scope.launch {
            try {
                delay(600L)

                restorePlayerState(this@PictureInGraphic)

                binding.item = playData

                if (!fullscreen) {
                    showCover()
                }

                val pigData = this@PictureInGraphic.pigData
                val item = pigData?.feedItem ?: playData.extractFeedItem()

                val feedItemLocationContext = item?.findPrimaryLocation()
                val location = feedItemLocationContext?.locationRef
                val channel = playData?.channel ?: findChannel(location)
                pigData?.let {
                    val trailerPlaybackUrl = pigData.trailer

                    // For example, a live PigData without a trailer gives start_position
                    // LiveOrTimeshift, trailer false and no playback_data. startPlaybackFromBundle
                    // then takes the channel branch, because this bundle never carries a location
                    // key. With a trailer URL, playback_data is added and the stream branch wins
                    // instead.
                    val args = bundleOf(
                        "com.alrelio.raltetro.ui.player.channel" to channel,
                        "com.alrelio.raltetro.ui.player.location_context" to feedItemLocationContext,
                        "com.alrelio.raltetro.ui.player.start_position" to if (pigData.liveStream) PlayerViewModel.StartMode.LiveOrTimeshift.name else PlayerViewModel.StartMode.LastPosition.name,
                        "com.alrelio.raltetro.ui.player.trailer" to (trailerPlaybackUrl != null),
                    ).also { bundle ->
                        trailerPlaybackUrl?.let {
                            bundle.putParcelable("com.alrelio.raltetro.ui.player.playback_data", createPlaybackData(it))
                        }
                    }
                    playbackJob = scope.launch {
                        delay(previewConfig.delay)
                        try {
                            startPlaybackFromBundle(this@PictureInGraphic, args)
                        } catch (error: CancellationException) {
                            throw error
                        } catch (error: Exception) {
                            Logger.error(error, "Failed to start playback")
                        }
                    }
                } ?: Logger.warn("Player data is null")
                player.startPlayer(context, feedItemLocationContext, null, channel, PlayerViewModel.PlayerTarget.LocalPlayer, false, false)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                Logger.error(error, "Failed to get metadata")
            }
        }
    }

    fun showCover() {
        coverImageView.clearAnimation()
        coverImageView.setVisible(true)
    }

    /**
     * A visible view still drops its player when the screen is not interactive or the host is not
     * resumed. Otherwise the listener is added and callbacks are registered once, guarded by
     * enabled. When no fragment is attached under the tag, the method only tries to add one and
     * returns early. Fullscreen state is pushed only to a fragment that is already present. An
     * invisible view removes the player and hides the cover.
     */
    fun refreshPlayerState() {
        if (visible) {
            if (!powerManager.isInteractive) {
                Logger.warn("Device not in interactive state")
                removePlayerFragment()
            } else if (!resumed) {
                Logger.warn("Parent activity not resumed")
                removePlayerFragment()
            } else {

                if (!scope.isActive) {
                    scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
                }

                player.playback.addFeedItemListener(fragmentLifecycleCallback)

                // Without a FragmentActivity the method stops here, with only the feed item
                // listener added.
                val activity = findFragmentActivity() ?: return
                val fragmentManager = activity.supportFragmentManager

                if (!fragmentCallbacks.enabled) {
                    fragmentCallbacks.enabled = true
                    registerErrorObserver(activity)
                    fragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, false)
                }
                if (fragmentManager.findFragmentByTag(tag) == null) {
                    addPlayerFragment(fragmentManager)
                    return
                }
                setFullscreenState(this, fullscreen)
            }
        } else {
            removePlayerFragment()
            setCoverVisible(false)
        }
    }

    /**
     * The isRegistered checks keep repeated attach and detach cycles from registering twice, which
     * EventBus rejects with an exception, or unregistering twice.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        context.addLifecycleObserver(this)
        EventBus.getDefault().let {
            if (!it.isRegistered(this)) {
                it.register(this)
            }
        }
    }

    /**
     * Detaching also drops the fragment and cancels scope, so no player outlives the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        context.removeLifecycleObserver(this)
        EventBus.getDefault().let {
            if (it.isRegistered(this)) {
                it.unregister(this)
            }
        }
        removePlayerFragment()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        resumed = true
        refreshPlayerState()
    }

    /**
     * Going through the showPictureInGraphic setter runs refreshPlayerState, which removes the
     * fragment and hides the cover. showCover afterwards puts the still image back so the tile is
     * not left blank.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        resumed = false

        if (showPictureInGraphic == true) {
            showPictureInGraphic = false
            showCover()
        }
    }

    /**
     * Turns the item into PigData according to previewConfig.type: live starts as a stream, main
     * from the last position, and trailer only when a trailer URL is given. Any other case,
     * including a null item, leaves pigData null. Playback resumes only when the activity and the
     * fragment are both at least RESUMED. When the activity is resumed but the fragment is not,
     * only the tile is bound and the cover shown.
     */
    fun setFeedItem(feedItem: FeedItem?, trailer: PlaybackUrl?) {
        pigData = feedItem?.run {
            when (previewConfig.type) {
                "live" -> PigData(feedItem, true)
                "main" -> PigData(feedItem, false)
                "trailer" -> trailer?.let {
                    PigData(feedItem, false, it)
                }
                else -> null
            }
        }

        if (visible) {
            if (findFragmentActivity()!!.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                PlayerFragment.getFragment(tag)?.let {
                    if (it.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        resumePlayback()
                        return
                    }
                }
                binding.item = playData
                if (!fullscreen) {
                    showCover()
                }
            }
        }
    }

    /**
     * Acts only while visible and resumed, and only for a live fragment whose current channel is
     * no longer in the new list. A replacement is searched by id first and then by lcn, and the
     * first match becomes the new tile. When neither matches, nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDmsChannelListUpdated(event: DmsChannelListUpdated) {
        val channelList = event.channels
        if (visible && resumed) {
            PlayerFragment.getFragment(tag)?.let {
                if (it.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    val currentChannel = if (it.playerState.isLive()) player.playback.currentChannel else null
                    if (currentChannel != null && !channelList.contains(currentChannel)) {
                        Logger.info("DMS channel list updated and current channel has changed")
                        channelList.firstOrNull { channel -> channel.id == currentChannel.id }?.let { newChannel ->
                            PictureInGraphic.setPlayData(this, newChannel.toFeedItem(context, 0, null)?.let { item -> createTileData(newChannel, item) })
                        } ?: channelList.firstOrNull { channel -> channel.lcn == currentChannel.lcn }?.let { newChannel ->
                            PictureInGraphic.setPlayData(this, newChannel.toFeedItem(context, 0, null)?.let { item -> createTileData(newChannel, item) })
                        }
                    }
                }
            }
        }
    }

    override fun observeErrors(playerErrorDataEvent: Event<PlayerErrorData>) {
        context.findFragmentActivity()?.let {
            handleErrorEvent(it, true, playerErrorDataEvent)
        }
    }

    override fun showDialog(
        context: FragmentActivity,
        code: Int,
        requestCode: Int,
        message: String?,
        ignoreUntilReboot: Boolean,
        showSettingsButton: Boolean,
    ) {
        // The error is shown inside the player fragment rather than as a dialog, and the cover is
        // put back over the stopped video.
        PlayerFragment.getFragment(tag)?.let {
            if (it.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                it.showError(code, requestCode, message)
                showCover()
            }
        }
    }

    override fun onPlayerError(activity: FragmentActivity, finish: Boolean, error: PlayerErrorData) =
        PlayerErrorHandlers.showErrorPopup(this, activity, finish, error)

    override fun createPopup(activity: FragmentActivity, title: Int, message: Int, arg: String?, showCancel: Boolean, finish: Boolean) =
        PlayerErrorHandlers.createPopup(activity, title, message, arg, showCancel, finish)

    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onPowerManagerInteractiveStateChangedEvent(event: PowerManagerInteractiveStateChangedEvent) {
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onChannelUpdateEvent(event: ChannelUpdateEvent) {
        throw NullPointerException()
    }

    /**
     * The enabled flag is true only between refreshPlayerState and removePlayerFragment, so the
     * fragment is re-added only while this view is actively hosting it.
     */
    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onPlayerFragmentReleased(event: PlayerFragmentReleasedEvent) {
        findFragmentActivity()?.supportFragmentManager?.let { fragmentManager ->
            if (fragmentCallbacks.enabled && fragmentManager.findFragmentByTag(tag) == null) {
                addPlayerFragment(fragmentManager)
            }
        }
    }

    /**
     * While shown, the cover fades out only when playback is set to run and the host is resumed;
     * otherwise it is shown. When not shown, the cover is hidden at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onPlayerStatePlayingEvent(event: PlayerStatePlayingEvent) {
        if (showPictureInGraphic) {
            if (event.playWhenReady && resumed) {
                setCoverVisible(true)
            } else {
                showCover()
            }
        } else {
            setCoverVisible(false)
        }
    }

    /**
     * liveStream chooses the LiveOrTimeshift start mode in resumePlayback, and a non-null trailer
     * makes the start use trailer playback data.
     */
    data class PigData(
        val feedItem: FeedItem,
        val liveStream: Boolean = false,
        val trailer: PlaybackUrl? = null,
    )
}
