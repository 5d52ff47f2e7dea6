/*
 * Queues dialog requests for a player activity and shows them one at a time. After a confirm, or a
 * decline when closeWhenEmpty is set, the shared callback marks the dialog, reports its request to
 * listener, and calls showNext again. An empty queue clears the owner's intro sequence.
 */
package app.dialogs2

import android.app.Activity
import com.alrelio.raltetro.ui.player.PlayerActivity2
import com.alrelio.raltetro.ui.player.PlayerActivity2.LastTargetHandler
import java.util.LinkedList
import java.util.NoSuchElementException

class DialogQueue(playerActivity: PlayerActivity2?) {
    var listener: LastTargetHandler? = null
    val callback = object : Dialog2.DialogListener {
        override fun onShown() {}
        override fun onDeclined(pendingDialog: Dialog2) { pendingDialog.markConfirmed(false)
            val request = pendingDialog.request
            // With closeWhenEmpty false, a decline ends the chain: the intro sequence is cleared,
            // listener hears nothing, and the remaining requests stay unshown.
            if (!closeWhenEmpty) {
                val owner = listener?.owner
                when (owner) {
                    null -> Unit
                    else -> owner.introSequence = null
                }
                return
            }
            listener?.onLastTargetChanged(request); showNext() }
        override fun onConfirmed(pendingDialog: Dialog2) { pendingDialog.markConfirmed(true); listener?.onLastTargetChanged(pendingDialog.request); showNext() }
    }
    var closeWhenEmpty = false
    var suppressed: Boolean = false

    val queue = LinkedList<DialogRequest>()
    val activity: Activity = playerActivity ?: throw IllegalArgumentException("Activity is null")

    // Shows the next queued dialog; once the queue is empty the owner's intro sequence is cleared.
    fun showNext() {
        val dialogCallback = callback
        try {
            val request = queue.remove()
            Dialog2.show(activity ?: throw IllegalArgumentException("Dialog is null"), request, dialogCallback)
        } catch (e: NoSuchElementException) {
            listener?.owner?.introSequence = null
        }
    }
}
