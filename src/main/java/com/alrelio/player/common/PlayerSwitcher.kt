/*
 * A composite player that holds a fixed list of players and forwards almost every call to the one
 * currently active, answering with null, 0, false or an empty list when none has been chosen.
 * setDataSource picks a player from the source's type and license URL. On a change of player it
 * moves the private event, item and HTTP forwarders from the old player to the new one, stops the
 * old player, and reapplies the stored audio track and volume. Listeners registered on the
 * switcher itself stay in place across switches, since only the forwarders move. One FrameLayout
 * from getView is shared by all players and emptied on each switch, on detach and on release.
 */
package com.alrelio.player.common

import android.content.Context
import android.view.KeyEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.leanback.media.PlaybackTransportControlGlue
import androidx.leanback.widget.PlaybackSeekDataProvider
import okhttp3.OkHttpClient
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

class PlayerSwitcher(private val appContext: Context, private val players: List<AbstractMediaPlayer>) :
    AbstractMediaPlayer() {

    /**
     * Progress helper handed out by progressHelper while no player is active, so it is also the
     * source of copyFrom on the very first switch.
     */
    class UnsupportedTimeBar(player: AbstractMediaPlayer): BasePlaybackHelper<PlayerSwitcher>(player) {
        val minTime: Long
            get() = TODO("Not yet implemented")
        val maxTime: Long
            get() = TODO("Not yet implemented")
        val currentTime: Long
            get() = TODO("Not yet implemented")
        val bufferedTime: Long
            get() = TODO("Not yet implemented")

        fun seekWithFlag(time: Long, show: Boolean): Long {
            TODO("Not yet implemented")
        }

        fun setProgress(time: Long) {
            TODO("Not yet implemented")
        }
    }

    private val timeBar = UnsupportedTimeBar(this)
    /**
     * Null until the first successful setDataSource; every forwarding member below falls back to a
     * default while it is null.
     */
    private var activePlayer: AbstractMediaPlayer? = null
    /**
     * Created on the first getView call and set back to null by release.
     */
    private var container: FrameLayout? = null
    /**
     * Last value given to setVolume, kept so it can be applied to each newly chosen player.
     */
    private var volume2: Float = 1f
    /**
     * Last index assigned to audioTrack, kept even with no active player and reapplied on each
     * switch.
     */
    private var audioTrackIndex: Int = 0

    /**
     * Registered only on the active player; relays its events to the listeners registered on the
     * switcher.
     */
    private val eventForwarder = object : Player2.PlayerListener {
        override fun onTimelineChanged(playWhenReady: Int) {
            for (listener in listeners) {
                listener.onTimelineChanged(playWhenReady)
            }
        }

        override fun onBufferingProgress(audioTrackCount: Int) {
            for (listener in listeners) {
                listener.onBufferingProgress(audioTrackCount)
            }
        }

        override fun onPlayerChanged(player: Player2?) {
            for (listener in listeners) {
                listener.onPlayerChanged(player)
            }
        }

        override fun onDurationChanged(vw: Int, vh: Int) {
            for (listener in listeners) {
                listener.onDurationChanged(vw, vh)
            }
        }

        override fun onPlayerStateChanged(
            player: Player2,
            playbackState: Int,
            oldState: Int,
            event: Player2.PlayerEvent?
        ) {
            for (listener in listeners) {
                // The switcher, not the inner player, is reported as the source, so listeners see
                // the same player object across switches.
                listener.onPlayerStateChanged(this@PlayerSwitcher, playbackState, oldState, event)
            }
        }
    }

    /**
     * Re-raises the active player's item events through the switcher's own notify methods.
     */
    private val loadListener = object : Player2.PlayerItemListener {
        override fun onItemStarted(item: Player2.MediaItemEvent) = this@PlayerSwitcher.notifyItemStarted(item)
        override fun onItemFailed(item: Player2.MediaItemEvent, ex: IOException) = this@PlayerSwitcher.notifyItemFailed(item, ex)
        override fun onItemCompleted(item: Player2.MediaItemEvent) = this@PlayerSwitcher.notifyItemCompleted(item)
        override fun onItemReady(item: Player2.MediaItemEvent) = this@PlayerSwitcher.notifyItemReady(item)
    }

    /**
     * Copy-on-write, so callbackForwarder can iterate safely even if a callback adds or removes
     * listeners during dispatch.
     */
    private val callbacks = CopyOnWriteArrayList<HttpEventListener>()
    private val callbackForwarder = object : HttpEventListener {
        override fun onRequestStart(method: String, url: String) {
            for (callback in callbacks) {
                callback.onRequestStart(method, url)
            }
        }

        override fun onRequestFailed(method: String, ex: IOException, code: HttpEventListener.HttpExchangeException?) {
            for (callback in callbacks) {
                callback.onRequestFailed(method, ex, code)
            }
        }

        override fun onResponse(method: String, response: HttpEventListener.Response) {
            for (callback in callbacks) {
                callback.onResponse(method, response)
            }
        }
    }

    override val status: Player2.PlaybackError?
        get() = activePlayer?.status

    override fun getAudioTracks(): List<AudioTrack> {
        return activePlayer?.getAudioTracks() ?: emptyList()
    }

    override fun getSubtitleTracks(): List<SubtitlesTrack> {
        return activePlayer?.getSubtitleTracks() ?: emptyList()
    }

    override fun getSelectedAudioTrack(): AudioTrack? {
        return activePlayer?.getSelectedAudioTrack()
    }

    override fun getSelectedSubtitleTrack(): SubtitlesTrack? {
        return activePlayer?.getSelectedSubtitleTrack()
    }

    /**
     * Writes are discarded; reads come from the active player.
     */
    override var currentMediaItem: Player2.DrmInfo?
        get() = activePlayer?.currentMediaItem
        set(value) {}

    override val state: Int
        get() = activePlayer?.state ?: 0

    /**
     * The setter stores the index before forwarding it. A track chosen while no player is active
     * therefore reaches the next one, and the getter prefers the active player's own value.
     */
    override var audioTrack: Int
        set(lastTrackSelection) {
        audioTrackIndex = lastTrackSelection
        activePlayer?.audioTrack = lastTrackSelection
    }
        get() {
        return activePlayer?.audioTrack ?: audioTrackIndex
    }

    override val latency: Long
        get() = activePlayer?.latency ?: 0

    override val seekPoints: LongArray
        get() = activePlayer?.seekPoints ?: LongArray(0)

    override fun getDuration(): Long {
        return activePlayer?.getDuration() ?: 0
    }

    override fun getCurrentPosition(): Long {
        return activePlayer?.getCurrentPosition() ?: 0
    }

    override fun isPlaying(): Boolean {
        return activePlayer?.isPlaying() ?: false
    }

    /**
     * This and the other any* checks ask every player in the list, not just the active one, and
     * return true as soon as one answers true.
     */
    override fun anyHasVideo(): Boolean {
        for (player in players)
            if (player.anyHasVideo())
                return true
        return false
    }

    override fun anyIsLive(): Boolean {
        for (player in players) {
            if (player.anyIsLive())
                return true
        }
        return false
    }

    override fun anyCanPause(): Boolean {
        for (player in players)
            if (player.anyCanPause())
                return true
        return false
    }

    override val subtitleUrl: String?
        get() = activePlayer?.subtitleUrl

    override val sourceUrl: String?
        get() = activePlayer?.sourceUrl

    override fun hasPlayerMulticast(): Boolean {
        for (player in players) {
            if (player.hasPlayerMulticast())
                return true
        }
        return false
    }

    override val multicast: PlayerMulticast?
        get() = activePlayer?.multicast

    /**
     * Falls back to timeBar when no player has been chosen yet.
     */
    override fun progressHelper(): Player2.ProgressHelper {
        return activePlayer?.progressHelper() ?: timeBar
    }

    override fun attach(
        context: Context,
        configuration: Player2.StreamConfig,
        settings: OkHttpClient.Builder?,
        enabled: Boolean
    ) {
        activePlayer?.attach(context, configuration, settings, enabled)
    }

    /**
     * With no active player this reports UNKNOWN with no message.
     */
    override fun mapError(code: Int, extra: Int): Pair<Player2.LanguageLists.PlayerErrorType, String?> {
        return activePlayer?.mapError(code, extra) ?: Pair(Player2.LanguageLists.PlayerErrorType.UNKNOWN, null)
    }

    /**
     * Selection rules: a source of type "tvinput" goes to the first player with
     * hasPlayerMulticast. Any other source with a license URL goes to the first player for which
     * anyIsLive is true. Otherwise it goes to the first player that is neither multicast nor live.
     * For example, with players [A multicast, B live, C neither] and a non-tvinput source with no
     * license URL, C is chosen. If nothing matches, false is returned and nothing changes.
     */
    override fun setDataSource(server: Player2.DrmInfo): Boolean {
        // Pick the first player able to handle the kind of source requested
        val suitable = if (server.type == "tvinput") {
            players.firstOrNull(AbstractMediaPlayer::hasPlayerMulticast)
        } else {
            players.firstOrNull {
                if (server.licenseUrl != null)
                    it.anyIsLive()
                else
                    !it.hasPlayerMulticast() && !it.anyIsLive()
            }
        } ?: return false

        // Choosing the same player again skips the transition and only sets the new source.
        if (suitable != activePlayer) {
            // Perform transition
            val oldPlayer = activePlayer
            val httpListener = callbackForwarder
            val loadListener = loadListener
            val eventListener = eventForwarder

            // The forwarders are removed before stop, so any events the old player raises while
            // stopping do not reach the switcher's listeners.
            oldPlayer?.apply {
                removeListener(eventListener)
                removeItemListener(loadListener)
                removeHttpListener(httpListener)
                stop()
            }
            // Clears the old player's views from the shared container.
            container?.removeAllViews()

            // Must run before activePlayer is reassigned, because progressHelper() still returns
            // the old player's helper here, or timeBar on the first switch.
            suitable.progressHelper().copyFrom(progressHelper())

            suitable.addListener(eventListener)
            suitable.addLoadListener(loadListener)
            suitable.addHttpListener(httpListener)

            // From here on every forwarding member targets the new player.
            activePlayer = suitable

            for (listener in listeners)
                // Listeners receive the previous player, which is null on the first switch, not
                // the new one.
                listener.onPlayerChanged(oldPlayer)
            // Start and set initial values
            if (suitable.state != 1) {
                suitable.start()
            }
            // Stored values are reapplied after start. For example, setVolume(0.5f) called before
            // any source was set leaves volume2 at 0.5, and that value is applied here.
            suitable.audioTrack = audioTrackIndex
            suitable.setVolume(this.volume2)
        }

        // Runs on every successful call, whether or not the player changed.
        suitable.setDataSource(server)
        return true
    }

    override val totalDuration: Long
        get() = activePlayer?.totalDuration ?: 0

    override val bufferedDuration: Long
        get() = activePlayer?.bufferedDuration ?: 0

    /**
     * Returns null when no player is active; otherwise the glue is created by whichever player is
     * active at call time.
     */
    override fun createTransportControlGlue(context: Context): PlaybackTransportControlGlue<*>? {
        return activePlayer?.createTransportControlGlue(context)
    }

    override fun createPresenter(context: Context?, suggestions: (() -> Any?)?): PlaybackSeekDataProvider? {
        return activePlayer?.createPresenter(context, suggestions)
    }

    override fun seekTo(lastPosition: Long) {
        activePlayer?.seekTo(lastPosition)
    }

    override fun togglePlayPause() {
        activePlayer?.togglePlayPause()
    }

    override fun seekToPosition(value: Long) {
        activePlayer?.seekToPosition(value)
    }

    override fun setDisplayMode(mode: Int) {
        activePlayer?.setDisplayMode(mode)
    }

    override fun selectSubtitlesTrack(track: SubtitlesTrack) {
        activePlayer?.selectSubtitlesTrack(track)
    }

    override fun selectAudioTrack(track: AudioTrack) {
        activePlayer?.selectAudioTrack(track)
    }

    /**
     * Playback commands such as prepare, load, start, play, pause and stop do nothing while no
     * player has been chosen.
     */
    override fun prepare() {
        activePlayer?.prepare()
    }

    override fun load() {
        activePlayer?.load()
    }

    override fun start() {
        activePlayer?.start()
    }

    override fun play() {
        activePlayer?.play()
    }

    override fun pause() {
        activePlayer?.pause()
    }

    override fun stop() {
        activePlayer?.stop()
    }

    /**
     * Empties the shared container before letting the active player detach.
     */
    override fun onDetached() {
        container?.removeAllViews()
        activePlayer?.onDetached()
    }

    /**
     * Releases every player in the list, not only the active one. The container is dropped, so a
     * later getView creates a new FrameLayout.
     */
    override fun release() {
        for (player in players)
            player.release()
        container?.removeAllViews()
        container = null
    }

    /**
     * Reads the active player's Int volume; writes are discarded. Only setVolume records a value
     * that carries over to the next player.
     */
    override var volume: Int
        get() = activePlayer?.volume ?: 0
        set(value) {}

    override fun setVolume(volume: Float) {
        this.volume2 = volume
        activePlayer?.setVolume(volume)
    }

    /**
     * The context is used only when the container is first created; later calls return the same
     * container whatever context is passed.
     */
    override fun getView(context: Context?): View? {
        if (container == null)
            container = FrameLayout(context)
        return container
    }

    override fun isLiveAtEdge(): Boolean {
        return activePlayer?.isLiveAtEdge() ?: false
    }

    /**
     * Always reports support, whatever players the list holds.
     */
    override suspend fun isSupported(context: Context?): Boolean {
        return true
    }

    /**
     * Moves the shared container out of any previous parent before the superclass attaches it to
     * root. The active player, if any, then adds its own view inside the container rather than
     * directly to root.
     */
    override fun addViewToRoot(root: ViewGroup) {
        val container = getView(root.context) as ViewGroup?
        if (container != null) {
            // This detaches the container from its current parent,
            // so it can be attached to root again.
            val parent = container.parent as ViewGroup?
            parent?.removeView(container)

            super.addViewToRoot(root)
            activePlayer?.addViewToRoot(container)
        }
    }

    /**
     * Writes are discarded; the offset is read from the active player.
     */
    override var timeShiftOffset: Long
        get() = activePlayer?.timeShiftOffset ?: 0
        set(value) {}

    override fun isEnabled(): Boolean {
        return activePlayer?.isEnabled() ?: false
    }

    override fun setEnabled(enabled: Boolean) {
        activePlayer?.setEnabled(enabled)
    }

    /**
     * Forwarded without being stored, so unlike volume the muted state is not carried over to a
     * newly chosen player.
     */
    override var isMuted: Boolean
        get() = activePlayer?.isMuted ?: false
        set(value) {
            activePlayer?.isMuted = value
        }

    /**
     * Returns false, meaning not handled, when no player is active.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return activePlayer?.dispatchKeyEvent(event) ?: false
    }

    /**
     * Surface callbacks go only to the player active at that moment and are not replayed to a
     * player chosen later.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        activePlayer?.surfaceCreated(holder)
    }

    override fun surfaceChanged(
        holder: SurfaceHolder,
        format: Int,
        width: Int,
        height: Int
    ) {
        activePlayer?.surfaceChanged(holder, format, width, height)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        activePlayer?.surfaceDestroyed(holder)
    }

    /**
     * Kept on the switcher rather than the inner player, and duplicates are ignored;
     * callbackForwarder on the active player delivers the events to these callbacks.
     */
    override fun addHttpListener(callback: HttpEventListener) {
        callbacks.addIfAbsent(callback)
    }

    /**
     * Takes effect at once for the active player too, since its callbackForwarder iterates this
     * same list.
     */
    override fun removeHttpListener(callback: HttpEventListener) {
        callbacks.remove(callback)
    }


}
