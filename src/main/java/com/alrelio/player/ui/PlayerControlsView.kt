/*
 * Shows player controls over a Player2 that it listens to, and handles touch gestures on itself.
 * Setting player registers this view as a listener. Player callbacks, mostly onPlayerStateChanged,
 * then switch the buttons, spinner, seek bar and tracks button, and start or stop the progress
 * refreshes that copy positions from progressHelper into seekBar and the time labels. Touches go
 * through four recognizers named by tag, and their results reach gestureActionListener. Every
 * change of control visibility passes through setControlsVisibility, which owns the 3000 ms
 * auto-hide timer. View fields stay null until findViews runs on inflate.
 */
package com.alrelio.player.ui

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.text.Spannable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import app.bridge.ActionHandler
import app.ui.clicks.findFragmentActivity
import com.alrelio.player.common.Player2
import app.content.ClickHandler
import app.resources2.ActionDispatcher
import it.sephiroth.android.library.uigestures.UIGestureRecognizer as b_2
import it.sephiroth.android.library.uigestures.UIGestureRecognizerDelegate as c_2
import it.sephiroth.android.library.uigestures.UIPanGestureRecognizer as d_2
import it.sephiroth.android.library.uigestures.UISwipeGestureRecognizer as e_2
import it.sephiroth.android.library.uigestures.UITapGestureRecognizer as f_2
import app.events.Logger2 as Logger
import devices.PipSupport
import app.resources3.DrawableIds
import com.alrelio.raltetro.R
import app.resources3.StringResources
import app.resources3.TimeBarScrubListener
import app.resources3.TrackSelectionDialog
import app.volume.LevelController
import app.volume.ScreenBrightnessController
import app.volume.VolumeController
import java.util.Formatter
import java.util.Locale
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.math.abs

@SuppressLint("SetTextI18n")
open class PlayerControlsView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), Player2.PlayerListener {

  /**
   * Calls updateProgress once each time it is posted and does not post itself again, so each
   * repeat needs another scheduleProgressUpdate(true).
   */
  private val progressUpdateRunnable = Runnable { updateProgress() }
  /**
   * Posted 3000 ms after the controls are shown. It passes pipMode as immediate, so while pipMode
   * is true the bars switch visibility at once instead of fading.
   */
  private val hideControlsRunnable = Runnable { setControlsVisibility(false, animate = true, true, pipMode) }

  var topBar: View? = null
  var tracks: ImageView? = null

  var bottomBar: View? = null
  var buttons: View? = null

  var playPause: ImageView? = null
  var skipTimePrevious: ImageView? = null
  var skipTimeNext: ImageView? = null

  var loadingGuideline: Guideline? = null
  var loading: ProgressBar? = null

  private val tracksSelectionCallback = ActionDispatcher(2, this)
  private val tracksSelectionListener = ActionHandler(1, this)

  var buffer: TextView? = null
  var currentTime: TextView? = null
  var totalTime: TextView? = null
  var liveIndicator: TextView? = null

  var seekBar: DefaultTimeBar? = null
  /**
   * Last bucket reported to onLiveStateChanged. The value -1 matches none of 0, 1 or 2, so the
   * first updateTimeLabels call always reports.
   */
  private var liveEdgeState: Int = -1

  /**
   * Shared output buffer for formatTime and formatWallClockTime. Each call clears it first and
   * returns a String copy, so later calls leave earlier results unchanged.
   */
  private val timeBuilder = StringBuilder()
  private val timeFormatterBuilder = Formatter(timeBuilder, Locale.getDefault())

  /**
   * Shared delegate of all recognizers, and the list that onTouchEvent feeds each event to.
   */
  private val gestureManager = c_2()

  /**
   * Master switch for auto-hide, read from the allowAutoHide XML attribute (default true) or set
   * through setAutoHide. A caller's allowAutoHide argument can only narrow it.
   */
  private var allowAutoHide = true

  var callback: PlayerControlsCallback? = null
  var progressHelper: Player2.ProgressHelper? = null

  /**
   * Holds the last requested visibility and is set before any fade ends. isShown returns it.
   */
  var controlsShown = false

  private var gestureController: LevelController? = null
  /**
   * Set from outside. In the state 5 and 6 branches it decides whether the playback buttons show
   * and whether the seek bar is enabled.
   */
  var canSeekStream = false
  /**
   * True from scrub start to scrub stop. While it is set, scheduleProgressUpdate does nothing, so
   * the labels keep showing the drag position.
   */
  private var scrubbing = false
  var pip: View? = null

  var displaySubtitleFormat = false
  var displayMode: View? = null
  /**
   * Changed only by setPipMode. It makes timed hides immediate and stops the track dialog from
   * reopening after a configuration change.
   */
  private var pipMode = false

  var player: Player2? = null
    set(value) {
      // Moves the listener registration from the old player to the new one, so only one player
      // drives this view.
      field?.removeListener(this)
      field = value
      if (value != null) {
        progressHelper = value.progressHelper()
        value.addListener(this)
      }
    }

  /**
   * False when no fragment activity hosts this view, as well as when no "tracks_dialog" fragment
   * exists.
   */
  val tracksDialogIsShown: Boolean get() = getTrackDialogFragment() != null

  init {
    // Both tap recognizers share one timeout, so single and double taps measure the same window.
    val tapTimeout = b_2.DEFAULT_TAP_TIMEOUT

    val doubleTap = f_2(context)
    doubleTap.tag = "double-tap"
    doubleTap.tapsRequired = 2
    doubleTap.tapTimeout = tapTimeout
    doubleTap.actionListener = ::gestureActionListener
    doubleTap.delegate = gestureManager
    val recognizers = gestureManager.recognizers
    recognizers.add(doubleTap)

    val singleTap = f_2(context)
    singleTap.tapsRequired = 1
    singleTap.tapTimeout = tapTimeout
    singleTap.tag = "single-tap"
    singleTap.actionListener = ::gestureActionListener
    // The single tap is linked to the double tap recognizer
    singleTap.requireFailureOf?.failureDependents?.remove(singleTap)
    singleTap.requireFailureOf = doubleTap
    singleTap.delegate = gestureManager
    recognizers.add(singleTap)

    val swipe = e_2(context)
    swipe.tag = "swipe"
    swipe.direction = 6
    // The view keeps receiving touches while a swipe is tracked. The pan recognizer is set up the
    // same way.
    swipe.cancelsTouchesInView = false
    swipe.actionListener = ::gestureActionListener
    swipe.delegate = gestureManager
    recognizers.add(swipe)

    val pan: b_2 = d_2(context)
    pan.tag = "pan"
    pan.cancelsTouchesInView = false
    pan.actionListener = ::gestureActionListener
    // The pan is linked to the swipe recognizer
    pan.requireFailureOf?.failureDependents?.remove(pan)
    // The pan reports only after the swipe fails, so one drag does not trigger both.
    pan.requireFailureOf = swipe
    pan.delegate = gestureManager
    recognizers.add(pan)

    // Without attributes, allowAutoHide keeps its default of true.
    if (attrs != null) {
      val array = context.obtainStyledAttributes(attrs, R.styleable.PlayerControlsView, 0, 0)
      try {
        allowAutoHide = array.getBoolean(R.styleable.PlayerControlsView_allowAutoHide, true)
      } finally {
        // Recycling in finally returns the TypedArray even if reading it throws.
        array.recycle()
      }
    }
  }

  private val seekBarListener = object : TimeBarScrubListener {
    override fun onScrubStart(bar: DefaultTimeBar, position: Long) {
      scrubbing = true
      // Shows the controls and restarts the hide timer on every start and move, so they stay up
      // during a drag that pauses.
      setControlsVisibility(true, true, true, false)
      updateTimeLabels(position)
    }

    override fun onScrubMove(bar: DefaultTimeBar, position: Long) {
      setControlsVisibility(true, true, true, false)
      updateTimeLabels(position)
    }

    override fun onScrubStop(bar: DefaultTimeBar, position: Long, canceled: Boolean) {
      val player = player
      // A canceled scrub does not seek. Otherwise the bar position is mapped through
      // progressHelper, and 0 is used when there is no helper.
      if (player != null && !canceled) {
        player.seekTo(progressHelper?.seekPositionFor(position, false) ?: 0L)
      }
      scrubbing = false
      // scrubbing is cleared before this call because scheduleProgressUpdate skips while it is
      // set. The call then refreshes and posts one more update after 1000 ms.
      scheduleProgressUpdate(true)
    }
  }

  final override fun onFinishInflate() {
    super.onFinishInflate()
    // The view fields are looked up once, here, after the children are inflated.
    findViews()
  }

  final override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    val player = player
    // Replays the player's current state, with playWhenReady 0 and no error, so a view attached
    // after the player started shows matching controls.
    if (player != null) onPlayerStateChanged(player, 0, player.state, null)
    scheduleProgressUpdate(false)
  }

  fun cancelProgressUpdate() {
    removeCallbacks(progressUpdateRunnable)
  }

  /**
   * Does nothing while scrubbing or detached. Otherwise it drops any pending refresh and updates
   * at once. With immediate true it also posts one more refresh after 1000 ms; with false that
   * single update is all.
   */
  fun scheduleProgressUpdate(immediate: Boolean) {
    if (!scrubbing && isAttachedToWindow) {
      val runnable = progressUpdateRunnable
      removeCallbacks(runnable)
      updateProgress()
      if (immediate) {
        postDelayed(runnable, 1000)
      }
    }
  }

  fun updateProgress() {
    // Calls requestPosition(-1) on the helper before reading it. Every value falls back to 0 when
    // there is no helper, and nothing at all changes without a seek bar.
    progressHelper?.requestPosition(-1L)

    val timeBar = seekBar
    if (timeBar != null) {
      timeBar.setDuration(progressHelper?.duration ?: 0L)
      timeBar.setPosition(progressHelper?.position ?: 0L)
      val bufferedPosition = progressHelper?.bufferEnd ?: 0L
      val liveEdgePosition = progressHelper?.liveEdgePosition ?: 0L
      timeBar.bufferedPosition = bufferedPosition
      timeBar.liveEdgePosition = liveEdgePosition
      timeBar.update()

      // The labels use the bar's position after update, not the helper's value.
      updateTimeLabels(timeBar.getPosition())
    }
  }

  final override fun onBufferingProgress(progress: Int) {
    // Example: 100 hides both the spinner and the percent text; 40 shows both, with "40%"; a
    // negative value shows the spinner while the text stays hidden.
    setLoadingVisible(progress != 100)
    setViewVisible(buffer, progress in 0..99)
    buffer?.text = "$progress%"
    updateProgress()
  }

  final override fun onDurationChanged(startWindow: Int, endWindow: Int) {
    callback?.onTimeBarRangeChanged(startWindow, endWindow)
  }

  final override fun onTimelineChanged(reason: Int) {
    // Only reason 0 refreshes; any other reason is ignored.
    if (reason == 0) {
      updateProgress()
    }
  }

  final override fun onPlayerStateChanged(player: Player2, playWhenReady: Int, state: Int, error: Player2.PlayerEvent?) {
    // States are the plain int values reported by Player2
    when (state) {
      // Stops repeats but still does one refresh, then hides the buttons, the seek bar and the
      // tracks button.
      0, 1 -> {
        cancelProgressUpdate()
        scheduleProgressUpdate(false)
        setPlaybackButtonsVisible(false)
        setSeekable(false)
        setTracksVisible(false)
      }

      // Same as states 0 and 1, but shows the spinner and does no refresh.
      2, 3 -> {
        cancelProgressUpdate()
        setPlaybackButtonsVisible(false)
        setLoadingVisible(true)
        setSeekable(false)
        setTracksVisible(false)
      }

      // Shows the buttons with the play image and keeps seeking disabled. The callback decides
      // whether the controls show, with auto-hide off.
      4 -> {
        cancelProgressUpdate()
        setPlaybackButtonsVisible(true)
        playPause?.run { updatePlayPauseButton(this, false) }
        setLoadingVisible(false)
        setSeekable(false)
        updateTracksButton()
        scheduleProgressUpdate(true)

        callback?.run {
          setControlsVisible(shouldShowControls(), false)
        }
      }

      // Passes playing = true, so the pause image appears. Seeking is enabled only when a callback
      // is set, because setSeekable sits inside callback?.run.
      5 -> {
        scheduleProgressUpdate(true)
        setPlaybackButtonsVisible(canSeekStream)
        playPause?.run { updatePlayPauseButton(this, true) }
        setLoadingVisible(false)
        updateTracksButton()
        scheduleProgressUpdate(true)

        callback?.run {
          setControlsVisible(shouldShowControls(), canAutoHide())
          setSeekable(canSeekStream)
        }
      }

      // Like state 5 but shows the play image and leaves control visibility as it is.
      6 -> {
        scheduleProgressUpdate(true)
        setPlaybackButtonsVisible(canSeekStream)
        playPause?.run { updatePlayPauseButton(this, false) }
        setLoadingVisible(false)

        if (callback != null) {
          setSeekable(canSeekStream)
        }
      }

      // States 7, 8 and 9 stop refreshes, show the buttons and hide the spinner, seek bar and
      // tracks button. State 8 also reports the end, and 9 the error, which becomes null if the
      // event is not a PlaybackError.
      7 -> {
        cancelProgressUpdate()
        setPlaybackButtonsVisible(true)
        setLoadingVisible(false)
        setSeekable(false)
        setTracksVisible(false)
      }

      8 -> {
        cancelProgressUpdate()
        setPlaybackButtonsVisible(true)
        setLoadingVisible(false)
        setSeekable(false)
        setTracksVisible(false)

        callback?.onPlaybackEnded()
      }

      9 -> {
        cancelProgressUpdate()
        setPlaybackButtonsVisible(true)
        setLoadingVisible(false)
        setSeekable(false)
        setTracksVisible(false)

        callback?.onPlaybackError(error as? Player2.PlaybackError)
      }

      else -> {
        Logger.debug("onPlayerState: unknown state [${Player2.stateNames[state]}]")
      }
    }
  }

  private fun setSeekable(seekable: Boolean) {
    seekBar?.setEnabled(seekable)
  }

  /**
   * The margin start is subtracted from the current time in both branches, so in the non-live
   * branch a position equal to the margin shows 00:00. Live streams with a nonzero start time show
   * clock times instead of durations.
   */
  fun updateTimeLabels(position: Long) {
    val liveStartTime = progressHelper?.startTime ?: 0L

    if (player?.isLive() == true && liveStartTime != 0L) {
      currentTime?.text = formatWallClockTime(liveStartTime + position - (seekBar?.getMarginStartDuration() ?: 0L))
      totalTime?.text = formatWallClockTime(liveStartTime + (progressHelper?.duration ?: 0L))
    } else {
      currentTime?.text = formatTime(position - (seekBar?.getMarginStartDuration() ?: 0L))
      totalTime?.text = formatTime(progressHelper?.duration ?: 0L)
    }

    val marginStartDuration = seekBar?.getMarginStartDuration() ?: 0L
    // Buckets the position against the window. Example: with margin 5000 and duration 60000, 3000
    // gives 0, 65000 gives 1 and 65001 gives 2.
    val liveEdgeState = when {
      position < marginStartDuration -> 0
      position <= marginStartDuration + (progressHelper?.duration ?: 0L) -> 1
      else -> 2
    }
    // Only a change of bucket calls onLiveStateChanged, while the live indicator is updated on
    // every call.
    if (liveEdgeState != this.liveEdgeState) {
      this.liveEdgeState = liveEdgeState
      onLiveStateChanged(liveEdgeState)
    }
    setIsNearLiveEdge(player?.isLiveAtEdge() ?: false)
  }

  open fun onLiveStateChanged(state: Int) {
  }

  fun updateTracksButton() {
    // Example: 1 audio and 2 subtitle tracks show the button; 1 and 1 hide it; a missing player
    // counts as 0 tracks.
    setTracksVisible((player?.getAudioTracks()?.size ?: 0) > 1 || (player?.getSubtitleTracks()?.size ?: 0) > 1)
  }

  final override fun onPlayerChanged(player: Player2?) {
  }

  fun setControlsVisible(visible: Boolean, allowAutoHide: Boolean) {
    setControlsVisibility(visible, true, allowAutoHide, false)
  }

  fun onTapToggle(forceReverse: Boolean) {
    // With forceReverse true this toggles the controls; with false it always shows them.
    val forward = !forceReverse || !controlsShown
    setControlsVisibility(
      forward,
      animate = true,
      allowAutoHide = callback?.canAutoHide() ?: true,
      immediate = false
    )
  }

  open fun onControlsVisibilityChanged() {
  }

  final override fun isShown(): Boolean {
    // Returns the requested visibility of the controls instead of View's check of this view and
    // its parents.
    return controlsShown
  }

  // DOC: This is called when the PlayerControlsView is removed from the window
  final override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()

    // Dropping both callbacks stops posts from running against a detached view. Setting
    // controlsShown to false records that the controls count as hidden.
    removeCallbacks(progressUpdateRunnable)
    removeCallbacks(hideControlsRunnable)
    controlsShown = false
  }

  @SuppressLint("ClickableViewAccessibility")
  final override fun onTouchEvent(event: MotionEvent): Boolean {
    var handled = false
    val gestureRecognizers = gestureManager.recognizers
    for (gestureRecognizer in gestureRecognizers) {
      // The non-short-circuit or makes every recognizer see each event, even after one has handled
      // it. super receives the event only when none did.
      handled = handled or gestureRecognizer.onTouchEvent(event)
    }
    return handled || super.onTouchEvent(event)
  }

  final override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)

    // Read before dismissing, since dismissing removes the fragment this check looks for.
    val tracksDialogWasVisible = tracksDialogIsShown
    dismissTrackDialog()
    if (tracksDialogWasVisible && !pipMode) {
      showTrackDialog()
    }
  }

  /**
   * Every lookup may return null, so a layout can leave out any of these views. Listeners are
   * attached only to the views that are found.
   */
  open fun findViews() {
    topBar = findViewById(R.id.player_controls_top_bar)
    tracks = findViewById<ImageView>(R.id.player_tracks)?.apply {
      setOnClickListener(ControlsClickListener(ControlsClickListener.TRACKS, this@PlayerControlsView))
    }
    bottomBar = findViewById(R.id.player_controls_bottom_bar)
    buttons = findViewById(R.id.player_controls_buttons)

    playPause = findViewById<ImageView>(R.id.player_control_play_pause)?.apply {
      setOnClickListener(ClickHandler(2, this@PlayerControlsView))
    }
    skipTimePrevious = findViewById<ImageView>(R.id.player_control_skip_time_previous)?.apply {
      setOnClickListener(ControlsClickListener(ControlsClickListener.SKIP_BACK, this@PlayerControlsView))
    }
    skipTimeNext = findViewById<ImageView>(R.id.player_control_skip_time_next)?.apply {
      setOnClickListener(ControlsClickListener(ControlsClickListener.SKIP_FORWARD, this@PlayerControlsView))
    }

    loadingGuideline = findViewById(R.id.player_loading_guideline)
    loading = findViewById<ProgressBar>(R.id.player_loading)?.apply {
      indeterminateDrawable = AppCompatResources.getDrawable(
        this@PlayerControlsView.context,
        DrawableIds.progress_indeterminate
      )
    }
    buffer = findViewById(R.id.player_buffer)

    currentTime = findViewById(R.id.player_current_time)
    totalTime = findViewById(R.id.player_total_time)
    liveIndicator = findViewById(R.id.player_live_indicator)

    seekBar = findViewById<DefaultTimeBar>(R.id.player_seek_bar)?.apply {
      scrubListeners.add(seekBarListener)
    }

    pip = findViewById(R.id.player_pip)
    // The pip view is visible only when PipSupport.isAvailable reports true; otherwise it is GONE.
    setViewVisible(pip, PipSupport.isAvailable(context))
    pip?.setOnClickListener(app.cast.ClickHandler(3, this))

    displayMode = findViewById<View>(R.id.player_display_mode)?.apply {
      setOnClickListener(ControlsClickListener(ControlsClickListener.DISPLAY_MODE, this@PlayerControlsView))
    }
  }

  open fun onVolumeGesture(change: Float) {
  }

  open fun onBrightnessGesture(change: Float) {
  }

  fun gestureActionListener(recognizer: b_2) {
    val tag = recognizer.tag
    val bounds = recognizer.downLocation

    when (tag) {
      "single-tap" -> {
        onTapToggle(forceReverse = true)
        callback?.onSingleTap()
      }

      "double-tap" -> player?.togglePlayPause()

      "swipe" -> {
        // Compares the current x with the touch-down x. Ending to the right reports forward;
        // anything else, including the same x, reports backward.
        if (recognizer.currentLocationX() > bounds.x) callback?.onSwipeForward()
        else callback?.onSwipeBackward()
      }

      "pan" -> when (recognizer.state) {
        b_2.State.Began -> try {
          // The left half of the view drives brightness and the right half volume, each seeded
          // with the view height and the start y. If construction throws, the error is logged and
          // the assignment is skipped.
          gestureController =
            if (recognizer.currentLocationX() < width / 2) ScreenBrightnessController(context, height, bounds.y)
            else VolumeController(context, height, bounds.y)
        } catch (e: Exception) {
          Logger.error(e, "Failed to create gesture")
        }

        b_2.State.Changed -> gestureController?.apply {
          try {
            // The level comes from the current y, and the type of the controller picks which hook
            // receives it.
            val level = setLevel(recognizer.currentLocationY())
            when (this) {
              is ScreenBrightnessController -> onBrightnessGesture(level)
              is VolumeController -> onVolumeGesture(level)
            }
          } catch (e: Exception) {
            Logger.error(e, "Failed to update $this")
          }
        }

        // Every way a pan can end drops the controller, so the next Began builds a new one.
        b_2.State.Ended,
        b_2.State.Failed,
        b_2.State.Cancelled -> gestureController = null

        else -> {}
      }
    }
  }

  fun setLoadingVisible(loading: Boolean) {
    setViewVisible(this.loading, loading)
  }

  fun setTracksVisible(visible: Boolean) {
    setViewVisible(tracks, visible)
    callback?.onTracksButtonVisibilityChanged(visible)
  }

  fun setPlaybackButtonsVisible(canSeekStream: Boolean) {
    // Uses INVISIBLE instead of GONE, so the three buttons keep their layout space.
    playPause?.visibility = if (canSeekStream) View.VISIBLE else View.INVISIBLE
    skipTimePrevious?.visibility = if (canSeekStream) View.VISIBLE else View.INVISIBLE
    skipTimeNext?.visibility = if (canSeekStream) View.VISIBLE else View.INVISIBLE
  }

  fun showTrackDialog() {
    // Returns without showing anything when no fragment activity is found. The "tracks_dialog" tag
    // must match the one in getTrackDialogFragment.
    val activity = findFragmentActivity(context) ?: return

    val dialog = TrackSelectionDialog(
      { tracksSelectionListener(it) },
      tracksSelectionCallback,
      displaySubtitleFormat
    )
    dialog.player = player
    dialog.show(activity.supportFragmentManager, "tracks_dialog")
  }

  open fun setIsNearLiveEdge(nearLiveEdge: Boolean) {
    setViewVisible(liveIndicator, nearLiveEdge)
  }

  fun setLiveIndicatorText(text: Spannable) {
    liveIndicator?.setText(text, TextView.BufferType.SPANNABLE)
  }

  fun setPipMode(value: Boolean) {
    pipMode = value
  }

  fun dismissTrackDialog() {
    // dismissAllowingStateLoss lets this run even after the activity's state has been saved.
    getTrackDialogFragment()?.dismissAllowingStateLoss()
  }

  private fun getTrackDialogFragment(): DialogFragment? {
    val activity = findFragmentActivity(context)
    return activity?.supportFragmentManager?.findFragmentByTag("tracks_dialog") as DialogFragment?
  }

  fun formatTime(time: Long): String {
    // Rounds to the nearest second. Example: -3725400 ms gives 3725 s, so 1 hour, 2 minutes and 5
    // seconds, shown as "-1:02:05"; 59600 ms gives "01:00".
    val totalSecs = (abs(time) + 500) / 1000
    val seconds = totalSecs % 60L
    val minutes = (totalSecs / 60L) % 60L
    val hours = totalSecs / 3600L

    timeBuilder.setLength(0)
    return if (hours > 0) {
      // The sign comes only from the format string, because the parts are computed from abs(time).
      timeFormatterBuilder.format(if (time < 0) "-%d:%02d:%02d" else "%d:%02d:%02d", hours, minutes, seconds).toString()
    } else {
      timeFormatterBuilder.format(if (time < 0) "-%02d:%02d" else "%02d:%02d", minutes, seconds).toString()
    }
  }

  fun formatWallClockTime(time: Long): String {
    // Zero returns the fixed string and skips conversion to a time zone.
    if (time == 0L) {
      return "00:00:00"
    }

    timeBuilder.setLength(0)
    // Converted in the device's default zone and formatted as HH:mm:ss into the shared buffer.
    val dateTime: LocalDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(time), ZoneId.systemDefault())
    timeFormatter.formatTo(dateTime, timeBuilder)
    return timeBuilder.toString()
  }

  open fun animateControlsVisibility(visible: Boolean, animate: Boolean, immediate: Boolean) {
    animateViewVisibility(topBar, visible, animate, immediate)
    animateViewVisibility(buttons, visible, animate, immediate)
    animateViewVisibility(bottomBar, visible, animate, immediate)
  }

  fun setControlsVisibility(visible: Boolean, animate: Boolean, allowAutoHide: Boolean, immediate: Boolean) {
    controlsShown = visible
    // Auto-hide is posted only when the controls are visible, the argument and the field both
    // allow it, and the view is attached. Every other call cancels a pending hide; for example,
    // updateControls(true, true) keeps the controls up until they are hidden.
    if (visible && allowAutoHide && this.allowAutoHide) {
      removeCallbacks(hideControlsRunnable)
      if (isAttachedToWindow) {
        postDelayed(hideControlsRunnable, 3000)
      }
    } else {
      removeCallbacks(hideControlsRunnable)
    }
    animateControlsVisibility(visible, animate, immediate)
    onControlsVisibilityChanged()
  }

  /** Shows or hides the controls; locked controls stay until hidden. */
  fun updateControls(visible: Boolean, locked: Boolean) {
    setControlsVisible(visible, !locked)
  }

  fun updateControls(visible: Boolean) = updateControls(visible, false)

  /** Whether the controls may hide themselves after a while. */
  fun setAutoHide(enabled: Boolean) {
    allowAutoHide = enabled
    // Enabling does not start a timer; the next show does.
    if (!enabled) removeCallbacks(hideControlsRunnable)
  }

  /** Starts the hide delay again while the controls show. */
  fun resetHideTimer() {
    // With no callback, auto-hide is allowed.
    if (controlsShown) setControlsVisible(true, callback?.canAutoHide() ?: true)
  }

  /**
   * Implemented by the host to receive this view's events and to answer questions such as
   * shouldShowControls and canAutoHide.
   */
  interface PlayerControlsCallback {
    fun onPlaybackEnded()

    fun onTracksButtonVisibilityChanged(visible: Boolean)

    fun canAutoHide(): Boolean

    fun onSwipeForward()

    fun onTrackSelected(type: Int, id: String, label: String)

    fun shouldShowControls(): Boolean

    fun onTimeBarRangeChanged(startWindow: Int, endWindow: Int)

    fun onUserInteraction()

    fun onSwipeBackward()

    fun onPlaybackError(error: Player2.PlaybackError?)

    fun onSingleTap()

    fun onDisplayModeChanged()

    fun onCustomAction(action: Int, stream: String?, stop: String?)

    /** Controls that stay until hidden by hand. */
    fun isControlsLocked(): Boolean = false

    fun canShowTracks(): Boolean = true

    fun onBackClicked() {}

    fun onChannelListDismissRequested() {}
  }

  companion object {
    /**
     * DateTimeFormatter is immutable, so one instance is shared by all views.
     */
    val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss")

    fun updatePlayPauseButton(button: ImageView, playing: Boolean) {
      // playing false sets the play image and true sets the pause image, each with matching
      // accessibility text.
      if (!playing) {
        button.setImageResource(DrawableIds.player_button_big_play)
        button.contentDescription = button.context.getText(StringResources.s_accessibility_playback_play)
      } else {
        button.setImageResource(DrawableIds.player_button_big_pause)
        button.contentDescription = button.context.getText(StringResources.s_accessibility_playback_pause)
      }
    }

    fun setViewVisible(view: View?, visible: Boolean) {
      if (view != null) {
        // GONE means a hidden view also gives up its layout space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
      }
    }

    fun animateViewVisibility(view: View?, visible: Boolean, animate: Boolean, immediate: Boolean) {
      if (view == null) return
      view.clearAnimation()
      if (immediate) {
        // Resetting alpha to 1 makes a view that faded out earlier fully opaque when it is shown
        // at once.
        view.alpha = 1f
        view.visibility = if (visible) View.VISIBLE else View.GONE
        return
      }
      // Durations are 50 ms for an animated show, 200 ms for an animated hide, and 500 ms in
      // either direction when animate is false.
      var animationDuration = if (animate) 200L else 500L
      if (animate && visible) animationDuration = 50L
      val alphaAnimation: ObjectAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, if (visible) 1f else 0f)
      alphaAnimation.duration = animationDuration
      alphaAnimation.addUpdateListener(FadeVisibilityListener(view))
      alphaAnimation.start()
    }
  }
}
