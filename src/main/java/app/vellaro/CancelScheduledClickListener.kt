package app.vellaro

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * OK of the quota screen's cancel-scheduled dialog: deletes the scheduled and recorded items of the
 * list; the cancel button follows the view model's seriesResult. [kind] is the dialog's action id
 * (0). Without a view model the dialog only closes.
 */
class CancelScheduledClickListener(val kind: Int, private val viewModel: RecordingListViewModel?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val model = viewModel ?: return
        model.viewModelScope.launch(Dispatchers.Main) { DeleteAllScheduledRecordingsJob(model).run() }
    }
}
