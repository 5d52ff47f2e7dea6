package app.vellaro

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** OK of the delete dialog: deletes the checked rows of [viewModel]'s list. */
class DeleteConfirmListener(private val viewModel: RecordingListViewModel) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        viewModel.viewModelScope.launch(Dispatchers.Main) { DeleteAllCheckedCoroutine(viewModel)() }
    }
}
