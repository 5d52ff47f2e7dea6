package com.alrelio.player.common

/**
 * Exposes a PlayerAdapter interface over any Player2, for the TV player's transport controls when
 * the engine makes no glue of its own (BelmenixPlayerAdapter is the vendor engine's).
 */
class Player2Adapter(val player: Player2) : PlayerListenerAdapter() {

    init {
        player.addListener(this)
    }

    override fun onPlayerStateChanged(player: Player2, oldState: Int, state: Int, event: Player2.PlayerEvent?) {
        callback?.onPlayStateChanged(this)
        callback?.onDurationChanged(this)
        callback?.onCurrentPositionChanged(this)
    }

    /** While the controls show, the glue is told the position and duration every second (as the vendor engine's adapter polls). */
    private val handler = android.os.Handler(android.os.Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            callback?.onDurationChanged(this@Player2Adapter)
            callback?.onCurrentPositionChanged(this@Player2Adapter)
            handler.postDelayed(this, 1000L)
        }
    }

    override fun setProgressUpdatingEnabled(enabled: Boolean) {
        handler.removeCallbacks(tick)
        if (enabled) handler.post(tick)
    }

    override fun isPlaying() = player.isPlaying()

    override fun isPrepared() = player.isReady

    /**
     * The programme on air of the live channel that plays, as the player's live guide hands it on: a live stream's
     * controls show how far into it the played position is and its length (as the vendor engine's tracker does).
     */
    var programme: Player2.DrmInfo.EpgEntry? = null

    private val onAir get() = programme?.takeIf { player.isLive() && it.startMillis != null && it.durationMillis > 0 }

    override fun getCurrentPosition() = onAir?.let { System.currentTimeMillis() - it.startMillis!! -
        maxOf(0L, player.getDuration() - player.getCurrentPosition()) } ?: player.getCurrentPosition()

    override fun getDuration() = onAir?.durationMillis ?: player.getDuration()

    override fun play() = player.play()

    override fun pause() = player.pause()

    /** A position in the programme on air is sought as far from the played position as it is from the one shown. */
    override fun seekTo(positionInMs: Long) = player.seekTo(onAir?.let { player.getCurrentPosition() + positionInMs - getCurrentPosition() } ?: positionInMs)

    override fun release() {
        handler.removeCallbacks(tick)
        player.removeListener(this)
    }
}
