/*
 * Routes a dialog button click to one of three actions chosen by actionType, casting owner and
 * target to the types that action needs. Type 0 deletes the series recordings for the item's
 * seriesId through the view model. Type 1 marks the EULA dialog accepted and accepts the EULA for
 * the target string. Any other value asks NpvrPendingActionHelpers to delete the recording at the
 * given location. Each branch dismisses the dialog before starting its work.
 */
package app.vellaro

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.gaming.ui.ApproveEulaDialog
import app.vellaro.tasks.NpvrPendingActionHelpers
import tile.contextmenu.TileContextMenuAction
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.npvr.model.Item
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DialogClickListener(
    val actionType: Int,
    val owner: Any,
    val target: Any
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        when (actionType) {
            0 -> {
                // A mismatched owner or target type throws ClassCastException here, as in the
                // other branches; a null dialog throws on dismiss.
                val owner: RecordingListViewModel = owner as RecordingListViewModel
                val item: Item = target as Item
                di!!.dismiss()
                // A null seriesId is passed on as is.
                val value: String? = item.seriesId
                owner.viewModelScope.launch(Dispatchers.Main) {
                    owner.deleteSeriesRecordings(value)
                }
            }

            1 -> {
                val owner2 = owner as ApproveEulaDialog
                val target2 = target as String
                // Set before dismiss(), so the flag is already true when the dialog is dismissed.
                owner2.accepted = true
                di!!.dismiss()
                owner2.lifecycleScope.launch {
                    owner2.acceptEula(target2)
                }
            }

            else -> {
                val npvrBridge: TileContextMenuAction = owner as TileContextMenuAction
                val location: FeedItemLocationAll = target as FeedItemLocationAll
                di!!.dismiss()
                NpvrPendingActionHelpers.scope
                NpvrPendingActionHelpers.requestRecordingDelete(
                    npvrBridge.locationContext.feedItem,
                    location
                )
            }
        }

    }
}
