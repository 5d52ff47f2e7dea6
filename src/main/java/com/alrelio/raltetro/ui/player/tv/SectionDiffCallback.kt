/*
 * Diff rules for SectionData lists: two entries are the same item when their section matches, and
 * their contents match when itemId is equal.
 */
package com.alrelio.raltetro.ui.player.tv

import androidx.leanback.widget.DiffCallback
import tv.presenter.SectionData

internal class SectionDiffCallback(kind: Int) : DiffCallback<SectionData>()  {
    override fun areItemsTheSame(oldItem: SectionData, newItem: SectionData): Boolean {
        return oldItem.section == newItem.section
    }

    override fun areContentsTheSame(oldItem: SectionData, newItem: SectionData): Boolean {
        // The same section with a different itemId counts as a content change.
        return newItem.itemId == oldItem.itemId
    }
}
