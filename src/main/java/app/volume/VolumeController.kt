/*
 * Maps a control level onto the music stream volume, using the same curve as screen brightness.
 * The curve is anchored at the volume read once at construction: full volume at level 0, the
 * starting volume at midpoint, and silence at maxLevel.
 */
package app.volume

import android.content.Context
import android.media.AudioManager
import kotlin.math.roundToInt

class VolumeController(context: Context, private val maxLevel: Int, private val midpoint: Float) : LevelController {

    private val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val maxVolume: Int = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    private val initialVolume: Int = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

    override fun setLevel(level: Float): Float {
        val volume = if ((level - midpoint) < 0) {
            // Example: initial 5, max 15, midpoint 50, level 25 gives 5 + 0.5 × 10 = 10.
            initialVolume + ((midpoint - level) / (midpoint - 0)) * (maxVolume - initialVolume)
        } else {
            0 + ((maxLevel - level) / (maxLevel - midpoint)) * initialVolume
        }
        // Rounds to a whole device step and keeps it within 0..maxVolume.
        val targetVolume = volume.roundToInt().coerceIn(0, maxVolume)

        // Flags 0 changes the volume without showing the system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0)

        // The returned fraction uses the unrounded volume.
        return (volume / maxVolume).coerceIn(0f, 1f)
    }
}
