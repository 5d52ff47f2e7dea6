package app.playback

import com.alrelio.player.common.Player2
import java.lang.ref.WeakReference

/**
 * One playback, from its start request to its end: the listeners made for it are kept by session,
 * and [player] is the player it runs on once one is picked.
 */
class PlaybackSession {
    var player: WeakReference<Player2> = WeakReference(null)

    val playerRef: WeakReference<Player2>
        get() = player
}
