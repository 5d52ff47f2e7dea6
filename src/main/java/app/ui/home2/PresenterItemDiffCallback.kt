/*
 * Diffs rows by treating every pair as the same slot, and counts contents equal only when both
 * class and id match.
 */
package app.ui.home2

import androidx.leanback.widget.Row
import app.diff.ItemDiffCallback

internal class PresenterItemDiffCallback(type: Int) : ItemDiffCallback<Row>(type) {
    override fun areItemsTheSame(oldItem: Row, newItem: Row): Boolean = true

    override fun areContentsTheSame(oldItem: Row, newItem: Row): Boolean =
        oldItem.javaClass == newItem.javaClass && newItem.id == oldItem.id
}
