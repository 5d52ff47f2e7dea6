package com.alrelio.raltetro.ui.player.tv

import app.factory.ViewSpec
import tv.presenter.SectionData

internal class SectionDiffCallback(kind: Int) : ViewSpec<SectionData>(kind)  {
    /**
     * Items are matched by section; contents count as unchanged while itemId stays equal.
     */
    override fun areItemsSame(oldItem: SectionData, newItem: SectionData): Boolean {
        return oldItem.section == newItem.section
    }

    override fun areContentsSame(oldItem: SectionData, newItem: SectionData): Boolean {
        return newItem.itemId == oldItem.itemId
    }
}
