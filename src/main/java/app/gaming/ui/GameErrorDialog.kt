package app.gaming.ui

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.home.ConfirmDialogBuilder
import com.alrelio.raltetro.R

/**
 * The game start's error dialog: the generic game error, closed with OK.
 */
class GameErrorDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        ConfirmDialogBuilder(requireActivity()).apply {
            setTitle(R.string.s_popup_generic_error_title)
            setMessage(R.string.s_gamelauncher_generic_error_message)
            setOkButton(null)
        }.create()
}
