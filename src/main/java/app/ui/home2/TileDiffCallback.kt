package app.ui.home2

import app.diff.ItemDiffCallback
import tv.presenter.SectionData

internal class TileDiffCallback(type: Int) : ItemDiffCallback<SectionData>(type) {
    /**
     * Tiles are matched by itemId; tileData equality decides whether contents changed.
     */
    override fun areItemsTheSame(oldItem: SectionData, newItem: SectionData): Boolean =
        oldItem.itemId == newItem.itemId

    override fun areContentsTheSame(oldItem: SectionData, newItem: SectionData): Boolean =
        oldItem.tileData == newItem.tileData
}
