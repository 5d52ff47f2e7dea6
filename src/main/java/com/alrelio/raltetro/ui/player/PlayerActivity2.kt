/*
 * Runs full-screen playback on the player owned by the application's view model, and ties it to
 * the controls view, the channel list, a media session, picture-in-picture and the first-run intro
 * overlays. onCreate binds the layout and attaches the player and view models. It builds a media
 * session and, when PiP is available, registers a mode listener, a player listener and a broadcast
 * receiver; onDestroy or disablePipInternal removes them again. Playback starts from the intent
 * extras through an observer on the login state, which onNewIntent re-observes. onPlayerChanged
 * relaunches the current item whenever playback moves between this device and a cast target.
 * onStop stops the player and onDestroy releases it and clears what the controls view holds.
 */
package com.alrelio.raltetro.ui.player

import app.analytics.Analytics
import app.analytics.PlaybackActionBuilder
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.text.Spannable
import android.text.SpannableString
import android.util.Rational
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toolbar as PlatformToolbar
import androidx.activity.viewModels
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.util.Consumer
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.getkeepsafe.taptargetview.TapTarget as LastTarget
import kotlin.jvm.internal.FunctionAdapter
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.login2.LoginStateManager
import app.player3.PlayerIntentObserver
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.transition.TransitionManager
import app.core.MainApplication
import app.guide.BaseActivity
import cast2.CastSessionManager as CastManager
import cast2.CastStateListener
import app.cast.MediaRouteMenu
import com.alrelio.raltetro.ui.channellist.ChannelListCloseListener
import com.alrelio.raltetro.ui.channellist.ChannelListFilterListener
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.gms.cast.framework.CastButtonFactory
import com.alrelio.raltetro.base.channel.ChannelListManager as ChannelFilter
import com.alrelio.raltetro.base.channel.ChannelRepository
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext as LocationContext
import com.alrelio.raltetro.ui.channellist.ChannelListView
import com.alrelio.raltetro.ui.home.HubsActivity
import com.alrelio.player.common.Player2 as Player
import com.alrelio.player.ui.PlayerControlsView
import app.common.EdgeToEdge as InsetsUtils
import com.alrelio.player.common.PlayerSwitchListener
import app.common.PrefsStore as Preferences
import app.pelmemex.WatchResumeType as ContinueWatchingAction
import app.pelmemex.PelmeMexPlaylist as ContinuousWatching
import core.DeviceUtils
import com.alrelio.raltetro.R
import core.ScreenUtils
import app.ui.binding.RelativeTileBinding as PlayerFullscreenBinding
import app.device2.SessionType as DeviceType
import devices.PipSupport
import events.PlayerAskFinishEvent
import events.PlayerClosePiPEvent
import app.common.ActivityHelper
import app.events.bindToLifecycle
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import mediasession.MediaSessionHolder
import mediasession.SessionConnector
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.player2.PlayerViewModel as PlaybackModel
import app.player2.PlayerData as PlaybackState
import app.player2.PlayerConfigFactory
import app.player2.PlayerErrorData as PlayerError
import app.player2.PlayerErrorHandler
import app.player2.PlayerErrorHandlers
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.player3.PlaybackViewModel as PlayerActivityViewModel
import com.alrelio.raltetro.R as PlayerUiR
import app.cast.CastLauncher
import app.feed10.ProgramDetailsFormatter
import app.feed10.PlayerErrorMapper
import app.feed10.PlaybackData
import app.feed10.RoundedBackgroundSpan
import app.service.AppSettings as NetworkMonitor
import services.ProgramMenu
import app.home.ServiceRegistry
import app.home.Event
import ui.ToastHelper as ToastUtils
import app.dialogs.pxToDp
import app.ui.units.ViewUtils

/**
 * Implements the callbacks of both controls views, the player-switch listener, the cast-state
 * listener and the error handler, so the controls, the player module and the cast code all call
 * back into this one activity.
 */
class PlayerActivity2 : BaseActivity(), PlayerControlsView.PlayerControlsCallback, PlayerControlsView2.Callback,
    PlayerSwitchListener, CastStateListener, PlayerErrorHandler {

    /**
     * Main-thread scope for work tied to the current intent, such as a start-over. onNewIntent
     * cancels it and replaces it with a fresh scope, and onDestroy cancels it, so a pending
     * relaunch for an old item never runs.
     */
    @JvmField var activityScope: CoroutineScope = MainScope()

    /**
     * The shared player comes from the application-wide view model. This activity attaches its
     * view, stops it and finally releases it in onDestroy, but does not construct it.
     */
    val player: Player = MainApplication.instance.playerViewModel.player

    /**
     * Holds the connector between the media session and the player; onDestroy detaches the player
     * from it.
     */
    private var mediaSessionHelper: MediaSessionHolder? = null
    /**
     * The session created in onCreate. It is kept apart from the shared
     * MediaSessionHolder.mediaSession, and only this one is activated, deactivated and released by
     * this activity.
     */
    private var ownMediaSession: MediaSessionCompat? = null

    /**
     * Restored from the saved instance state in onCreate and applied by setChannelListVisible on
     * every onResume.
     */
    private var channelListOpened: Boolean = false
    /**
     * Set at the first player switch and never cleared here. From then on observeErrors drops
     * error events, so a handoff's errors do not finish the activity.
     */
    private var handoffStarted: Boolean = false

    /**
     * Mirrors whether the controls show their tracks button. onCreateOptionsMenu reads it for the
     * tracks item.
     */
    private var tracksAvailable: Boolean = false

    lateinit var binding: PlayerFullscreenBinding

    private var pendingRequestCode: Int = 0
    /**
     * Created in onCreate. playerEventListener feeds it the item now playing, its resumeFlow
     * drives onBackToLiveClicked, and onDestroy destroys it.
     */
    lateinit var pelmeMex: ContinuousWatching

    /**
     * Keeps the PiP params refreshed each time the activity reaches STARTED; disablePipInternal
     * cancels it.
     */
    private var pipHintJob: Job? = null

    /**
     * Read once from PipSupport in onCreate and cleared by disablePipInternal. It gates the PiP
     * menu item, the PiP registrations and their removal in onDestroy, the system-bar mode and
     * openHomeIfLastTask.
     */
    private var pipAvailable: Boolean = false

    /**
     * Non-null while the PiP intro is showing, and until the user dismisses it. isControlsLocked,
     * updateSystemBars and onTracksButtonVisibilityChanged all read it.
     */
    private var introSequence: TapTargetView? = null
    /**
     * Set when a gesture intro sequence starts. Once it is non-null, showIntroOverlays never
     * builds another sequence in this activity instance.
     */
    private var introOverlay: TapTargetSequence? = null

    /**
     * The same view model the player comes from. The activity attaches to it in onCreate and
     * detaches in onDestroy.
     */
    @JvmField val playerViewModel: PlaybackModel = MainApplication.instance.playerViewModel

    /**
     * Built on first read, which is after the activity has a base context. Both the intro flags
     * and the PiP and debug settings are read through it.
     */
    private val preferencesHolder: Lazy<Preferences> = lazy { Preferences(this) }

    private val viewModel: PlayerActivityViewModel by viewModels()

    /**
     * Every property change of the player data refreshes the menu and tells pelmeMex which item is
     * playing. For live playback, a trailer or ended playback the item is null. For other playback
     * the state's location context is passed when property id 0 or 21 changed, and any other id
     * leaves the item as it was.
     */
    private val playerEventListener = object : Observable.OnPropertyChangedCallback() {

        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            // Posted to the UI thread so the menu can be invalidated whichever thread raised the
            // change.
            runOnUiThread { invalidateOptionsMenu() }
            // onCreate adds this callback only to playerViewModel.state, so the sender is that
            // PlaybackState.
            val state = sender as PlaybackState
            if (!player.isLive() && !state.isTrailer) {
                if (state.isPlaybackEnded) {
                    pelmeMex.updateCurrentItem(null)
                    return
                }
                // Example: onTimeBarRangeChanged raises id 29 for the HD flag, and that return
                // leaves pelmeMex's current item untouched.
                if (propertyId != 0 && propertyId != 21) {
                    return
                }
                pelmeMex.updateCurrentItem(playerViewModel.state.locationContext)
                return
            }
            pelmeMex.updateCurrentItem(null)
        }
    }

    /**
     * Keeps the controls hidden while in PiP. On leaving PiP the system bars are hidden again,
     * because the full-screen window comes back with them shown.
     */
    private val pipModeChangedListener = Consumer<PictureInPictureModeChangedInfo> { info ->
        setPipUiMode(info.isInPictureInPictureMode)
        if (!info.isInPictureInPictureMode) {
            updateSystemBars()
        }
    }

    /**
     * Each state change of the player rebuilds the PiP params, so the window's play or pause
     * action matches the new state. If the rebuild throws, PiP is turned off for the rest of this
     * activity.
     */
    private val pipPlayerListener: Player.PlayerListener = object : Player.PlayerListener {

        override fun onPlayerStateChanged(player: Player, previousState: Int, state: Int, info: Player.PlayerEvent?) {
            try {
                getDefaultPipParams()
            } catch (error: CancellationException) {
                // Rethrown so that cancellation is not swallowed by the generic catch below.
                throw error
            } catch (error: Exception) {
                timber.log.Timber.Forest.wtf(error, "Failed to update PiP params")
                disablePipInternal()
            }
        }
    }

    /**
     * Receives the broadcasts sent by the PiP window's remote actions built in
     * getDefaultPipParams. Control type 1 plays, 2 pauses, 3 seeks 10 000 ms back and 4 seeks 10
     * 000 ms forward. A missing extra reads as 0 and does nothing. Example: at position 65 000,
     * type 3 seeks to 55 000.
     */
    private val controlReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == pipControlBroadcastAction) {
                when (intent.getIntExtra(controlTypeExtra, 0)) {
                    1 -> player.play()
                    2 -> player.pause()
                    3 -> player.seekTo(player.getCurrentPosition() - 10000)
                    4 -> player.seekTo(player.getCurrentPosition() + 10000)
                }
            }
        }
    }

    /**
     * One handler for the delayed intro posts. onPrepareOptionsMenu clears its whole queue before
     * posting again, so only the latest request runs.
     */
    private val mainHandler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    /**
     * Starts at false and is re-observed in onStart and onNewIntent. The first delivery after each
     * re-observe is therefore false and shows nothing.
     */
    private val playbackControlsReloadLiveData: LiveData<Boolean> = MutableLiveData(false).distinctUntilChanged()

    /** Plays the intent's item once the login is complete; observed again for each new intent. */
    private val loginComplete = LoginStateManager.stateLiveData.map { LoginStateManager.isCompleteState(it) }.distinctUntilChanged()
    /**
     * onNewIntent removes this observer and adds it again, which makes LiveData deliver the
     * current login state to it once more for the new intent.
     */
    private val intentObserver = PlayerIntentObserver(this, 0)

    /**
     * Only a true value starts the gesture intro overlays.
     */
    private val playbackControlsDataObserver = Observer<Boolean> { visible ->
        if (visible) {
            showIntroOverlays()
        }
    }

    /**
     * Toggles favourite-channel filtering. Turning it on with no favourites shows a toast and
     * changes nothing. Turning it off always works. Example: filter off and an empty favourites
     * list gives the toast; filter on flips it off, restarts the controls' hide timer and
     * refreshes the list in full screen.
     */
    private val channelListFilterListener = object : ChannelListFilterListener {

        override fun onFilterClicked() {
            if (!ChannelFilter.isFavouriteFilterEnabled() && ChannelFilter.getFavouriteChannels().isEmpty()) {
                ToastUtils.showToast(this@PlayerActivity2, R.string.s_favourite_channels_no_fav_message_title, 1)
                return
            }
            ChannelFilter.setFavouriteChannelsFiltering(!ChannelFilter.isFavouriteFilterEnabled())
            controlsView?.resetHideTimer()
            channelListView?.channelListPresenter?.setFullscreen(true)
        }
    }

    /**
     * The list's close button hides it the same way back and dismiss requests do.
     */
    private val channelListCloseListener = object : ChannelListCloseListener {

        override fun onCloseClicked() {
            setChannelListVisible(false)
        }
    }

    /**
     * Added to each new player in onPlayerChanged and removed in onRemotePlayerDetached and
     * onDestroy. State 9 is reported as CAST_ERROR, with "category:code" as detail when info is a
     * PlaybackError and null otherwise. Example: category 2, code 14 gives "2:14".
     */
    private val playerErrorListener: Player.PlayerListener = object : Player.PlayerListener {

        override fun onPlayerStateChanged(player: Player, previousState: Int, state: Int, info: Player.PlayerEvent?) {
            if (state == 9) {
                val error = info as? Player.PlaybackError
                playerViewModel.reportError(
                    PlayerError.ErrorCode.CAST_ERROR,
                    if (error != null) "${error.category}:${error.code}" else null,
                    false
                )
            }
        }
    }

    // Suspends until the player has reached a stopped state
    suspend fun stopPlayer(reason: String) = suspendCancellableCoroutine<Unit> { continuation ->
        val state = player.state
        // States 0 and 7 count as stopped and resume at once. Otherwise the listener is added
        // before stop() is called, so a state change raised inside stop() still reaches it.
        if (state != 0 && state != 7) {
            val listener = object : Player.PlayerListener {

                override fun onPlayerStateChanged(player: Player, previousState: Int, state: Int, info: Player.PlayerEvent?) {
                    if (state == 0 || state == 7) {
                        player.removeListener(this)
                        // Ensures the continuation is resumed only while still active, never after
                        // it was cancelled or already resumed.
                        if (continuation.isActive) {
                            continuation.resume(Unit)
                        }
                    }
                }
            }
            // A cancelled stopPlayer removes its listener, so nothing is left attached to the
            // shared player.
            continuation.invokeOnCancellation { player.removeListener(listener) }
            player.addListener(listener)
            timber.log.Timber.Forest.i("Stopping Player: " + reason)
            player.stop()
        } else {
            continuation.resume(Unit)
        }
    }

    /**
     * Writes the flag that hasSeenIntro reads. The key is the name plus "-introOverlayShown", so
     * "playervolume" becomes "playervolume-introOverlayShown". apply() commits it asynchronously.
     */
    fun saveIntroShown(name: String) {
        val editor = preferencesHolder.value.sharedPreferences.edit()
        editor.putBoolean(name + "-introOverlayShown", true)
        editor.apply()
    }

    /**
     * Turns PiP off after a failure. It hides the menu item and the controls' PiP button, undoes
     * the three registrations onCreate made and stops the params job. Clearing pipAvailable first
     * is what makes onDestroy skip its own unregistering of the same receiver and listeners.
     */
    fun disablePipInternal() {
        pipAvailable = false
        invalidateOptionsMenu()
        controlsView?.let { PlayerControlsView.setViewVisible(it.pip, false) }
        removeOnPictureInPictureModeChangedListener(pipModeChangedListener)
        player.removeListener(pipPlayerListener)
        unregisterReceiver(controlReceiver)
        pipHintJob?.cancel()
    }

    /**
     * Opening hides the controls, scrolls the list to the current channel and moves
     * player_loading_guideline to the list's width. Closing moves the guideline back to 0.
     * Example: current channel at index 3 of 10 leads to setCurrentIndex(3), with the guideline at
     * channel_list_width_landscape pixels.
     */
    fun setChannelListVisible(open: Boolean) {
        var guidelineBegin = 0
        if (open) {
            controlsView?.updateControls(false, false)
        }
        channelListView?.let { channelListView ->
            val presenter = channelListView.channelListPresenter
            if (open) {
                presenter.currentChannel()?.let { currentChannel ->
                    val currentId = currentChannel.id
                    // Uses the cached channel list and loads it only when the repository has none.
                    val channels = ChannelRepository.channels ?: ChannelRepository.loadChannels()
                    // The loop keeps the last index whose id matches. If no channel matches it
                    // stays -1 and the list is not scrolled.
                    var currentChannelNumber = -1
                    for (index in 0 until channels.size) {
                        if (channels[index].id == currentId) {
                            currentChannelNumber = index
                        }
                    }
                    if (presenter.isViewAttached() && currentChannelNumber != -1) {
                        presenter.view?.setCurrentIndex(currentChannelNumber)
                    }
                }
            }
            if (presenter.isViewAttached()) {
                presenter.view?.setVisibility(open)
            }
        }
        if (open) {
            guidelineBegin = resources.getDimensionPixelSize(R.dimen.channel_list_width_landscape)
        }
        // Without a loading guideline only the list's visibility changes. The cast assumes the
        // guideline's parent is a ConstraintLayout.
        controlsView?.loadingGuideline?.let { controlsContainer ->
            val controlsLayout = controlsContainer.parent as ConstraintLayout
            // Started before the ConstraintSet is applied, so the guideline's move animates
            // instead of jumping.
            TransitionManager.beginDelayedTransition(controlsLayout, null)
            val constraintSet = ConstraintSet()
            constraintSet.clone(controlsLayout)
            constraintSet.setGuidelineBegin(PlayerUiR.id.player_loading_guideline, guidelineBegin)
            constraintSet.applyTo(controlsLayout)
        }
    }

    /**
     * Works only when setIsNearLiveEdge's lookup left a start-over location on the controls. The
     * player is stopped first, then the same item restarts in LastPosition mode with 0 elapsed.
     * The channel falls back to a lookup from the location.
     */
    override fun onRestartClicked() {
        val view = controlsView ?: return
        val startOverLocation = view.currentStartOverLocation ?: return
        val channel = playerViewModel.state.channel ?: ProgramDetailsFormatter.findChannelForItem(startOverLocation)
        // Runs in activityScope, so a new intent arriving during the stop cancels the restart.
        activityScope.launch {
            stopPlayer("starting over")
            PlayerActivity2.start(
                this@PlayerActivity2, channel, startOverLocation,
                PlaybackModel.StartMode.LastPosition, 0L, true, false
            )
        }
    }

    /**
     * Builds the gesture intros once per activity on non-touchscreen devices. Brightness is
     * centred at a quarter of the width, volume at three quarters, and the channel swipe at the
     * centre for live playback only. Each intro already seen is skipped, and with none left
     * nothing is shown.
     */
    fun showIntroOverlays() {
        if (introOverlay == null && !DeviceUtils.isTouchscreen(this)) {
            val displayWidth = ScreenUtils.getScreenWidth(windowManager)
            val displayHeight = ScreenUtils.getScreenHeight(windowManager)

            val overlays = ArrayList<TapTarget>()

            if (!hasSeenIntro("playerbrightness") || !hasSeenIntro("playervolume")) {
                val drawable: Drawable = ContextCompat.getDrawable(this, R.drawable.player_pan_vertical)!!
                val width = drawable.intrinsicWidth
                val height = drawable.intrinsicHeight
                drawable.bounds = Rect(0, 0, width, height)

                // The radius is half the drawable's diagonal, so the circle encloses the whole
                // icon. Example: 96×64 gives cX 48, cY 32 and radius √3328 ≈ 57.7 px before
                // pxToDp.
                val cX = width / 2
                val cY = height / 2
                val radius = sqrt(cX.toFloat().pow(2) + cY.toFloat().pow(2))

                if (!hasSeenIntro("playerbrightness")) {
                    // Example: on a 1920×1080 screen with cX 48 and cY 32 the bounds are Rect(432,
                    // 508, 528, 572), centred at (480, 540).
                    overlays.add(
                        TapTarget.forBounds(
                            Rect(displayWidth / 4 - cX, displayHeight / 2 - cY, displayWidth / 4 + cX, displayHeight / 2 + cY),
                            getString(R.string.s_update_brightness_introductory_message)
                        )
                            .id(brightnessIntroId.value)
                            .icon(drawable, true)
                            .targetRadius(pxToDp(radius).toInt())
                            .transparentTarget(true)
                            .outerCircleColor(R.color.color_bar1_background)
                            .targetCircleColor(android.R.color.white)
                            .titleTextColor(android.R.color.white)
                            .descriptionTextColor(android.R.color.white)
                            .cancelable(true)
                    )
                }

                if (!hasSeenIntro("playervolume")) {
                    overlays.add(
                        TapTarget.forBounds(
                            Rect(displayWidth * 3 / 4 - cX, displayHeight / 2 - cY, displayWidth * 3 / 4 + cX, displayHeight / 2 + cY),
                            getString(R.string.s_update_volume_introductory_message)
                        )
                            .id(volumeIntroId.value)
                            .icon(drawable, true)
                            .targetRadius(pxToDp(radius).toInt())
                            .transparentTarget(true)
                            .outerCircleColor(R.color.color_bar1_background)
                            .targetCircleColor(android.R.color.white)
                            .titleTextColor(android.R.color.white)
                            .descriptionTextColor(android.R.color.white)
                            .cancelable(true)
                    )
                }
            }

            // Only live playback offers the swipe-to-change-channel intro, and it uses its own
            // horizontal-swipe drawable and size.
            if (player.isLive() && !hasSeenIntro("channelswipe")) {
                val drawable: Drawable = ContextCompat.getDrawable(this, R.drawable.player_swipe_horizontal)!!
                val width = drawable.intrinsicWidth
                val height = drawable.intrinsicHeight
                drawable.bounds = Rect(0, 0, width, height)

                val cX = width / 2
                val cY = height / 2
                val radius = sqrt(cX.toFloat().pow(2) + cY.toFloat().pow(2))

                overlays.add(
                    TapTarget.forBounds(
                        Rect(displayWidth / 2 - cX, displayHeight / 2 - cY, displayWidth / 2 + cX, displayHeight / 2 + cY),
                        getString(R.string.s_change_channel_introductory_message)
                    )
                        .id(channelSwipeIntroId.value)
                        .icon(drawable, true)
                        .targetRadius(pxToDp(radius).toInt())
                        .transparentTarget(true)
                        .outerCircleColor(R.color.color_bar1_background)
                        .targetCircleColor(android.R.color.white)
                        .titleTextColor(android.R.color.white)
                        .descriptionTextColor(android.R.color.white)
                        .cancelable(true)
                )
            }

            // continueOnCancel lets a dismissed target move on to the next one. Each finished step
            // records its target by id through markIntroShown.
            if (overlays.isNotEmpty()) {
                val sequence = TapTargetSequence(this)
                    .targets(overlays)
                    .continueOnCancel(true)
                    .listener(object : TapTargetSequence.Listener {

                        override fun onSequenceFinish() {
                        }

                        override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) {
                            markIntroShown(lastTarget.id())
                        }

                        override fun onSequenceCanceled(lastTarget: TapTarget) {
                        }
                    })
                introOverlay = sequence
                sequence.start()
                // The first target is recorded as soon as the sequence starts. Later targets are
                // recorded only as their steps finish.
                markIntroShown(overlays.first().id())
            }
        }
    }

    /**
     * Points at the toolbar's PiP button with a radius of half its larger side. Example: a 120×96
     * view gives 60 px. Only a user dismissal clears introSequence, restores the menu, bars and
     * controls, and then queues the gesture intros 50 ms later.
     */
    fun showPipIntro(@SuppressLint("RestrictedApi") anchorView: ActionMenuItemView, drawable: Drawable) {
        val radius = max(anchorView.width, anchorView.height) / 2
        val target = TapTarget.forView(anchorView, getString(R.string.s_picture_in_picture_introductory_message))
            .icon(drawable)
            .transparentTarget(true)
            .outerCircleColor(R.color.color_bar1_background)
            .targetCircleColor(android.R.color.white)
            .titleTextColor(android.R.color.white)
            .descriptionTextColor(android.R.color.white)
            .targetRadius(pxToDp(radius.toFloat()).toInt())
            .cancelable(true)
        introSequence = TapTargetView.showFor(this, target, object : TapTargetView.Listener() {

            override fun onTargetDismissed(view: TapTargetView?, userInitiated: Boolean) {
                if (userInitiated) {
                    introSequence = null
                    invalidateOptionsMenu()
                    updateSystemBars()
                    controlsView?.updateControls(canShowTracks(), isControlsLocked())
                    mainHandler.value.postDelayed({ showIntroOverlays() }, 50L)
                }
            }
        })
    }

    /**
     * On a non-touchscreen device with PiP, while the PiP intro is unseen or showing, only the
     * navigation bar is hidden. Otherwise content draws behind the bars and both system bars are
     * hidden. In both cases a swipe brings the bars back only for a moment.
     */
    fun updateSystemBars() {
        if (pipAvailable && !DeviceUtils.isTouchscreen(this) && (!hasSeenIntro("pictureinpicture") || introSequence != null)) {
            val insetsController = WindowInsetsControllerCompat(window, window.decorView)
            insetsController.hide(WindowInsetsCompat.Type.navigationBars())
            insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            return
        }
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.hide(WindowInsetsCompat.Type.systemBars())
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    /**
     * Maps the generated target ids back to preference names; any other id is ignored. The ids
     * come from View.generateViewId and are not stable across processes, so only the names are
     * stored.
     */
    fun markIntroShown(id: Int) {
        when (id) {
            brightnessIntroId.value -> saveIntroShown("playerbrightness")
            volumeIntroId.value -> saveIntroShown("playervolume")
            channelSwipeIntroId.value -> saveIntroShown("channelswipe")
        }
    }

    /**
     * Uses pelmeMex's pending resume item, if any. A WATCH action starts the programme from its
     * start; any other action resumes from the last position. With no item this does nothing.
     */
    override fun onBackToLiveClicked() {
        val data = pelmeMex.resumeFlow.value
        if (data != null) {
            PlayerActivity2.start(this, null, data.location, if (data.action == ContinueWatchingAction.WATCH) PlaybackModel.StartMode.StartOfProgram else PlaybackModel.StartMode.LastPosition, null, false, false)
        }
    }

    /**
     * In PiP the controls switch to PiP mode, hide and are removed from layout entirely. Leaving
     * PiP switches the mode back and makes them visible again.
     */
    private fun setPipUiMode(inPip: Boolean) {
        val view = controlsView ?: return
        if (inPip) {
            view.setPipMode(true)
            view.setControlsVisibility(false, false, false, true)
            view.visibility = View.GONE
            return
        }
        view.setPipMode(false)
        ViewUtils.setVisible(view, true)
    }

    /**
     * Builds 16:9 params whose source rect is the player container's area in the window. From
     * Android S it adds auto-enter from the setting, which defaults to on. The params are applied
     * to the activity and also returned for enterPictureInPictureMode. It runs on each player
     * state change and each time the activity starts.
     */
    fun getDefaultPipParams(): PictureInPictureParams {
        val builder = PictureInPictureParams.Builder()
        builder.setAspectRatio(Rational(16, 9))

        val pipWindowOrigin = IntArray(2)
        val playerViewContainer = binding.playerViewContainer
        // Example: a container at window position (0, 120) sized 1080×608 gives Rect(0, 120, 1080,
        // 728).
        playerViewContainer.getLocationInWindow(pipWindowOrigin)
        builder.setSourceRectHint(
            Rect(
                pipWindowOrigin[0],
                pipWindowOrigin[1],
                playerViewContainer.width + pipWindowOrigin[0],
                playerViewContainer.height + pipWindowOrigin[1]
            )
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setAutoEnterEnabled(
                preferencesHolder.value.sharedPreferences.getBoolean(prefKeyAutomaticPictureInPictureEnabled, true)
            )
        }

        // A stream that cannot be seeked gets no actions. In player states 5 and 6 there are
        // three: back 10 s, a middle action, forward 10 s. In state 5 the middle action pauses
        // (type 2), in state 6 it plays (type 1). Any other state gets none.
        val actions: List<RemoteAction> =
            if (!playerViewModel.state.canSeekStream) {
                emptyList()
            } else {
                val state = player.state

                listOfNotNull(
                    if (state != 5 && state != 6) {
                        null
                    } else {
                        val title = getString(R.string.s_accessibility_playback_skip_backward)
                        RemoteAction(
                            Icon.createWithResource(this, R.drawable.ic_replay_10),
                            title,
                            title,
                            PendingIntent.getBroadcast(
                                this, 3, Intent(pipControlBroadcastAction).setPackage(packageName).putExtra(controlTypeExtra, 3), pipIntentFlags
                            )
                        )
                    },
                    when (state) {
                        5 -> {
                            val title = getString(R.string.s_accessibility_playback_pause)
                            RemoteAction(
                                Icon.createWithResource(this, R.drawable.lb_ic_pause),
                                title,
                                title,
                                PendingIntent.getBroadcast(
                                    this, 2, Intent(pipControlBroadcastAction).setPackage(packageName).putExtra(controlTypeExtra, 2), pipIntentFlags
                                )
                            )
                        }
                        6 -> {
                            val title = getString(R.string.s_accessibility_playback_play)
                            RemoteAction(
                                Icon.createWithResource(this, R.drawable.lb_ic_play_player),
                                title,
                                title,
                                PendingIntent.getBroadcast(
                                    this, 1, Intent(pipControlBroadcastAction).setPackage(packageName).putExtra(controlTypeExtra, 1), pipIntentFlags
                                )
                            )
                        }
                        else -> null
                    },
                    if (state != 5 && state != 6) {
                        null
                    } else {
                        val title = getString(R.string.s_accessibility_playback_skip_forward)
                        RemoteAction(
                            Icon.createWithResource(this, R.drawable.ic_forward_10),
                            title,
                            title,
                            PendingIntent.getBroadcast(
                                this, 4, Intent(pipControlBroadcastAction).setPackage(packageName).putExtra(controlTypeExtra, 4), pipIntentFlags
                            )
                        )
                    }
                )
            }

        // The list is replaced on every rebuild, so stale actions from an earlier state do not
        // remain.
        builder.setActions(actions)

        val params = builder.build()
        setPictureInPictureParams(params)
        return params
    }

    /**
     * Shows ProgramMenu for the view model's current item, and nothing when there is none. The
     * menu is refreshed when it is dismissed.
     */
    override fun onChannelListClicked() {
        val item = viewModel.currentItem.value ?: return
        val programMenu = ProgramMenu.getInstance(this)
        programMenu.show(this, item, onDismiss = { invalidateOptionsMenu() })
    }

    override fun onDisplayCardClicked() {
        backToLive()
    }

    /**
     * This button opens the channel list.
     */
    override fun onNextEpisodeClicked() {
        setChannelListVisible(true)
    }

    /**
     * Playback flagged to return to live does so instead of closing. Otherwise home is reopened if
     * this is the last activity, and the activity finishes.
     */
    override fun onPlaybackEnded() {
        if (playerViewModel.state.backToLiveOnComplete) {
            backToLive()
            return
        }
        openHomeIfLastTask()
        timber.log.Timber.Forest.i("Force finishing Player activity: playback complete")
        supportFinishAfterTransition()
    }

    /**
     * Only a real change is acted on. While the PiP intro is showing the menu is not invalidated;
     * the intro's dismissal does that instead.
     */
    override fun onTracksButtonVisibilityChanged(visible: Boolean) {
        if (visible != tracksAvailable) {
            tracksAvailable = visible
            if (introSequence == null) {
                invalidateOptionsMenu()
            }
        }
    }

    /**
     * True on non-touchscreen devices whenever the PiP intro is not showing.
     */
    override fun isControlsLocked(): Boolean {
        return introSequence == null && !DeviceUtils.isTouchscreen(this)
    }

    // Locked controls do not hide themselves; they show whenever the channel list does not.
    override fun canAutoHide(): Boolean = !isControlsLocked()

    /**
     * The controls stay hidden while the channel list is visible.
     */
    override fun shouldShowControls(): Boolean = canShowTracks()

    override fun onTrackSelected(type: Int, id: String, label: String) {
        invalidateOptionsMenu()
    }

    // Whenever the controls show or hide, system bars that a swipe brought back are hidden again.
    override fun onControlsHidden() {
        if (!isInPip) updateSystemBars()
    }

    /**
     * Only when zapping is allowed. The presenter is told the activity is attached; the backward
     * swipe calls onPlayerActivityDetached instead.
     */
    override fun onSwipeForward() {
        if (playerViewModel.state.canZap) {
            controlsView?.setControlsVisibility(false, true, false, true)
            channelListView?.channelListPresenter?.onPlayerActivityAttached(this)
        }
    }

    override fun onCustomAction(action: Int, stream: String?, stop: String?) {
        // The stream and stop values are stored before the action is set.
        playerViewModel.customActionStream = stream
        playerViewModel.customActionStop = stop
        playerViewModel.customAction = action
    }

    override fun canShowTracks(): Boolean {
        return channelListView?.visibility != View.VISIBLE
    }

    /**
     * The top of the range picks the badge: 720 up to but not including 2160 is HD, and 2160 or
     * more is 4K. Example: 1080 sets HD only, 2160 sets 4K only, 480 sets neither. Each flag
     * raises its property id (29 or 28) only when it changes.
     */
    override fun onTimeBarRangeChanged(minRange: Int, maxRange: Int) {
        val state = playerViewModel.state
        val isHd = 720 <= maxRange && maxRange < 2160
        if (isHd != state.resolutionHd) {
            state.resolutionHd = isHd
            state.notifyPropertyChanged(29)
        }

        val is4k = maxRange >= 2160
        if (is4k != state.resolution4k) {
            state.resolution4k = is4k
            state.notifyPropertyChanged(28)
        }
    }

    /**
     * Back first closes a visible channel list. Otherwise home is reopened if needed and the
     * activity finishes.
     */
    override fun onBackClicked() {
        if (channelListView?.visibility == View.VISIBLE) {
            setChannelListVisible(false)
            return
        }
        openHomeIfLastTask()
        timber.log.Timber.Forest.i("Force finishing Player activity: BACK pressed")
        finishAfterTransition()
    }

    /**
     * The controls switch to PiP mode before the window shrinks. If entering fails, the controls
     * are restored and PiP is turned off entirely.
     */
    override fun onDisplayModeChanged() {
        try {
            setPipUiMode(true)
            enterPictureInPictureMode(getDefaultPipParams())
            Analytics.logEvent(Analytics.ConsentAction.startPictureInPicture)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            timber.log.Timber.Forest.wtf(error, "Error while entering PIP")
            setPipUiMode(false)
            disablePipInternal()
        }
    }

    override fun onRemotePlayerDetached(localPlayer: Player, remotePlayer: Player) {
        remotePlayer.removeListener(playerErrorListener)
    }

    override fun onSwipeBackward() {
        if (playerViewModel.state.canZap) {
            controlsView?.setControlsVisibility(false, true, false, true)
            channelListView?.channelListPresenter?.onPlayerActivityDetached(this)
        }
    }

    /**
     * Remembers where the old player was and stops it, then points the controls at the new player
     * and replays the intent's item on it. Intent extras with playback data relaunch through
     * startPlayback. A location relaunches locally or on the remote device. Otherwise the
     * remembered or intent location restarts.
     */
    override fun onPlayerChanged(oldPlayer: Player, newPlayer: Player) {
        handoffStarted = true

        var startPositionHint: PlaybackModel.StartMode
        var startPositionHintLocationContext: LocationContext?
        var startPositionHintChannel: Channel?
        var startPositionHintElapsed: Long?

        if (oldPlayer.isRunning) {
            val playbackData = playerViewModel.state
            startPositionHintChannel = playbackData.channel
            if (oldPlayer.isLive()) {
                startPositionHintLocationContext =
                    controlsView?.epgMetadataUpdater?.currentMetadata?.payload as LocationContext?
                startPositionHint = PlaybackModel.StartMode.LiveOrTimeshift
                startPositionHintElapsed = if (playbackData.canSeekStream) {
                    max(0L, oldPlayer.getEndPosition() - oldPlayer.getStartPosition())
                } else {
                    null
                }
            } else if (playbackData.backToLiveOnComplete) {
                startPositionHintLocationContext = playbackData.locationContext
                startPositionHintElapsed = oldPlayer.getCurrentPosition()
                startPositionHint = PlaybackModel.StartMode.LastPosition
            } else {
                startPositionHintElapsed = oldPlayer.getCurrentPosition()
                startPositionHint = PlaybackModel.StartMode.LastPosition
                startPositionHintLocationContext = null
            }
            oldPlayer.stop()
        } else {
            startPositionHint = PlaybackModel.StartMode.LastPosition
            startPositionHintLocationContext = null
            startPositionHintChannel = null
            startPositionHintElapsed = null
        }

        newPlayer.addListener(playerErrorListener)
        // the controls follow a cast session's player, which reports the receiver's position, length and tracks; a
        // set-top box's player reports none (its tracks are not implemented), so with the box they keep this device's
        controlsView?.player = newPlayer.takeIf { it === playerViewModel.castManager.playerFor(DeviceType.Chromecast) } ?: player

        // Without extras nothing is relaunched, and the old player is already stopped.
        val intentBundle = intent?.extras ?: return

        if (intentBundle.containsKey(extraPlaybackData)) {
            val locationContext = intentBundle.getParcelable<LocationContext>(extraLocationContext)
            val playbackData = intentBundle.getParcelable<PlaybackData>(extraPlaybackData)
            val trailer = intentBundle.getBoolean(extraTrailer)
            PlayerActivity2.startPlayback(
                this, locationContext, playbackData, null, trailer, startPositionHintElapsed, true
            )
            return
        }

        if (intentBundle.containsKey(extraLocation)) {
            // Both extras are required here, and a missing one throws.
            val locationContext = intentBundle.getParcelable<LocationContext>(extraLocationContext)!!
            val location = intentBundle.getParcelable<Location>(extraLocation)!!
            val silentPayment = intentBundle.getBoolean(extraSilentPayment)
            val startPosition = startPositionHint
            val elapsed = startPositionHintElapsed

            val deviceType = CastManager.CastSessionHelper.currentSessionType(this)
            val analyticsContext = PlaybackActionBuilder()
            analyticsContext.setPlayerType(deviceType)
            analyticsContext.setFeedItemLocation(locationContext)
            Analytics.track(analyticsContext)

            when (deviceType) {
                DeviceType.Local -> {
                    // A local relaunch starts a fresh instance of this activity with the location
                    // and start mode in its extras. PiP players are told to close first.
                    val bundle = bundleOf(
                        extraLocationContext to locationContext,
                        extraLocation to location,
                        extraStartPosition to startPosition.name,
                        extraSilentPayment to silentPayment
                    )
                    val activityClass = PlayerActivity2.activityClass
                    EventBus.getDefault().post(PlayerClosePiPEvent("user is launching a new Player"))
                    // Dispatched on lifecycleScope, so it is dropped if the activity is destroyed
                    // before it runs.
                    lifecycleScope.launch(Dispatchers.Main) {
                        startActivity(Intent(this@PlayerActivity2, activityClass).putExtras(bundle))
                    }
                }
                DeviceType.Chromecast,
                DeviceType.Netbox,
                DeviceType.SamsungSmartview,
                DeviceType.LgConnectSdk -> {
                    // Remote devices start the item through CastLauncher, with
                    // launchOnRemoteDevice as its first callback and onRemoteLaunchFailed as its
                    // second.
                    CastLauncher.run(
                        this,
                        {
                            PlayerActivity2.launchOnRemoteDevice(
                                this@PlayerActivity2, locationContext, location, deviceType,
                                startPosition, elapsed, silentPayment
                            )
                        },
                        { PlayerActivity2.onRemoteLaunchFailed(this@PlayerActivity2, true) }
                    )
                }
            }
            return
        }

        // Reached when the old player was not running, or was on-demand without back-to-live. In
        // that case the intent's channel, location context and start-mode name are used, and the
        // elapsed hint is dropped.
        if (startPositionHintLocationContext == null) {
            val channel = intentBundle.getParcelable<Channel>(extraChannel)
            startPositionHintLocationContext = intentBundle.getParcelable(extraLocationContext)
            startPositionHintChannel = channel ?: ProgramDetailsFormatter.findChannelForItem(startPositionHintLocationContext)
            val positionName = intentBundle.getString(extraStartPosition)
            startPositionHint = if (positionName != null) {
                // valueOf throws IllegalArgumentException for a name that is not a StartMode.
                PlaybackModel.StartMode.valueOf(positionName)
            } else {
                PlaybackModel.StartMode.LastPosition
            }
            startPositionHintElapsed = null
        }

        // With no location from either source nothing is started.
        if (startPositionHintLocationContext == null) {
            timber.log.Timber.Forest.d("Location context is null")
            return
        }

        PlayerActivity2.start(
            this, startPositionHintChannel, startPositionHintLocationContext, startPositionHint,
            startPositionHintElapsed, true, false
        )
    }

    /**
     * The cast button's visibility may change. A device waiting to be connected is connected now
     * that the cast state has changed.
     */
    override fun onCastStateChanged() {
        invalidateOptionsMenu()
        val device = playerViewModel.pendingDevice
        if (device != null) {
            playerViewModel.connectTo(device)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity starts with the system bars shown and fitting. onStart's updateSystemBars
        // then switches to the immersive layout.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowInsetsControllerCompat(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())

        PlayerSwitchListener.register(this, this)
        bindToLifecycle()

        // binding must be set before anything reads controlsView or channelListView, because both
        // getters go through it.
        binding = DataBindingUtil.setContentView(this, R.layout.player_fullscreen, ServiceRegistry.registry)
        binding.lifecycleOwner = this
        binding.setPlayerViewModel(playerViewModel)
        binding.setPlaybackViewModel(viewModel)

        // The shared state is reset before the view model initialises and before this activity's
        // callback is added, so an earlier item's values do not trigger it.
        playerViewModel.state.reset()
        playerViewModel.initialize()
        playerViewModel.state.addOnPropertyChangedCallback(playerEventListener)
        playerViewModel.attach(this)
        PlayerErrorHandlers.observeErrorsOnLive(this, this)

        channelListOpened = savedInstanceState != null && savedInstanceState.getBoolean(stateChannelListOpened)

        // The player is attached before its view is added to the container below.
        player.attach(this, PlayerConfigFactory.createPlayerConfig(this), null, false)

        val sessionHolder = MediaSessionHolder()
        val mediaSession = MediaSessionCompat(applicationContext, MediaSessionHolder::class.java.simpleName, null, null)
        // With no media-button receiver, media buttons cannot restart the session once it is
        // inactive.
        mediaSession.setMediaButtonReceiver(null)
        MediaSessionHolder.mediaSession = mediaSession
        val connector = SessionConnector(mediaSession)
        sessionHolder.mediaSessionConnector = connector
        connector.setPlayer(player)
        mediaSessionHelper = sessionHolder
        ownMediaSession = mediaSession

        // The layout's controls root must be a PlayerControlsView2, or this throws.
        val controls = controlsView!!
        controls.player = playerViewModel.castManager.playerFor(DeviceType.Chromecast) ?: player // a cast session's, when one plays
        controls.displaySubtitleFormat =
            preferencesHolder.value.sharedPreferences.getBoolean(prefKeyDebugDisplaySubtitlesFormat, false)
        controls.callback = this
        controls.callbackExt = this
        controls.viewModel = playerViewModel
        // Root locale makes the uppercase text the same on every device locale.
        val liveText = SpannableString(getString(R.string.s_location_type_live).uppercase(Locale.ROOT))
        liveText.setSpan(
            RoundedBackgroundSpan(this, R.style.LocationTypeRoundedStyle_LivePlayer),
            0,
            liveText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        controls.setLiveIndicatorText(liveText)

        val toolbar = findViewById<Toolbar>(R.id.player_controls_top_bar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // The top bar, the extra buttons and the bottom bar are padded by the system insets, so
        // they stay clear of the bars and cutouts once content draws behind them.
        InsetsUtils.applyInsets(
            toolbar,
            action = { view, insets -> view.updatePadding(left = insets.left, top = insets.top, right = insets.right) }
        )
        InsetsUtils.applyInsets(
            findViewById(R.id.player_controls_buttons_extra),
            action = { view, insets -> view.updatePadding(right = insets.right) }
        )
        InsetsUtils.applyInsets(
            findViewById(R.id.player_controls_bottom_bar),
            action = { view, insets ->
                view.updatePadding(left = insets.left, right = insets.right, bottom = insets.bottom)
            }
        )

        // The container is emptied first, so it holds only this player's view.
        binding.playerViewContainer.removeAllViews()
        player.addViewToRoot(binding.playerViewContainer)

        // An instance recreated while already in PiP starts with its controls hidden.
        setPipUiMode(isInPip)

        pelmeMex = ContinuousWatching(this)
        // Both flows are collected on lifecycleScope and stop when the activity is destroyed.
        lifecycleScope.launch {
            pelmeMex.playlistFlow.collect(PelmeMexCollector<Any>(this@PlayerActivity2))
        }
        lifecycleScope.launch {
            pelmeMex.resumeFlow.collect(ControlsStateCollector<Any>(this@PlayerActivity2))
        }

        pipAvailable = PipSupport.isAvailable(this)
        if (pipAvailable) {
            addOnPictureInPictureModeChangedListener(pipModeChangedListener)
            player.addListener(pipPlayerListener)
            ContextCompat.registerReceiver(
                this, controlReceiver, IntentFilter(pipControlBroadcastAction), ContextCompat.RECEIVER_NOT_EXPORTED
            )

            // Refreshes the PiP params on every move to STARTED. The direct call below sets them
            // once right away.
            pipHintJob = lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    try {
                        getDefaultPipParams()
                    } catch (error: CancellationException) {
                        throw error
                    } catch (error: Exception) {
                        timber.log.Timber.Forest.wtf(error, "Failed to update PiP params")
                        disablePipInternal()
                    }
                }
            }
            try {
                getDefaultPipParams()
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                timber.log.Timber.Forest.wtf(error, "Failed to update PiP params")
                disablePipInternal()
            }
        }

        // The menu follows the current item, and a channel event refreshes the list in full
        // screen.
        viewModel.currentItem.observe(this) { invalidateOptionsMenu() }
        viewModel.channelEvent.observe(this) { channelListView?.channelListPresenter?.setFullscreen(true) }
        // Playback starts from the intent's extras once the login state is complete.
        loginComplete.observe(this, intentObserver)
        ActivityHelper.onActivityCreated(this)
        // The result is OK unless something sets another before finishing.
        setResult(Activity.RESULT_OK, Intent())
    }

    /**
     * The cast button shows only when a receiver id is configured and the current network is Wi-Fi
     * or Ethernet; no network info hides it. Tracks follows the controls, PiP follows
     * availability, and the hide-controls item appears only on touchscreens.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        menuInflater.inflate(R.menu.menu_player, menu)

        val item = CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item)
        MediaRouteMenu.configure(item)
        val castReceiver = getString(R.string.cast_receiver_prod)
        var castVisible = false
        if (castReceiver.length != 0) {
            val network = NetworkMonitor.networkInfo.value
            if (network != null) {
                castVisible = listOf(NetworkMonitor.NetworkType.WIFI, NetworkMonitor.NetworkType.ETHERNET).contains(network.type)
            }
        }
        item.isVisible = castVisible

        menu.findItem(R.id.tracks)?.isVisible = tracksAvailable
        menu.findItem(R.id.pip)?.isVisible = pipAvailable
        menu.findItem(R.id.hide_controls)?.isVisible = DeviceUtils.isTouchscreen(this)

        return true
    }

    /**
     * Teardown goes from the outside inward. It cancels the intent scope, undoes PiP registrations
     * if they are still active, and detaches from the view model. It stops listening to a
     * connected remote player, removes every player listener before releasing the player, and
     * clears the controls' references. Finally it releases the media session, the list and the
     * binding.
     */
    override fun onDestroy() {
        activityScope.cancel()

        if (pipAvailable) {
            unregisterReceiver(controlReceiver)
            removeOnPictureInPictureModeChangedListener(pipModeChangedListener)
            player.removeListener(pipPlayerListener)
        }

        pelmeMex.destroy()

        playerViewModel.state.removeOnPropertyChangedCallback(playerEventListener)
        playerViewModel.detach(this)

        // Stop listening to the remote player while a cast session is connected
        val castManager = playerViewModel.castManager
        // The remote player only carries the error listener while a cast session is connected.
        if (castManager.castContext?.sessionManager?.currentCastSession?.isConnected == true) {
            castManager.getRemotePlayer()?.removeListener(playerErrorListener)
        }

        playerViewModel.endSession()
        // Drops any listener still on the shared player before it is released.
        player.removeAllListeners()
        player.release()

        controlsView?.let { playerControlsView ->
            playerControlsView.epgMetadataUpdater?.release()
            playerControlsView.epgMetadataUpdater = null
            playerControlsView.metadataJob?.cancel()
            playerControlsView.player = null
            playerControlsView.callback = null
            playerControlsView.callbackExt = null
            playerControlsView.viewModel = null
        }
        playerViewModel.host = null

        mediaSessionHelper?.let {
            it.mediaSessionConnector.setPlayer(null)
            // Only the media session this activity created in onCreate is released. The shared
            // one may already belong to a newer player.
            ownMediaSession?.release()
        }
        mediaSessionHelper = null
        ownMediaSession = null

        channelListView?.destroy()

        // The binding is unbound last, after everything that reads views through it.
        binding.lifecycleOwner = null
        binding.setPlayerViewModel(null)
        binding.unbind()

        super.onDestroy()
    }

    /**
     * Replaces the intent, cancels work tied to the old one and starts a fresh scope. It drops the
     * old programme updater, reloads the view model and re-observes the login state so playback
     * starts for the new intent.
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        setIntent(intent)

        activityScope.cancel()

        activityScope = MainScope()
        // The previous item's programme updater goes with it (as on a start-over): it would title the new item with its guide.
        controlsView?.epgMetadataUpdater?.release()
        controlsView?.epgMetadataUpdater = null

        viewModel.reload()
        loginComplete.removeObserver(intentObserver)
        loginComplete.observe(this, intentObserver)

        playbackControlsReloadLiveData.removeObserver(playbackControlsDataObserver)
        playbackControlsReloadLiveData.observe(this, playbackControlsDataObserver)
    }

    /**
     * Tracks turns auto-hide off and opens the dialog. Display mode toggles on the controls'
     * current player. PiP goes through the controls' callback, which is this activity's
     * onDisplayModeChanged. Hide-controls hides them all.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.tracks -> {
                controlsView?.let {
                    it.setAutoHide(false)
                    it.showTrackDialog()
                }
            }
            R.id.display_mode -> {
                controlsView?.player?.toggleDisplayMode()
            }
            R.id.pip -> {
                controlsView?.callback?.onDisplayModeChanged()
            }
            R.id.hide_controls -> {
                controlsView?.setControlsVisibility(false, false, false, false)
            }
            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }

    /**
     * Delivered on the main thread in posting order. Any request from elsewhere to finish the
     * player ends this instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onPlayerAskFinishEvent(event: PlayerAskFinishEvent) {
        timber.log.Timber.Forest.i("Force finishing Player activity: ${event.reason}")
        finishAfterTransition()
    }

    /**
     * Only an instance that is in PiP finishes on this event. This includes the one posted by
     * onPlayerChanged before a new local launch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onPlayerClosePiPEvent(event: PlayerClosePiPEvent) {
        if (isInPip) {
            timber.log.Timber.Forest.i("Force finishing PiP activity: ${event.reason}")
            finish()
        }
    }

    /**
     * Each menu preparation cancels earlier delayed posts and schedules one new attempt 50 ms
     * later, once the toolbar has laid out its item views. The PiP intro is marked seen before it
     * shows, so it appears only once. It needs the item's view to be in the toolbar itself;
     * otherwise the gesture intros are tried instead.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val result = super.onPrepareOptionsMenu(menu)

        mainHandler.value.removeCallbacksAndMessages(null)

        if (pipAvailable) {
            mainHandler.value.postDelayed({
                val pipItem = menu.findItem(R.id.pip)
                val pipView = findViewById<View>(R.id.pip)
                val pipIcon = pipItem?.icon
                if (!hasSeenIntro("pictureinpicture") && pipView is ActionMenuItemView && pipIcon != null) {
                    saveIntroShown("pictureinpicture")
                    showPipIntro(pipView, pipIcon)
                } else {
                    showIntroOverlays()
                }
            }, 50L)
            return result
        }

        mainHandler.value.postDelayed({ showIntroOverlays() }, 50L)
        return result
    }

    override fun onResume() {
        super.onResume()

        // The open state restored in onCreate is reapplied on every resume.
        setChannelListVisible(channelListOpened)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The list's visibility is saved, not channelListOpened, so a rotation keeps what the user
        // sees.
        outState.putBoolean(stateChannelListOpened, channelListView?.visibility == View.VISIBLE)
    }

    /**
     * Re-hides the bars outside PiP and refreshes the controls. It activates the media session and
     * binds the channel list's presenter and buttons to this player.
     */
    override fun onStart() {
        super.onStart()

        if (!isInPip) {
            updateSystemBars()
        }

        controlsView?.updateControls(canShowTracks(), false)

        if (mediaSessionHelper != null) {
            ownMediaSession?.isActive = true
        }

        channelListView?.let { view ->
            view.channelListPresenter.bindPlayer(playerViewModel)
            view.setChannelListFilterOnClickListener(channelListFilterListener)
            view.setChannelListCloseOnClickListener(channelListCloseListener)
        }

        playbackControlsReloadLiveData.removeObserver(playbackControlsDataObserver)
        playbackControlsReloadLiveData.observe(this, playbackControlsDataObserver)
    }

    /**
     * Playback stops whenever the activity is no longer started, for example when the task goes to
     * the background or the PiP window is closed. The system bars are restored for as long as the
     * window is hidden.
     */
    override fun onStop() {
        super.onStop()

        timber.log.Timber.Forest.i("Stopping Player: activity is no longer started")
        player.stop()

        if (mediaSessionHelper != null) {
            ownMediaSession?.isActive = false
        }

        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowInsetsControllerCompat(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
    }

    /**
     * Focus returning from a dialog or menu brings the bars back, so they are hidden again outside
     * PiP.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasFocus && !isInPip) {
            updateSystemBars()
        }
    }

    override fun observeErrors(playerErrorDataEvent: Event<PlayerError>) {
        if (handoffStarted) {
            return
        }
        // Before any player switch, an error finishes the activity through the shared handlers.
        PlayerErrorHandlers.finishOnError(this, this, playerErrorDataEvent)
    }

    override fun onPlayerError(activity: FragmentActivity, finish: Boolean, error: PlayerError) =
        PlayerErrorHandlers.showErrorPopup(this, activity, finish, error)

    override fun createPopup(activity: FragmentActivity, title: Int, message: Int, arg: String?, showCancel: Boolean, finish: Boolean) =
        PlayerErrorHandlers.createPopup(activity, title, message, arg, showCancel, finish)

    override fun showDialog(activity: FragmentActivity, title: Int, message: Int, arg: String?, showCancel: Boolean, finish: Boolean) {
        createPopup(activity, title, message, arg, showCancel, finish).show()
    }

    /**
     * Runs only on touchscreens while the controls are hidden. After 500 ms it announces that a
     * double tap shows the controls; a shown controls view or a non-touchscreen device returns
     * early.
     */
    override fun onSingleTap() {
        val view = controlsView
        if (view != null && view.controlsShown || !DeviceUtils.isTouchscreen(this)) {
            return
        }
        val string = getString(
            R.string.s_accessibility_double_tap_to_action,
            getString(R.string.s_accessibility_playback_show_controls)
        )
        val playerViewContainer = binding.playerViewContainer
        playerViewContainer.postDelayed({ playerViewContainer.announceForAccessibility(string) }, 500L)
    }

    /**
     * Live playback seeks to the end minus the live offset and plays. Example: end 3 600 000 and
     * offset 30 000 seek to 3 570 000. On-demand playback reopens the state's channel, and does
     * nothing without one.
     */
    fun backToLive() {
        if (player.isLive()) {
            player.seekTo(player.getEndPosition() - player.getLiveOffset())
            player.play()
            return
        }
        val channel = playerViewModel.state.channel ?: return
        ChannelRepository.openChannel(this, channel, true)
    }

    // Reopens the home screen when the player is the only activity left
    fun openHomeIfLastTask() {
        // Runs only when PiP is available. Activities are summed over all of the app's tasks.
        // Example: the player alone gives 1 and starts the home screen in a cleared new task; the
        // player above home gives 2 and nothing happens.
        if (pipAvailable) {
            val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            var numActivities = 0
            for (task in activityManager.appTasks) {
                numActivities += task.taskInfo.numActivities
            }
            if (numActivities <= 1) {
                val intent = Intent(this, HubsActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
        }
    }

    override fun onPlaybackError(error: Player.PlaybackError?) {
        if (error != null) {
            // The player's own mapping gives a category and a message, and PlayerErrorMapper turns
            // the category into the error type reported.
            val details = player.mapError(error.category, error.code)
            val category = details.first
            val message = details.second
            playerViewModel.reportError(with(PlayerErrorMapper) { category.mapErrorType() }, message, false)
        }
    }

    /**
     * Null when the binding's list view is not a ChannelListView, and every caller then skips the
     * list.
     */
    val channelListView: ChannelListView?
        get() = binding.channelList as? ChannelListView

    override fun onChannelListDismissRequested() {
        if (channelListView?.visibility == View.VISIBLE) {
            setChannelListVisible(false)
        }
    }

    /**
     * Null unless the controls root is a PlayerControlsView2. onCreate is the only place that
     * requires it.
     */
    val controlsView: PlayerControlsView2?
        get() = binding.playerControls.root as? PlayerControlsView2

    /**
     * Always false below Android O.
     */
    val isInPip: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode

    fun hasSeenIntro(name: String): Boolean =
        preferencesHolder.value.sharedPreferences.getBoolean(name + "-introOverlayShown", false)

    /**
     * Forwards an intro target's id to markIntroShown.
     */
    class LastTargetHandler(
        private val activity: PlayerActivity2
    ) {

        fun onLastTargetChanged(lastTarget: LastTarget) {
            activity.handleLastTarget(lastTarget.index)
        }
    }

    /**
     * Wraps a lambda as an Observer. Two adapters around the same lambda are equal and share a
     * hash code, so lookups by equals treat either one as the same observer.
     */
    class ObserverAdapter(
        private val consumer: (Any?) -> Unit
    ) : Observer<Any?>, FunctionAdapter {

        override fun getFunctionDelegate(): Function<*> = consumer

        override fun onChanged(o: Any?) {
            consumer(o)
        }

        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter
                    && consumer == other.functionDelegate
        }

        override fun hashCode(): Int = consumer.hashCode()
    }

    class Launcher : PlayerLauncher(PlayerActivity2::class.java)

    companion object : PlayerLauncher(PlayerActivity2::class.java) {
        @JvmField
        val launcher = Launcher()
        // Ids of the intro overlays, used to remember which ones were shown
        private val brightnessIntroId: Lazy<Int> = lazy { View.generateViewId() }
        /**
         * Each id is generated the first time it is read and is unique among view ids only within
         * the current process.
         */
        private val volumeIntroId: Lazy<Int> = lazy { View.generateViewId() }
        private val channelSwipeIntroId: Lazy<Int> = lazy { View.generateViewId() }
    }
}

/**
 * Intent extra keys read by onPlayerChanged and written for local relaunches. The start position
 * holds a StartMode name and is parsed with valueOf.
 */
private const val extraStartPosition = "com.alrelio.raltetro.ui.player.start_position"
private const val extraChannel = "com.alrelio.raltetro.ui.player.channel"
private const val extraLocationContext = "com.alrelio.raltetro.ui.player.location_context"
private const val extraPlaybackData = "com.alrelio.raltetro.ui.player.playback_data"
private const val extraTrailer = "com.alrelio.raltetro.ui.player.trailer"
private const val extraLocation = "com.alrelio.raltetro.ui.player.location"
private const val extraSilentPayment = "com.alrelio.raltetro.ui.player.silent_payment"
private const val stateChannelListOpened = "state_channel_list_opened"

/**
 * Defaults to on when unset; it is read only on Android S and later.
 */
private const val prefKeyAutomaticPictureInPictureEnabled = "pref_key_automatic_picture_in_picture_enabled"
private const val prefKeyDebugDisplaySubtitlesFormat = "pref_key_debug_display_subtitles_format"

/**
 * The same action is used for the PendingIntents and the receiver's filter, so both must match.
 */
private const val pipControlBroadcastAction = "broadcast_control"
private const val controlTypeExtra = "control_type"

/**
 * Android 12 and later require an explicit mutability flag on PendingIntents. UPDATE_CURRENT keeps
 * the extras of a rebuilt action current.
 */
private const val pipIntentFlags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT

// The fullscreen binding's views under the names the activity reads them by.
internal val PlayerFullscreenBinding.playerViewContainer get() = rootLayout
internal val PlayerFullscreenBinding.channelList get() = contentView
internal val PlayerFullscreenBinding.playerControls get() = controlButtons

// The intro step's target id, and the step it ends, under the names the handler reads them by.
private val LastTarget.index: Int get() = id()
private fun PlayerActivity2.handleLastTarget(id: Int) = markIntroShown(id)
