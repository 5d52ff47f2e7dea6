package androidx.media3.extractor.metadata.mp4

import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.ScoreList
import layout.LayoutElement
import schedule.ScheduleUtils

/**
 * Comparator whose ordering is selected by [type].
 */
class a_2(private val type: Int) : Comparator<Any?> {
    /**
     * Type 0 compares segments, 1 compares score lists, 2 compares layer then placement order, and
     * any other value compares entry keys.
     */
    override fun compare(o: Any?, o1: Any?): Int {
        return when (type) {
            0 -> SlowMotionData.Segment.a(o as SlowMotionData.Segment, o1 as SlowMotionData.Segment)
            1 -> {
                val first = o as FeedItemLocationContext
                val second = o1 as FeedItemLocationContext
                // A null scoreList on either side throws.
                ScoreList.compare(first.location.scoreList!!, second.location.scoreList!!)
            }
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
            else -> {
                val first = o as ScheduleUtils.Entry
                val second = o1 as ScheduleUtils.Entry
                first.key().compareTo(second.key())
            }
        }
    }
}
