package androidx.media3.exoplayer.video

import com.alrelio.player.exoplayer.PlayerExoplayer
import com.google.android.gms.tasks.TaskCompletionSource

/** Runnable that dispatches on a: 3 stops the player b for a Cast stop command and completes c. */
class u_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Runnable {

    override fun run() {
        when (a) {
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val completion = c as TaskCompletionSource<Void?>
                (b as PlayerExoplayer).stop()
                completion.setResult(null)
            }
        }
    }
}
