package app.vellaro

import android.view.View
import app.home.ConfirmDialogBuilder
import com.alrelio.raltetro.R

/**
 * OK goes to DeleteConfirmListener for the given view model. Cancel has no listener and only
 * closes the dialog.
 */
fun showDeleteDialog(view: View, viewModel: RecordingListViewModel) {
    ConfirmDialogBuilder(view.context)
        .apply {
            setCancelButton(null)
            setTitleRes(R.string.s_npvr_delete_selected_recordings_popup_title)
            setMessageRes(R.string.s_npvr_delete_selected_recordings_popup_message)
            setOkButton(DeleteConfirmListener(viewModel))
        }.create().show()
}
