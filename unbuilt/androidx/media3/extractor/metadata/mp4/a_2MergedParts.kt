/*
 * What the shrinker merged into the mp4 a_2 comparator from Compose: its layout nodes' drawing
 * order (z-index, then placement order), on Compose's internal layout node, which code outside
 * Compose cannot reach, and a library's order of entries by key (schedule.ScheduleUtils.Entry,
 * a shrunk name that no file declares; its branch was a_2's default), so it stays out of the build while a_2 builds without it.
 */
package androidx.media3.extractor.metadata.mp4

import layout.LayoutElement
import schedule.ScheduleUtils

class a_2MergedParts(private val type: Int) : Comparator<Any?> {
    override fun compare(o: Any?, o1: Any?): Int {
        return when (type) {
            2 -> {
                val first = o as LayoutElement
                val second = o1 as LayoutElement
                val zIndex = first.layoutState.placement.zIndex
                val otherZIndex = second.layoutState.placement.zIndex
                // Elements on the same z-index keep the order in which they were placed.
                if (zIndex == otherZIndex) {
                    first.placeOrder().compareTo(second.placeOrder())
                } else {
                    zIndex.compareTo(otherZIndex)
                }
            }
            3 -> {
                val first = o as ScheduleUtils.Entry
                val second = o1 as ScheduleUtils.Entry
                first.key().compareTo(second.key())
            }
            else -> 0
        }
    }
}
