/*
 * Dismisses the dialog, then asks the fragment's buttons presenter to request a recording. If the
 * controls view or the presenter is null, the click only closes the dialog.
 */
package app.player4

import android.content.DialogInterface
import com.alrelio.raltetro.ui.player.tv.PlayerFragment

class StopClickListener(fragment: PlayerFragment) : DialogInterface.OnClickListener {
    private val fragment: PlayerFragment = fragment

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val controlsView = fragment.controlsView
        if (controlsView != null) {
            val buttonsPresenter = controlsView.buttonsPresenter
            if (buttonsPresenter != null) {
                buttonsPresenter.requestRecording(fragment.requireContext())
            }
        }
    }
}
