/*
 * Holds a URL-lifecycle plugin's type and heartbeat in parcelable form and passes a playback URL
 * through the handler registered for that type.
 */
package app.feed10

import android.os.Parcelable
import app.network.Duration
import app.network.Plugin
import app.player2.CallbackPlayerListener
import app.player2.PlayerViewModel.PlayerTarget
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import app.events.Logger2

@Parcelize
data class PlaybackUrlLifecycle(override val heartbeat: Duration?, override val type: String) : Parcelable, Plugin {

    companion object {

        /**
         * Returns null when the plugin or its type is null, because type is non-nullable here.
         */
        fun fromSource(plugin: Plugin?): PlaybackUrlLifecycle? {
            if (plugin != null) {
                val type = plugin.type
                if (type != null) {
                    return PlaybackUrlLifecycle(plugin.heartbeat, type)
                }
            }
            return null
        }

        suspend fun handle(
            url: String,
            lifecycle: PlaybackUrlLifecycle,
            targetPlayer: PlayerTarget
        ): String? {
            return try {
                return withContext(Dispatchers.IO) {
                    // An unregistered type finds no handler, so the result is null.
                    val handler = CallbackPlayerListener.handlers[lifecycle.type]
                    return@withContext handler?.getPlaybackUrl(url, targetPlayer)
                }
            } catch (e: CancellationException) {
                Logger2.logWarn(e, "PlayerListener4UrlLifecycle cancelled")
                throw e
            } catch (e: Exception) {
                Logger2.logError(e, "PlayerListener4UrlLifecycle failed")
                null
            }
        }
    }
}
