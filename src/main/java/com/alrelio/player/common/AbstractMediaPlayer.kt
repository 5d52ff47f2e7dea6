/*
 * Base for player engines: it holds the playback state and error status, and turns each change
 * into a message on a main-looper Handler that passes it to the registered PlayerListeners.
 * updateState, notifyBufferingUpdate and notifyBufferingStarted post these messages. On the main
 * thread the handler first lets adjustLiveEdge fix timeShiftOffset for a buffered live stream,
 * then calls the listeners, while item events go straight to itemListeners on the caller's thread.
 * Entering state 5 starts a once-a-second TickTask on a Timer, and states 0, 1 and 6 to 9 cancel
 * it. The nested helpers hold progress numbers (positions, durations, buffer bounds) used for
 * display and for mapping seeks.
 */
package com.alrelio.player.common

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.leanback.media.PlaybackTransportControlGlue
import androidx.leanback.widget.PlaybackSeekDataProvider
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.max
import app.locale.SubtitleLoader
import app.events.Logger2

abstract class AbstractMediaPlayer : Player2 {
  /**
   * Raw state number. Only updateState writes it, which keeps every change paired with a posted
   * MSG_STATE_CHANGED.
   */
  private var currentState = 0

  override val state: Int
    get() = currentState

  /**
   * Stores the new state and status, posts old and new state in arg1/arg2 with the status in obj,
   * then runs the new state's side effects. The handler runs on the main looper, so listeners hear
   * of the change later and in posting order, even when this runs on another thread.
   */
  fun updateState(state: Int, status: Player2.PlaybackError?) {
    val oldState = currentState
    val oldStatus = currentStatus
    // Same state: nothing happens if the status is also unchanged. A new status is stored and
    // posted as MSG_BUFFERING with value 8, so listeners get onTimelineChanged(8) rather than a
    // state change.
    if (oldState == state) {
      if (oldStatus != status) {
        currentStatus = status
        notifyBufferingStarted(8)
        return
      }
      return
    }
    currentState = state
    currentStatus = status
    eventHandler.sendMessage(eventHandler.obtainMessage(MSG_STATE_CHANGED, oldState, state, status))

    when (state) {
      0 -> {
        cancelPositionTimer()
      }
      1 -> {
        cancelPositionTimer()
        // Entering 1 clears the buffered latch and the offset, the two conditions adjustLiveEdge
        // checks, so a new stream can have its live edge fixed again.
        buffered = false
        timeShiftOffset = 0
      }
      4 -> {
        // Entering 4 hands any subtitle URL to SubtitleLoader with the client built in attach
        // (null before it). It then starts playback, or calls onFinished when setEnabled(false)
        // was set.
        currentMediaItem?.subtitleUrl?.let { subtitleUrl ->
          SubtitleLoader.load(subtitleUrl, mediaSourceConfig)
        }
        if (isEnabled()) {
          resumePlayback()
        } else {
          onFinished()
        }
      }
      5 -> {
        cancelPositionTimer()
        // cancelPositionTimer has just nulled the field, so a fresh Timer is made here; a
        // cancelled Timer would throw on schedule. The tick runs at once, then every 1_000 ms.
        val currentPositionTimer = positionTimer ?: Timer("PlayerPositionTimer").also {
          positionTimer = it
        }
        currentPositionTimer.schedule(TickTask(this), 0, 1_000)
      }
      6, 7, 8, 9 -> {
        cancelPositionTimer()
      }
    }
  }

  open fun onFinished() {}

  private var currentStatus: Player2.PlaybackError? = null

  override val status: Player2.PlaybackError?
    get() = currentStatus

  /**
   * Latches true once a buffering update reports exactly 100 (50 gives false, 100 true, a later 40
   * leaves it true) and stays true until state 1 clears it. adjustLiveEdge waits for it.
   */
  var buffered = false
  override var currentMediaItem: Player2.DrmInfo? = null
  /**
   * Copy-on-write lists: each forEach walks a snapshot, so a listener may add or remove listeners
   * from inside its callback without disturbing the loop in progress.
   */
  val listeners = CopyOnWriteArrayList<Player2.PlayerListener>()
  val itemListeners = CopyOnWriteArrayList<Player2.PlayerItemListener>()
  /**
   * Zero means no live edge has been fixed. adjustLiveEdge sets it once, entering state 1 resets
   * it, and latency subtracts it.
   */
  override var timeShiftOffset = 0L
    protected set
  /**
   * Built in attach from the caller's builder, and null if none was given. SubtitleLoader receives
   * it on entering state 4.
   */
  var mediaSourceConfig: okhttp3.OkHttpClient? = null
    private set
  /**
   * Tied to the main looper, so every listener callback below runs on the main thread, one message
   * at a time, in the order the messages were sent.
   */
  val eventHandler = object : Handler(Looper.getMainLooper()) {
    @SuppressLint("SwitchIntDef")
    override fun handleMessage(msg: Message) {
      val listeners = listeners
      when (msg.what) {
        MSG_STATE_CHANGED -> {
          // State changes and buffering updates first call adjustLiveEdge(0), since either may
          // just have met its conditions (state 5 or 6, buffered), before telling listeners.
          adjustLiveEdge(0L)
          listeners.forEach { it.onPlayerStateChanged(this@AbstractMediaPlayer, msg.arg1, msg.arg2, msg.obj as Player2.PlaybackError?) }
        }
        MSG_VISIBLE -> {
          adjustLiveEdge(0L)
          listeners.forEach { it.onBufferingProgress(msg.arg1) }
        }
        MSG_BUFFERING -> {
          // just forward event to upper layers
          listeners.forEach { it.onTimelineChanged(msg.arg1) }
        }
        MSG_VIDEO_SIZE_CHANGED -> {
          listeners.forEach { it.onDurationChanged(msg.arg1, msg.arg2) }
        }
        MSG_STOP -> {
          // Stops the engine and records state 8 with no error; updateState then posts that change
          // as a new message.
          stop()
          updateState(8, null)
        }
        else -> {
          Logger2.debug("handleMessage: unknown message type ${msg.what}")
        }
      }
    }
  }
  /**
   * In this class it is set only on entering state 5 and nulled by cancelPositionTimer.
   */
  var positionTimer: Timer? = null
  var view: View? = null
    protected set
  override var volume = 0
    protected set

  override val mediaType: String?
    get() = currentMediaItem?.type

  /** A player that plays here gets the stream URL with its host rewritten by the entitlement resolvers. */
  override fun canOverrideCdn(): Boolean = true

  /**
   * True only when the item's type is exactly "live". With no item, mediaType is null and this is
   * false.
   */
  final override fun isLive(): Boolean =
    mediaType == "live"

  open val surfaceHolder: SurfaceHolder?
    get() = null

  private var enabled = true

  /**
   * Counts states 5 and 6 as running, the same pair adjustLiveEdge requires.
   */
  final override val isRunning: Boolean
    get() = state.let { it == 5 || it == 6 }

  var uri: String? = null
    private set
  /**
   * uri takes config.defaultUserAgent. The surface callback is removed before createView and added
   * after it, so this player stays registered once, on whatever holder surfaceHolder returns for
   * the new view. Each call also replaces the HTTP client, with null when cb is null.
   */
  override fun attach(context: Context, config: Player2.StreamConfig, cb: okhttp3.OkHttpClient.Builder?, preferHardwareDecoder: Boolean) {
    uri = config.defaultUserAgent
    surfaceHolder?.removeCallback(this)
    view = createView(context)
    surfaceHolder?.addCallback(this)
    mediaSourceConfig = cb?.build()
  }

  open fun createView(context: Context): View? = null

  override fun setVolume2(volume: Int) {
    this.volume = volume
  }

  val httpListeners: HttpEventMulticast = HttpEventMulticast()

  /**
   * Example: totalDuration 60_000 (the last seek boundary minus the earlier ones; an empty
   * seekPoints list throws), position 50_000 and offset 7_000 give latency 3_000.
   */
  override val latency: Long
    get() = totalDuration - getCurrentPosition() - timeShiftOffset

  /**
   * A live stream with no offset fixed counts as at the edge. With an offset, it counts only when
   * latency is at most 5_000 ms (3_000 passes, 6_000 fails). Non-live streams never count.
   */
  override fun isLiveAtEdge(): Boolean {
      if (isLive() && timeShiftOffset != 0L) {
        return latency <= 5_000
      }
      return isLive()
    }

  final override fun removeAllListeners() {
    listeners.clear()
  }

  final override fun removeListener(listener: Player2.PlayerListener) {
    listeners.remove(listener)
  }

  /**
   * Registers on httpListeners' shared list. A duplicate is ignored silently, unlike addListener,
   * which logs it.
   */
  open fun addHttpListener(callback: HttpEventListener) {
    httpListeners.listeners.addIfAbsent(callback)
  }

  open fun removeHttpListener(callback: HttpEventListener) {
    httpListeners.listeners.remove(callback)
  }

  /**
   * addIfAbsent keeps a single copy, so a second add only logs a warning and one removeListener
   * call detaches it.
   */
  final override fun addListener(listener: Player2.PlayerListener) {
    if (!listeners.addIfAbsent(listener)) {
      Logger2.warn("addListener() called twice with listener $listener")
    }
  }

  override fun setEnabled(enabled: Boolean) {
    this.enabled = enabled
  }

  override fun isEnabled(): Boolean = enabled

  private var flags = 0

  override fun getFlags(): Int = flags

  override fun setFlags(flags: Int) {
    this.flags = flags
  }

  /**
   * Does nothing when getView returns null. The child fills the root, centred in a FrameLayout;
   * subclasses of the three listed layouts match their branch, and any other root type throws
   * RuntimeException before anything is added.
   */
  override fun addViewToRoot(root: ViewGroup) {
    val context = root.context
    val child = getView(context) ?: return
    val lp: ViewGroup.MarginLayoutParams = when (root) {
      is FrameLayout -> FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
      is LinearLayout -> LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
      is RelativeLayout -> RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
      else -> throw RuntimeException("Unknown root type $root")
    }
    root.addView(child, lp)
  }

  open fun getView(context: Context?): View? {
    return view
  }

  override fun createTransportControlGlue(context: Context): PlaybackTransportControlGlue<*>? {
    return null
  }

  override fun createPresenter(context: Context?, provider: (() -> Any?)?): PlaybackSeekDataProvider? {
    return null
  }

  override fun onDetached() {}

  override fun setDataSource(drmInfo: Player2.DrmInfo): Boolean {
    // The item is stored before the check, so it stays current even when false is returned for a
    // null or empty URI.
    currentMediaItem = drmInfo
    if (drmInfo.uri.isNullOrEmpty()) {
      Logger2.debug("setDataSource: URI is empty")
      return false
    }
    return true
  }

  override val licenseUrl: String?
    get() = null

  override val subtitleUrl: String?
    get() = null

  override val multicast: PlayerMulticast?
    get() = null

  override fun hasPlayerMulticast() = multicast != null

  fun notifyBufferingUpdate(percent: Int) {
    // In this class the latch is set true only here. The percentage then goes out as MSG_VISIBLE,
    // which the handler forwards as onBufferingProgress after trying adjustLiveEdge(0).
    if (!buffered) {
      buffered = percent == 100
    }
    eventHandler.sendMessage(eventHandler.obtainMessage(MSG_VISIBLE, percent, 0))
  }

  /** The names the remote players (cast, netbox) report their state and buffering by. */
  fun setState(state: Int, status: Player2.PlaybackError?) = updateState(state, status)

  fun onBufferingUpdate(percent: Int) = notifyBufferingUpdate(percent)

  /** The length the current item is scheduled for, from its start and end times. */
  fun getScheduledDurationMs(): Long = currentMediaItem?.let { (it.endTime ?: 0L) - (it.startTime ?: 0L) } ?: 0L

  /**
   * Posts MSG_BUFFERING; the handler forwards value as onTimelineChanged(value) without touching
   * the live edge.
   */
  fun notifyBufferingStarted(value: Int) {
    eventHandler.sendMessage(eventHandler.obtainMessage(MSG_BUFFERING, value, 0))
  }

  /**
   * Cancels and purges position timer.
   */
  fun cancelPositionTimer() {
    // Cancel stops future ticks, purge drops the cancelled tasks, and nulling the field makes the
    // next state 5 build a new Timer.
    positionTimer?.cancel()
    positionTimer?.purge()
    positionTimer = null
  }

  fun addLoadListener(listener: Player2.PlayerItemListener) {
    itemListeners.addIfAbsent(listener)
  }

  fun removeItemListener(listener: Player2.PlayerItemListener) {
    itemListeners.remove(listener)
  }

  /** Whether the player shows video, plays protected (DRM) streams, can pause: what PlayerSwitcher picks players by. */
  open fun anyHasVideo(): Boolean = true

  open fun anyIsLive(): Boolean = false

  /**
   * Follows isPausable unless overridden.
   */
  open fun anyCanPause(): Boolean = isPausable()

  /** What an engine with its own controls (the vendor engine) reports of itself, under its own names. */
  open fun isPausable(): Boolean = true
  open fun isTimeShiftSupported(): Boolean = false
  open fun hasRateControl(): Boolean = false
  open fun isPlaybackRateControllable(): Boolean = false
  open fun getDisplayMode(): Int = 0
  open fun setShowPlayerInfo(enabled: Boolean) {}
  open fun reportRevocationFailure() {}
  open fun getCurrentAudioTrack(): AudioTrack? = null
  /**
   * Delegates, so an engine overriding getCurrentAudioTrack changes both.
   */
  override fun getSelectedAudioTrack(): AudioTrack? = getCurrentAudioTrack()
  open fun getProgressHelper(): Player2.ProgressHelper = progressHelper()
  /**
   * getLastPosition falls back to getPosition, which falls back to getCurrentPosition, so
   * overriding an inner one changes the outer ones too.
   */
  open fun getPosition(): Long = getCurrentPosition()
  open fun getLastPosition(): Long = getPosition()
  /**
   * Defaults to an array of two zeros.
   */
  open fun getVideoSize(): LongArray = LongArray(2)
  /** 1 when muted; the engine keeps it as a number. */
  open fun getMuted(): Int = 0
  open fun setMuted(mute: Int) {}
  /**
   * Any non-zero getMuted counts as muted; setting writes 1 or 0.
   */
  override var isMuted: Boolean
    get() = getMuted() != 0
    set(value) = setMuted(if (value) 1 else 0)

  /** Index of the audio track asked for, kept when players are switched. */
  open var audioTrack = 0

  /**
   * Item events skip the handler: listeners run at once on the calling thread, in registration
   * order.
   */
  fun notifyItemStarted(item: Player2.MediaItemEvent) {
    itemListeners.forEach { it.onItemStarted(item) }
  }

  fun notifyItemCompleted(item: Player2.MediaItemEvent) {
    itemListeners.forEach { it.onItemCompleted(item) }
  }

  fun notifyItemFailed(item: Player2.MediaItemEvent, error: IOException) {
    itemListeners.forEach { it.onItemFailed(item, error) }
  }

  fun notifyItemReady(item: Player2.MediaItemEvent) {
    itemListeners.forEach { it.onItemReady(item) }
  }

  // last boundary minus all the earlier ones
  override val totalDuration: Long
    get() = seekPoints.reduceRight { part, acc -> acc - part }

  /**
   * Goes straight to seekTo with no conversion. restartPlayback passes it positions already run
   * through the progress helper.
   */
  override fun seekToPosition(position: Long) {
    seekTo(position)
  }

  /**
   * False when there is no current item.
   */
  val isCurrentItemFlagged: Boolean
    get() = currentMediaItem?.flagged ?: false

  override val isSeekable: Boolean
    get() = false

  override suspend fun isSupported(context: Context?): Boolean {
    return true
  }

  /**
   * Fixes the live edge once, only when buffered, in state 5 or 6, with no offset set yet.
   * Example: edge 30_000 with delta 5_000 stores 25_000. An edge not above delta (such as 0 with
   * delta 0) logs a warning and stores the edge unchanged. A non-zero result blocks later calls
   * until state 1 resets it.
   */
  fun adjustLiveEdge(delta: Long) {
    if (buffered && listOf(5, 6).contains(state) && timeShiftOffset == 0L) {
      var liveEdgePosition = liveEdgePosition
      if (liveEdgePosition > delta) {
        liveEdgePosition -= delta
      } else {
        Logger2.warn("Original live edge is too small to apply delta")
      }
      timeShiftOffset = liveEdgePosition
    }
  }

  /**
   * Zero unless overridden, in which case adjustLiveEdge stores 0 and the offset stays unset.
   */
  open val liveEdgePosition: Long
    get() = 0
  /**
   * State 5 pauses, and 4 and 6 play; in any other state the call does nothing.
   */
  override fun togglePlayPause() {
    when (currentState) {
      5 -> {
        pause()
      }
      4, 6 -> {
        play()
      }
    }
  }

  /**
   * Open hook that by default restarts from the item's start position.
   */
  open fun resumePlayback() = restartPlayback()

  /**
   * Start position 0 or -1 plays from where the engine is. Any other value, including a missing
   * item (null matches neither), is mapped by the progress helper with fromStart true and seeked
   * to; with no item that is seekPositionFor(0, true).
   */
  fun restartPlayback() {
    if (currentMediaItem?.startPosition == 0L || currentMediaItem?.startPosition == -1L) {
      play()
    } else {
      seekToPosition(progressHelper().seekPositionFor(currentMediaItem?.startPosition ?: 0, true))
    }
  }

  /**
   * Every code maps to UNKNOWN, and the text is both numbers in hex: error 1 and extra -1004 give
   * "0x1, 0xfffffc14".
   */
  override fun mapError(error: Int, extra: Int): Pair<Player2.LanguageLists.PlayerErrorType, String?> {
    var arg = "0x${Integer.toHexString(error)}, 0x${Integer.toHexString(extra)}"
    return Pair(Player2.LanguageLists.PlayerErrorType.UNKNOWN, arg)
  }

  companion object {
    private const val MSG_STATE_CHANGED = 1
    private const val MSG_BUFFERING = 3
    private const val MSG_STOP = 4
    private const val MSG_VIDEO_SIZE_CHANGED = 5
    private const val MSG_VISIBLE = 2

    /**
     * Maps older or bibliographic language codes, two- or three-letter, to target codes, e.g.
     * "ger" to "de" and "iw" to "he". Codes not listed get null from get.
     */
    @JvmField
    val languageCodes: HashMap<String, String> = hashMapOf(
      "alb" to "sq", "arm" to "hy", "baq" to "eu", "bur" to "my", "tib" to "bo", "chi" to "zh",
      "cze" to "cs", "dut" to "nl", "ger" to "de", "gre" to "el", "fre" to "fr", "geo" to "ka",
      "ice" to "is", "mac" to "mk", "mao" to "mi", "may" to "ms", "per" to "fa", "rum" to "ro",
      "scc" to "hbs-srp", "slo" to "sk", "wel" to "cy", "id" to "ms-ind", "iw" to "he", "heb" to "he",
      "ji" to "yi", "arb" to "ar-arb", "in" to "ms-ind", "ind" to "ms-ind", "nb" to "no-nob",
      "nob" to "no-nob", "nn" to "no-nno", "nno" to "no-nno", "tw" to "ak-twi", "twi" to "ak-twi",
      "bs" to "hbs-bos", "bos" to "hbs-bos", "hr" to "hbs-hrv", "hrv" to "hbs-hrv",
      "sr" to "hbs-srp", "srp" to "hbs-srp", "cmn" to "zh-cmn", "hak" to "zh-hak",
      "nan" to "zh-nan", "hsn" to "zh-hsn"
    )

    /**
     * Maps bibliographic three-letter codes to their terminology forms, e.g. "ger" to "deu".
     */
    @JvmField
    val iso3LanguageCodes: Map<String, String> = mapOf(
      "fre" to "fra", "ger" to "deu", "wel" to "cym", "dut" to "nld",
      "gre" to "ell", "baq" to "eus", "arm" to "hye", "geo" to "kat",
      "slo" to "slk", "cze" to "ces", "alb" to "sqi", "mac" to "mkd",
      "rum" to "ron", "scr" to "hrv", "ice" to "isl",
      "mao" to "mri", "may" to "msa",
      "bur" to "mya", "per" to "fas", "chi" to "zho", "tib" to "bod"
    )

    init {
      // builds the reverse mapping; the result is not stored
      buildMap<String, String> {
        iso3LanguageCodes.map { (key, value) -> put(value, key) }
      }
    }
  }

  /**
   * Holds one engine's progress numbers as plain fields, set together through setPositions or
   * copyFrom. The player is held weakly so the helper does not keep it alive, and player returns
   * null once it is collected.
   */
  abstract class BasePlaybackHelper<P: Player2>(player: AbstractMediaPlayer) : Player2.ProgressHelper {
    override var startTime = 0L
    override var position = 0L
    override var duration = 0L
    override var positionOffset = 0L
    override var bufferEnd = 0L
    var bufferStart = 0L

    /**
     * The cast to P is erased at runtime, so a wrong P only fails where player is used as one.
     */
    @Suppress("UNCHECKED_CAST")
    private val playerRef = WeakReference(player as P)

    /**
     * Stores all six values as given with no ordering check; the derived getters clamp negatives
     * to 0.
     */
    override fun setPositions(
      startTime: Long,
      position: Long,
      duration: Long,
      positionOffset: Long,
      bufferEnd: Long,
      bufferStart: Long
    ) {
      this.startTime = startTime
      this.position = position
      this.duration = duration
      this.positionOffset = positionOffset
      this.bufferEnd = bufferEnd
      this.bufferStart = bufferStart
    }

    override fun copyFrom(helper: Player2.ProgressHelper) {
      // Throws ClassCastException for a helper that isn't a BasePlaybackHelper. All six fields are
      // copied, including bufferStart, which the interface does not declare.
      helper as BasePlaybackHelper<*>
      startTime = helper.startTime
      position = helper.position
      duration = helper.duration
      positionOffset = helper.positionOffset
      bufferEnd = helper.bufferEnd
      bufferStart = helper.bufferStart
    }

    /**
     * Example: duration 10_000 and offset 4_000 give 6_000; an offset past the duration gives 0.
     */
    override fun getDurationLeft(): Long {
      return max(0, duration - positionOffset)
    }

    /**
     * Example: a buffer from 2_000 to 9_000 gives 7_000; an end before the start gives 0.
     */
    override fun getBufferedLength(): Long {
      return max(0, bufferEnd - bufferStart)
    }

    val player: P?
      get() = playerRef.get()

    /** An engine helper refreshes its times in updateTimes and works out a seek in computeSeek. */
    open fun updateTimes(basePosition: Long) {}
    /**
     * requestPosition and seekPositionFor only forward to these open hooks. By default the first
     * does nothing and the second returns the position unchanged.
     */
    override fun requestPosition(position: Long) = updateTimes(position)
    open fun computeSeek(progressPosition: Long, changed: Boolean): Long = progressPosition
    override fun seekPositionFor(position: Long, fromStart: Boolean): Long = computeSeek(position, fromStart)
    open fun getSeekOffset(): Long = 0L
    /**
     * Buffer end relative to the offset, floored at 0: end 9_000 and offset 4_000 give 5_000.
     */
    open fun getBufferPosition(): Long = max(0, bufferEnd - positionOffset)
    open fun getDisplayedTime(): Long = position
    /**
     * Example: position 7_000 after a start of 2_000 gives 5_000; the result may be negative.
     */
    open fun getElapsedTime(): Long = position - startTime
    /**
     * JvmName gives these getters names other than getDurationLeft and getBufferedLength, which
     * the methods above already use on the JVM.
     */
    protected val durationLeft: Long
      @JvmName("durationLeftValue") get() = getDurationLeft()
    protected val bufferedLength: Long
      @JvmName("bufferedLengthValue") get() = getBufferedLength()
  }

  /**
   * The progress of a remote player over a scheduled item: its window (start, position, end,
   * duration), the item's scheduled times and the recording margins around it. Each position
   * request brings the window up to date and hands it on as the helper's positions.
   */
  abstract class BaseTimeline<P : Player2>(player: AbstractMediaPlayer) : BasePlaybackHelper<P>(player) {
    /**
     * Scheduled start and end, filled by setPositions.
     */
    var startTimeMs = 0L
    var endTimeMs = 0L
    var startMarginDuration = 0L
    var endMarginDuration = 0L
    var userStartMarginOffset = 0L
    var userEndMarginOffset = 0L

    /**
     * Reports getEndMs, the window's end.
     */
    override val liveEdgePosition: Long
      get() = getEndMs()

    /**
     * The larger margin wins: a scheduled 120_000 with a user offset of 300_000 gives 300_000. The
     * end margin works the same way.
     */
    fun getEffectiveStartMargin() = max(startMarginDuration, userStartMarginOffset)

    fun getEffectiveEndMargin() = max(endMarginDuration, userEndMarginOffset)

    abstract fun update(nowMs: Long)

    abstract fun toStreamPosition(timeMs: Long, absolute: Boolean): Long

    abstract fun getStartMs(): Long

    abstract fun getPositionMs(): Long

    abstract fun getEndMs(): Long

    abstract fun getDurationMs(): Long

    /** The schedule: the scheduled start and end times and the margins around them. */
    override fun setPositions(
      startTime: Long,
      position: Long,
      duration: Long,
      positionOffset: Long,
      bufferEnd: Long,
      bufferStart: Long
    ) {
      // The inherited parameter names don't apply here: position carries the end time, duration
      // the start margin, positionOffset the user start offset, bufferEnd the end margin and
      // bufferStart the user end offset. The inherited progress fields are left alone.
      startTimeMs = startTime
      endTimeMs = position
      startMarginDuration = duration
      userStartMarginOffset = positionOffset
      endMarginDuration = bufferEnd
      userEndMarginOffset = bufferStart
    }

    /**
     * The argument is ignored. The window is refreshed from the wall clock, then copied into the
     * inherited fields with the window's start and end as the buffer bounds, so getBufferedLength
     * gives end minus start.
     */
    override fun requestPosition(position: Long) {
      update(System.currentTimeMillis())
      startTime = getStartMs()
      this.position = getPositionMs()
      duration = getDurationMs()
      bufferEnd = getEndMs()
      bufferStart = getStartMs()
    }

    /**
     * fromStart is passed through as toStreamPosition's absolute flag.
     */
    override fun seekPositionFor(position: Long, fromStart: Boolean): Long = toStreamPosition(position, fromStart)
  }
}
