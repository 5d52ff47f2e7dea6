package app.resources

/**
 * The playback state of the cast receiver that the cast controllers show; Initial until a receiver
 * reports one.
 */
sealed class CastPlaybackState {
    object Initial : CastPlaybackState()

    object Idle : CastPlaybackState()
}
