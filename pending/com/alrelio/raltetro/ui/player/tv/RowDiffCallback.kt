package com.alrelio.raltetro.ui.player.tv

import app.factory.ViewSpec
import androidx.leanback.widget.Row as a1_2

internal class RowDiffCallback(kind: Int) : ViewSpec<a1_2>(kind)  {
    /**
     * Any two rows count as the same item.
     */
    override fun areItemsSame(oldItem: a1_2, newItem: a1_2): Boolean {
        return true
    }

    override fun areContentsSame(oldItem: a1_2, newItem: a1_2): Boolean {
        // Contents match only for the same runtime class and equal a() results.
        return oldItem.javaClass == newItem.javaClass && newItem.a() == oldItem.a()
    }
}
