package androidx.core.content.res

import com.alrelio.cast.receiver.CastReceiverActivity

/** Posted by the Cast receiver when the player's session state changes (kind 7): the senders get the media status again. */
class a_2(private val kind: Int, private val activity: CastReceiverActivity, private val state: Any) : Runnable {
    override fun run() {
        activity.mediaManager.broadcastMediaStatus()
    }
}
