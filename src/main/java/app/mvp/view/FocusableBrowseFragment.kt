/*
 * A leanback rows fragment that adds shorthands for its grid, the selected row and row selection,
 * plus focus requests that report success.
 */
package app.mvp.view

import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.VerticalGridView

abstract class FocusableBrowseFragment : RowsSupportFragment() {
    /**
     * Returns false when there is no view yet or focus is refused.
     */
    open fun requestInitialFocus(): Boolean = view?.requestFocus() == true

    val recyclerView: VerticalGridView get() = verticalGridView
    val rowNumber: Int get() = selectedPosition

    @JvmOverloads
    fun selectRow(row: Int, smooth: Boolean = false) = setSelectedPosition(row, smooth)

    /** Gives focus back to the rows, at the selected row. */
    fun restoreFocus(): Boolean = verticalGridView?.requestFocus() == true
}
