/*
 * Event payload wrapping a tile's SectionData, compared by value.
 */
package events

import tv.presenter.SectionData

data class TileInfoClickedEvent(val sectionData: SectionData)
