package app.player

import android.media.MediaMetadata
import com.alrelio.netbox.remotemediaclient.RemoteMediaClient
import com.alrelio.player.netbox.PlayerNetbox

class MediaMetadataObserver(private val netbox: PlayerNetbox) {
    /**
     * The metadata argument is never read. The cast check is the only effect.
     */
    suspend fun observe(metadata: MediaMetadata) {
        // fails if the player's client is not a RemoteMediaClient
        netbox.remoteMediaClient as RemoteMediaClient
    }

}
