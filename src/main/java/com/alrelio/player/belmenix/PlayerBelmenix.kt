/*
 * Wraps a video engine, created lazily, behind the AbstractMediaPlayer interface and forwards each
 * playback call to it. Alongside the engine it keeps volume, mute, display mode, track selections,
 * and the last known position, length and range. Reads go to the engine only in states 4, 5 and 6;
 * otherwise they return the values cached before. setDataSource must run before prepare: it
 * configures languages, subtitles and DRM headers, then hands over the stream URL, and prepare
 * then attaches the view. The nested PositionTracker turns engine positions into the times the
 * transport controls show, and turns progress-bar positions back into seek targets.
 */
package com.alrelio.player.belmenix

import android.content.Context
import android.util.SparseIntArray
import android.view.KeyEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import com.alrelio.player.common.AbstractMediaPlayer
import com.alrelio.player.common.AudioTrack
import com.alrelio.player.common.Player2
import com.alrelio.player.common.SubtitlesTrack
import com.telvanex.drm.impl.ea_2
import com.telvanex.drm.impl.na_2
import com.telvanex.voplayer.PlayerController as aa_2
import com.telvanex.voplayer.g_2
import er.b_2
import er.e_2
import com.alrelio.player.belmenix.PlayerGlueAdapter
import app.player.languages.saveAudioTrackPreference
import app.player.languages.saveSubtitlesTrackPreference
import kotlin.math.max

class PlayerBelmenix @Throws(gr.a_2::class) constructor(private val appContext: Context) : AbstractMediaPlayer() {

    init {
        timber.log.Timber.Forest.i("VOPlayer version: " + aa_2.E0(appContext))
    }

    /**
     * Built on first access from the supplier's result; the cast throws ClassCastException if the
     * supplier returns another type, so the first call that touches the engine is where that would
     * surface.
     */
    val voPlayer: aa_2 by lazy { app.dispatch2.SwitchSupplier(10, this).invoke() as aa_2 }

    /** The application context the engine runs in. */
    val context: Context get() = appContext

    private var engineAudioTrack: AudioTrack? = null
    private var selectedSubTrack: SubtitlesTrack? = null
    /**
     * Last position read while the engine was active, returned unchanged in every other state;
     * stop() refreshes it before leaving the active states.
     */
    private var cachedPos: Long = 0
    private var lastDuration: Long = 0
    var prepared = false
    private var currentDisplayMode = 0
    private var engineVolume = 1.0f
    /**
     * Zero means unmuted; any other value makes volume calls send 0 to the engine.
     */
    private var mute = 0
    private val seekable = true
    private val pausable = true
    private val hasRateControl = true
    private val audioTracks = ArrayList<AudioTrack>()
    private val subTracks = ArrayList<SubtitlesTrack>()
    private val position = PositionTracker(this)
    /**
     * One shared array, reused and returned by getVideoSize, so callers holding it see later
     * refreshes.
     */
    private val videoSize = LongArray(2)

    override fun createView(context: Context): View {
        return g_2(context)
    }

    override val surfaceHolder: SurfaceHolder? get() {
        val surfaceView = view ?: return null
        return (surfaceView as g_2).holder
    }

    override fun setVolume(volume: Float) {
        // The requested volume is stored even while muted, so a later setMuted(0) restores it; for
        // example setVolume(0.4f) while muted sends 0, then setMuted(0) sends 0.4.
        voPlayer.I1(if (mute == 0) volume else 0.0f, aa_2.d0_2.VOVolumeTypePlayer)
        engineVolume = volume
    }

    override fun isPlaybackRateControllable() = false

    override fun play() {
        voPlayer.J1()
    }

    override fun pause() {
        voPlayer.j1()
    }

    override fun stop() {
        // Position, length and range are read while the state is still active; once state 7 is
        // set, getPosition, getLastPosition and getVideoSize stop querying the engine and return
        // these saved values.
        cachedPos = voPlayer.t0().toLong()
        lastDuration = voPlayer.w0()
        getVideoSize()
        voPlayer.S(true)
        setState(7, null)
    }

    override fun setMuted(mute: Int) {
        voPlayer.I1(if (mute == 0) engineVolume else 0.0f, aa_2.d0_2.VOVolumeTypePlayer)
        this.mute = mute
    }

    override fun toggleDisplayMode() {
        // Flips between modes 0 and 1; setDisplayMode sends 2 to the engine for any non-zero mode
        // and 0 otherwise.
        setDisplayMode(if (currentDisplayMode != 0) 0 else 1)
    }

    override fun setDisplayMode(mode: Int) {
        voPlayer.U(if (mode != 0) 2 else 0)
        currentDisplayMode = mode
    }

    override fun getDisplayMode() = currentDisplayMode

    override fun selectAudioTrack(track: AudioTrack) {
        engineAudioTrack = track
        Player2.saveAudioTrackPreference(appContext, track)
        // The engine gets the track's name, the same call setDataSource uses for the item's audio
        // language.
        voPlayer.p1(track.name)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return false
    }

    /**
     * Worked example: what = 5, extra = 255 falls to the else branch and gives UNKNOWN with "0x5,
     * 0xff"; what = 0 is the only case that carries no detail string.
     */
    override fun mapError(what: Int, extra: Int): Pair<Player2.LanguageLists.PlayerErrorType, String?> {
        val e = "0x${Integer.toHexString(extra)}"
        return when (what) {
            0 -> {
                Player2.LanguageLists.PlayerErrorType.STREAM_NOT_SUPPORTED to null
            }
            1000 -> {
                Player2.LanguageLists.PlayerErrorType.STREAM_NOT_SUPPORTED to e
            }
            3100 -> {
                Player2.LanguageLists.PlayerErrorType.DRM_ERROR to e
            }
            4000 -> {
                Player2.LanguageLists.PlayerErrorType.STREAM_NOT_FOUND to e
            }
            else -> {
                Player2.LanguageLists.PlayerErrorType.UNKNOWN to "0x${Integer.toHexString(what)}, $e"
            }
        }
    }

    override fun createTransportControlGlue(context: Context): androidx.leanback.media.PlaybackTransportControlGlue<*> {
        return PlayerGlueAdapter(this)
    }

    override fun isPausable() = pausable

    override val isSeekable get() = seekable

    override fun isTimeShiftSupported() = false

    override fun setDataSource(item: Player2.DrmInfo): Boolean {
        val token = item.drmToken
        val headers = item.drmHeaders
        val drmType = item.drmType
        val licenseUrl = item.licenseUrl
        // The base class sets up uri; if it fails, the state becomes 9 and the engine is left
        // untouched.
        val result = super.setDataSource(item)
        if (!result) {
            setState(9, Player2.PlaybackError(0, 0))
            return false
        }

        voPlayer.C1()
        setShowPlayerInfo(item.showPlayerInfo)
        item.bandwidth?.let { voPlayer.w1(it.toInt()) }
        voPlayer.p1(item.audioLanguage)
        voPlayer.E1(item.subtitleType ?: 0, item.subtitleLanguage)
        voPlayer.q1(item.playbackOption)
        // All options are set before s1 receives the URL at the end of this method; uri is only
        // passed on when the base class set it.
        uri?.let { voPlayer.G1(it) }
        if (drmType == "playready") {
            voPlayer.r(aa_2.h_2.Embedded)?.run {
                i("file:///android_asset/pr/")
                d(licenseUrl)
                h(item.drmCustomData)
                // Headers become "Key: Value" strings, e.g. mapOf("A" to "b") gives ["A: b"].
                g((headers + if (drmType == "widevine" && token != null) mapOf("X-VUDRM-TOKEN" to token) else mapOf()).map { "${it.key}: ${it.value}" }.toTypedArray())
            }
        } else if (drmType == "widevine") {
            voPlayer.o0()?.run {
                (this as na_2).d(licenseUrl)
                // The use type is fixed, so the engine's D field is always set to TEMPORARY here.
                val useType = e_2.a_2.TEMPORARY
                (this as com.telvanex.drm.impl.g_2).D = when (useType) {
                    e_2.a_2.TEMPORARY -> b_2.b_3.TEMPORARY
                    e_2.a_2.PERSISTENT -> b_2.b_3.PERSISTENT
                    else -> b_2.b_3.UNKNOWN
                }
                (this as ea_2).g((headers + if (drmType == "widevine" && token != null) mapOf("X-VUDRM-TOKEN" to token) else mapOf()).map { "${it.key}: ${it.value}" }.toTypedArray())
            }
        }
        voPlayer.v1(item.looping)
        voPlayer.s1(item.url)
        voPlayer.x1(aa_2.t_2.VOPREFERRED_AUDIO_CODEC_TYPE_AAC)
        return true
    }

    /** The track lists and selections under the names the track listener fills them by. */
    val availableTracks: MutableList<AudioTrack> get() = audioTracks
    /**
     * The JvmName keeps this getter from clashing on the JVM with the getSubtitleTracks()
     * override; both return the same list, so changes through either are shared.
     */
    val subtitleTracks: MutableList<SubtitlesTrack>
        @JvmName("subtitleTrackList") get() = subTracks
    /**
     * Same field that selectAudioTrack sets, but assigning here neither saves a preference nor
     * tells the engine.
     */
    var currentTrack: AudioTrack?
        get() = engineAudioTrack
        set(value) { engineAudioTrack = value }
    var selectedSubtitleTrack: SubtitlesTrack?
        @JvmName("selectedSubtitle") get() = selectedSubTrack
        set(value) { selectedSubTrack = value }

    /**
     * Passing commit = false changes the engine's subtitle without saving it as the user's
     * preference.
     */
    fun applySubtitleTrack(track: SubtitlesTrack, commit: Boolean) = selectSubtitlesTrack(track, commit)

    override fun getAudioTracks(): MutableList<AudioTrack> {
        return audioTracks
    }

    override fun getSubtitleTracks(): MutableList<SubtitlesTrack> {
        return subTracks
    }

    override fun getCurrentAudioTrack() = engineAudioTrack

    override fun getSelectedSubtitleTrack() = selectedSubTrack

    override val subtitleUrl get() = "voplayer"

    override fun selectSubtitlesTrack(track: SubtitlesTrack) {
        selectSubtitlesTrack(track, true)
    }

    override fun addViewToRoot(container: ViewGroup) {
        super.addViewToRoot(container)
        // A half-transparent black background and a 10px bottom margin for elements with the
        // text-sub class; it is applied only after super has attached the view, and only when the
        // view and its b are present.
        val libre = """
            .text-sub {
                background-color: rgba(0,0,0,0.5);
                margin-bottom: 10px !important;
            }
            """.trimIndent()
        (view as g_2?)?.run {
            b?.run {
                w = libre
                D?.d(libre)
            }
        }
    }

    override fun reportRevocationFailure() {
        // Passes the key with value 2 to r1 before calling k1; the order is kept as written.
        voPlayer.r1(mapOf("PlayReadyRevocationListDownloadFailure" to 2))
        voPlayer.k1()
    }

    override fun getMuted() = mute

    override fun hasRateControl() = hasRateControl

    override fun progressHelper(): Player2.ProgressHelper = getProgressHelper()

    override fun getProgressHelper(): Player2.ProgressHelper {
        return position
    }

    override fun prepare() {
        voPlayer.S(true)
        voPlayer.K = true
        voPlayer.H1(view as g_2?)
        setState(1, null)
    }

    override fun setShowPlayerInfo(enabled: Boolean) {
        voPlayer.u(aa_2.g_2.DBG_OPT_SHOW_PLAYER_INFO, enabled)
    }

    override fun getLastPosition(): Long {
        when (state) {
            4, 5, 6 -> {
                // In any other state the value last stored here or by stop() is returned, and it
                // is 0 before the first read.
                lastDuration = voPlayer.w0()
            }
        }
        return lastDuration
    }

    override fun getDuration(): Long {
        return if (getLastPosition() == 0L) {
            val v = getVideoSize()
            v[1] - getPosition()
        } else if (isCurrentItemFlagged)
            20000L
        else
            0L
    }

    override fun getPosition(): Long {
        when (state) {
            4, 5, 6 -> {
                var pos = voPlayer.t0()
                // For a live stream that reports 0, the position comes from the range and u0: with
                // range [1000, 5000], a u0 of 3000 gives 2000, and a u0 of 500 (before the range
                // start) gives the full width, 4000.
                if (isLive() && pos == 0) {
                    with(voPlayer) {
                        val v = z0()
                        val cur = u0()
                        if (cur < v[0]) {
                            pos = v[1] - v[0]
                        } else
                            pos = cur - v[0]
                    }
                }
                cachedPos = pos.toLong()
            }
        }
        return cachedPos
    }

    override fun seekTo(value: Long) {
        // The Long is narrowed with toInt, so targets beyond the Int range wrap around;
        // seekToPosition passes the full Long to K1.
        voPlayer.n1(value.toInt())
    }

    override fun release() {
        // The engine is given a null view before the view field is cleared, and surfaceCreated
        // hands the view back to the engine when a new surface appears.
        voPlayer.S(true)
        voPlayer.H1(null)
        view = null
        setState(0, null)
    }

    override fun isPlaying(): Boolean {
        return voPlayer.T0()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Do nothing.
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        voPlayer.H1(view as g_2?)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // Do nothing.
    }

    override fun seekToPosition(seek: Long) {
        voPlayer.K1(seek)
    }

    /** The engine's seekable range and position, under the base player's names. */
    override val seekPoints: LongArray get() = getVideoSize()
    override fun getCurrentPosition(): Long = getPosition()

    override fun getVideoSize(): LongArray {
        val s = state
        if (s == 4 || s == 5 || s == 6) {
            val positions = voPlayer.z0()
            // Slot 0 and slot 1 take the engine's range start and end, which getPosition also uses
            // to place live positions.
            videoSize[0] = positions[0].toLong()
            videoSize[1] = positions[1].toLong()
        }
        return videoSize
    }

    fun selectSubtitlesTrack(track: SubtitlesTrack, commit: Boolean) {
        selectedSubTrack = track
        val name = track.name

        if (track.external) {
            // A failure loading an external subtitle is logged and swallowed, so the selection,
            // the optional preference save and the F1 call below still happen.
            try {
                voPlayer.V()
                voPlayer.h1(track.externalUrl)
            } catch (e: Exception) {
                timber.log.Timber.Forest.wtf(e, "selectSubtitlesTrack: track = [$track]")
            }
        } else {
            // The table is an identity map for types 0 to 6; SparseIntArray.get returns 0 for any
            // other type.
            voPlayer.E1(frameMap.get(track.type), name)
        }

        if (commit)
            Player2.saveSubtitlesTrackPreference(appContext, track)

        // An empty track name sends false, any other name sends true.
        voPlayer.F1(name.length > 0)
    }

    class PositionTracker(player: AbstractMediaPlayer) :
        AbstractMediaPlayer.BasePlaybackHelper<PlayerBelmenix>(player) {
        /**
         * Each of the four values below is recomputed on every updateTimes call and read back by
         * the getters at the end of the class.
         */
        private var seekOffset = 0L
        private var bufferPosition = 0L
        private var displayedTime = 0L
        private var elapsedTime = 0L

        /** The programme on air of the live channel that plays, as the controls' live guide hands it on (as ExoPlayer's progress takes it). */
        var programme: Player2.DrmInfo.EpgEntry? = null

        override fun updateTimes(basePosition: Long) {
            val player = player ?: return
            var currentPosition = basePosition
            val s = player.state

            // Outside states 5 and 6 the values come from the base helper's own fields, or from
            // wall-clock time for live streams, without asking the engine for its position.
            if (s != 5 && s != 6) {
                if (player.isLive()) {
                    seekOffset = 0
                    // With startTime 0, elapsed stays 0 instead of becoming the whole wall-clock
                    // time.
                    val elapsed = if (startTime != 0L) System.currentTimeMillis() - startTime else 0L
                    bufferPosition = elapsed
                    elapsedTime = position - startTime
                    displayedTime = elapsed
                    return
                }
                val vDuration = duration - positionOffset
                val vEnd = bufferEnd - positionOffset

                seekOffset = 0
                bufferPosition = vDuration
                elapsedTime = position - startTime
                displayedTime = vDuration + elapsedTime + vEnd
                return
            }

            // A negative base position means "not given", so the engine's own position is read
            // instead.
            if (currentPosition < 0) {
                currentPosition = player.getPosition()
            }

            if (player.isLive()) {
                val vDuration = player.totalDuration
                val elapsedSeconds = currentPosition - vDuration

                if (startTime != 0L && position != 0L) {
                    val elapsed = System.currentTimeMillis() - startTime
                    displayedTime = elapsed
                    // Worked example: elapsed 60000 and totalDuration 45000 give a seekOffset of
                    // 15000; with a currentPosition of 40000, elapsedSeconds is -5000 and
                    // bufferPosition is 55000.
                    seekOffset = if (vDuration < elapsed) elapsed - vDuration else 0L
                    bufferPosition = if (seekOffset < elapsed) elapsed + elapsedSeconds else 0L
                    elapsedTime = position - startTime
                    return
                }

                seekOffset = 0
                displayedTime = vDuration
                bufferPosition = if (0L < vDuration) {
                    vDuration + elapsedSeconds
                } else 0
                elapsedTime = vDuration
                return
            }

            val lastPosition = player.getLastPosition()

            if (player.isCurrentItemFlagged) {
                seekOffset = 0
                // Both results are clamped at 0, so an offset larger than the position never shows
                // as negative time.
                bufferPosition = max(0, currentPosition - positionOffset)
                elapsedTime = position - startTime
                displayedTime = max(0, lastPosition - positionOffset)
                return
            }

            seekOffset = 0
            bufferPosition = max(0, currentPosition - positionOffset)
            val endPosition =
                lastPosition - max(duration, positionOffset) - max(bufferEnd, bufferStart)
            elapsedTime = endPosition
            displayedTime = endPosition + durationLeft + bufferedLength
        }

        /**
         * The controls read the base position and length: while the engine plays (states 5 and 6) they are the
         * position and the length worked out here from it.
         */
        override fun requestPosition(position: Long) {
            updateTimes(position)
            val s = player?.state
            // The programme call below runs second, so for a live stream with a usable programme
            // its values replace the ones set here.
            if (s == 5 || s == 6) setPositions(startTime, bufferPosition, displayedTime, positionOffset, bufferEnd, bufferStart)
            // A live stream's positions then count from the programme's start (the played point's time of day) over its length.
            val onAir = programme?.takeIf { player?.isLive() == true && it.startMillis != null && it.durationMillis > 0 }
            // Example: a programme started at S, now at S + 600000 with a latency of 5000, reports
            // a position of 595000 against the programme's length, with offset 0.
            if (onAir != null && (s == 5 || s == 6)) setPositions(onAir.startMillis!!, System.currentTimeMillis() - player!!.latency - onAir.startMillis!!, onAir.durationMillis, 0L, bufferEnd, bufferStart)
        }

        override fun computeSeek(progressPosition: Long, changed: Boolean): Long {
            val player = player ?: return 0
            // Within the programme set by requestPosition, the bar's offset from the current base
            // position moves the engine's current position: progress 120000 against position
            // 100000 seeks 20000 ahead.
            if (!changed && programme != null && startTime == programme?.startMillis) return player.getCurrentPosition() + progressPosition - position // a position in the programme on air
            return if (player.getLastPosition() == 0L) {
                // With no length known, the target counts back from the total: total 3600000,
                // displayed 3600000 and progress 3000000 give 3000000.
                player.totalDuration - (displayedTime - progressPosition)
            } else {
                if (changed) {
                    progressPosition
                } else {
                    // An unchanged progress value is relative to positionOffset and is shifted
                    // back to absolute; a changed one is used as it stands.
                    progressPosition + positionOffset
                }
            }
        }

        override fun getSeekOffset(): Long {
            return seekOffset
        }

        override fun getBufferPosition(): Long {
            return bufferPosition
        }

        override fun getDisplayedTime(): Long {
            return displayedTime
        }

        override fun getElapsedTime(): Long {
            return elapsedTime
        }
    }

    companion object {
        // Subtitle track type to player subtitle type
        @JvmField
        val frameMap = SparseIntArray().apply {
            put(0, 0)
            put(1, 1)
            put(2, 2)
            put(3, 3)
            put(4, 4)
            put(5, 5)
            put(6, 6)
        }

        @JvmField
        val rateMap = SparseIntArray().apply {
            put(0, 0)
            put(1, 1)
            put(2, 2)
            put(3, 3)
            put(4, 4)
            put(5, 5)
            put(6, 6)
        }

        @JvmField
        val levelMap = SparseIntArray().apply {
            put(0, 0)
            put(1, 1)
            put(2, 2)
            put(3, 3)
            put(4, 4)
        }

        init {
            SparseIntArray().apply {
                put(0, 0)
                put(1, 1)
                put(2, 2)
                put(3, 3)
                put(4, 4)
            }
        }
    }
}
