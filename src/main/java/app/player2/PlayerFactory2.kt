/*
 * Builds and caches one process-wide player. Ids come from the video_player string resource,
 * possibly reordered by a debug preference, and are instantiated by reflection through the player
 * registry. When more than one succeeds they are combined in a PlayerSwitcher, and the result is
 * wrapped for audio focus unless the app config skips it. createDefaultPlayer returns the same
 * instance, built from the application context.
 */
package app.player2

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.text.TextUtils
import com.alrelio.player.common.AudioFocusPlayer
import com.alrelio.player.common.AbstractMediaPlayer
import com.alrelio.player.common.Player2
import com.alrelio.player.common.PlayerSwitcher
import app.core.MainApplication
import app.common.CommonAppManager
import app.common.PrefsStore
import app.hubs.PlayerRegistry
import com.alrelio.raltetro.R
import app.events.Logger2

object PlayerFactory2 {

    /**
     * Holds only objects constructed with the application context.
     */
    @SuppressLint("StaticFieldLeak")
    @JvmField
    var player: Player2? = null

    /**
     * Synchronized so concurrent first calls build a single instance; later calls return the
     * cached one.
     */
    @Synchronized
    fun getPlayer(context: Context): Player2 {
        if (player == null) {
            val appContext = context.applicationContext!!

            val playerIds = getPlayerIds(appContext)
            // Ids with no registered class, or whose construction throws, are logged and dropped.
            val allowedPlayers = playerIds.mapNotNull {
                try {
                    val cls = PlayerRegistry.players[it]?.playerClass ?: run {
                        throw Exception("Unknown video player $it")
                    }

                    // Each player class needs a constructor that takes a Context.
                    val constructor = Class.forName(cls).getDeclaredConstructor(Context::class.java)
                    val player = constructor.newInstance(appContext)
                    player as AbstractMediaPlayer
                } catch (e: Exception) {
                    Logger2.e(e)

                    null
                }
            }

            val result: AbstractMediaPlayer = when {
                allowedPlayers.size > 1 -> PlayerSwitcher(appContext, allowedPlayers)
                else -> allowedPlayers.first()
            }

            player = if (CommonAppManager(appContext).config.skipAudioFocus) result else {
                AudioFocusPlayer(appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager, result)
            }
        }

        return player!!
    }

    @JvmStatic
    fun createDefaultPlayer(): Player2 {
        return getPlayer(MainApplication.getInstance())
    }

    @JvmStatic
    fun getPlayerIds(context: Context): ArrayList<String> {
        val playersString = context.getString(R.string.video_player)
        val result = TextUtils.split(playersString, ",").toCollection(ArrayList())

        // A debug override moves the chosen player to the front of the list
        val playerId = PrefsStore.getInstance(context).preferences.getString("pref_key_debug_video_player_type", null)
        // With "a,b,c" and override "c", the first entry is removed, then "c" is removed, then "c"
        // is inserted first, giving [c, b].
        if (!playerId.isNullOrEmpty()) {
            result.removeAt(0)
            result.remove(playerId)
            result.add(0, playerId)
        }

        return result
    }
}
