package player

import androidx.databinding.BaseObservable
import app.playback.PlaybackSession

/** The player's playback session, observed by the Cast receiver (PlayerViewModel.sessionState). */
class SessionState : BaseObservable() {
    var session: PlaybackSession? = null
        set(value) {
            field = value
            notifyChange()
        }
}
