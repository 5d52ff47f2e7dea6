package com.alrelio.raltetro.ui.player.tv

import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.Row as a1_2

internal class RowDiffCallback(kind: Int) : DiffCallback<a1_2>()  {
    /**
     * Any two rows count as the same item.
     */
    override fun areItemsTheSame(oldItem: a1_2, newItem: a1_2): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: a1_2, newItem: a1_2): Boolean {
        // Contents match only for the same runtime class and equal header items.
        return oldItem.javaClass == newItem.javaClass && newItem.headerItem == oldItem.headerItem
    }
}
