package androidx.fragment.app

import com.alrelio.cast.receiver.CastReceiverActivity

/** Posted by the Cast receiver when the player's queue state (kind 1) or session state (kind 7) changes: the senders get the media status again. */
class MediaStatusRunnable(private val kind: Int, private val activity: CastReceiverActivity, private val state: Any) : Runnable {
    override fun run() {
        activity.mediaManager.broadcastMediaStatus()
    }
}
