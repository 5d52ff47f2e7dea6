/*
 * Produces a new PlaybackServices on each call and ignores its Unit argument.
 */
package app.more.ui

class ModelConstructor : (Unit) -> PlaybackServices {
    override fun invoke(p1: Unit): PlaybackServices {
        return PlaybackServices()
    }

    companion object {
        @JvmField
        val instance = ModelConstructor()
    }
}
