package androidx.fragment.app

import com.alrelio.cast.receiver.CastReceiverActivity

/** Posted by the Cast receiver when the player's queue state changes (kind 1): the senders get the media status again. */
class d_2(private val kind: Int, private val activity: CastReceiverActivity, private val state: Any) : Runnable {
    override fun run() {
        activity.mediaManager.broadcastMediaStatus()
    }
}
