package androidx.media3.exoplayer.video

import app.content.FeedCardViewHolder
import com.alrelio.player.exoplayer.PlayerExoplayer
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * Runnable that dispatches on a: 2 shows the title c on the channel-list tile b; 3 stops the player b
 * for a Cast stop command and completes c.
 */
class u_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Runnable {

    override fun run() {
        when (a) {
            2 -> (b as FeedCardViewHolder).titleView?.text = c as String?
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val completion = c as TaskCompletionSource<Void?>
                (b as PlayerExoplayer).stop()
                completion.setResult(null)
            }
        }
    }
}
