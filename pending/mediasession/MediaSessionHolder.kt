package mediasession

import android.support.v4.media.session.MediaSessionCompat

/**
 * Holds the player activity's media session connector; the session itself is shared, one for the
 * app, set by the activity that creates it.
 */
class MediaSessionHolder {
    lateinit var mediaSessionConnector: SessionConnector

    companion object {
        lateinit var mediaSession: MediaSessionCompat
    }
}
