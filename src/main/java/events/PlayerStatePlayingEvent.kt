package events

/**
 * Bus event: the player started or paused playing.
 */
data class PlayerStatePlayingEvent(val playWhenReady: Boolean)
