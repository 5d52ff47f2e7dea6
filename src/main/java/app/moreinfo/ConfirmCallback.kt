package app.moreinfo

import android.content.DialogInterface

/**
 * The OK button of a card's confirmation dialog; [kind] selects the confirmed step. Kind 0 deletes
 * the recording of the card's item.
 */
class ConfirmCallback(private val kind: Int, private val owner: Any) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> (owner as CardActionsPresenter).let { it.presenter.deleteRecording(it.context) }
        }
    }
}
