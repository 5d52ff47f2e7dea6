/*
 * Pairs a section with a tile under one id: section 2 and tile 5 give 31*2+5 = 67.
 */
package tv.presenter

import com.alrelio.raltetro.base.data.model.ItemIdProvider
import com.alrelio.raltetro.base.data.model.Section
import app.tile.TileData

data class SectionData(
        val section: Section,
        val tileData: TileData
) : ItemIdProvider {
    override val itemId: Long
        get() = 31 * section.itemId + tileData.itemId
}
