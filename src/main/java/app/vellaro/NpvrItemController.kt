package app.vellaro

import androidx.databinding.BaseObservable
import com.alrelio.raltetro.npvr.model.Item

/**
 * The check box of one recording row: [state] is the row's item, and a change of the box selects
 * or unselects it in the list's view model.
 */
class NpvrItemController(val state: Item, private val viewModel: RecordingListViewModel) : BaseObservable() {
    fun setChecked(checked: Boolean) {
        // the box shows the item's own state again as its row is bound to it: nothing changes
        if (state.checked == checked) return
        viewModel.setItemSelected(checked, state)
        notifyChange()
    }
}
