package app.moreinfo

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.vellaro.DeleteAllRecordingsCoroutine
import app.vellaro.RecordingListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * OK of the quota screen's delete-recordings dialog: deletes every recorded item of the list; the
 * delete button follows the view model's recordingResult. [kind] is the dialog's action id (1).
 * Without a view model the dialog only closes.
 */
class DeleteRecordingsClickListener(val kind: Int, private val viewModel: RecordingListViewModel?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val model = viewModel ?: return
        model.viewModelScope.launch(Dispatchers.Main) { DeleteAllRecordingsCoroutine(model)() }
    }
}
