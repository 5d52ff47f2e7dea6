package com.alrelio.raltetro.ui.player.tv

import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.Row

internal class RowDiffCallback(kind: Int) : DiffCallback<Row>()  {
    /**
     * Any two rows count as the same item.
     */
    override fun areItemsTheSame(oldItem: Row, newItem: Row): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: Row, newItem: Row): Boolean {
        // Contents match only for the same runtime class and equal header items.
        return oldItem.javaClass == newItem.javaClass && newItem.headerItem == oldItem.headerItem
    }
}
