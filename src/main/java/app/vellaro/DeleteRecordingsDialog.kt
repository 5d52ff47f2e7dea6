/*
 * Builds a confirmation dialog from the view's context and shows it at once; only its OK button
 * acts, through DeleteConfirmListener.
 */
package app.vellaro

import android.view.View
import app.home.ConfirmDialogBuilder
import com.alrelio.raltetro.R

/** The recordings screens' click handler; it asks before deleting the selected recordings. */
class DeleteRecordingsDialog {
companion object {
/**
 * Makes the method callable from Java as a static method.
 */
@JvmStatic
fun showDeleteDialog(view: View, viewModel: RecordingListViewModel) {
    ConfirmDialogBuilder(view.context)
        .apply {
            setCancelButton(null)
            setTitleRes(R.string.s_npvr_delete_selected_recordings_popup_title)
            setMessageRes(R.string.s_npvr_delete_selected_recordings_popup_message)
            setOkButton(DeleteConfirmListener(viewModel))
        }.create().show()
}
}
}
