package androidx.media3.common.util

import com.alrelio.player.exoplayer.PlayerExoplayer
import com.google.android.gms.tasks.TaskCompletionSource

/** Runnable that dispatches on a: 1 pauses the player b for a Cast pause command and completes c. */
class PauseCommandRunnable(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Runnable {

    override fun run() {
        when (a) {
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val completion = c as TaskCompletionSource<Void?>
                (b as PlayerExoplayer).pause()
                completion.setResult(null)
            }
        }
    }
}
