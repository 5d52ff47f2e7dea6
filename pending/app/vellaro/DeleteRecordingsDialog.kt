package app.vellaro

import android.view.View
import app.home.ConfirmDialogBuilder
import com.alrelio.raltetro.R

/** The delete action of the recordings screens; data binding hands it the clicked view. */
class DeleteRecordingsDialog {
    companion object {
        /**
         * OK goes to DeleteConfirmListener for the given view model. Cancel has no listener and only
         * closes the dialog.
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
