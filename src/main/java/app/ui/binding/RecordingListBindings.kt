package app.ui.binding

import app.vellaro.RecordingListViewModel

// The names the recordings bindings read from their view model.

/** The rows show their check boxes only in select mode. */
internal fun RecordingListViewModel.isSelectionMode() = isSelectMode()

/** The result of stopping a series rule: StopSeriesAsync posts it to schedulingResult. */
internal val RecordingListViewModel.cancelSeriesResult get() = schedulingResult

/** The delete button's state: DeleteAllCheckedCoroutine posts the delete of the checked rows. */
internal val RecordingListViewModel.deleteState get() = outcome

/** The rows the delete label counts and the delete removes: the checked rows (ItemListMapper). */
internal val RecordingListViewModel.selectedItems get() = items

/** Pull-to-refresh reloads the list, keeping the select mode given. */
internal fun RecordingListViewModel.refresh(selectMode: Boolean) {
    createDataSource(selectMode)
}
