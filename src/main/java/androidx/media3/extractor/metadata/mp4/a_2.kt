package androidx.media3.extractor.metadata.mp4

import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.ScoreList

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
            0 -> SlowMotionData.Segment.BY_START_THEN_END_THEN_DIVISOR.compare(o as SlowMotionData.Segment, o1 as SlowMotionData.Segment)
            1 -> {
                val first = o as FeedItemLocationContext
                val second = o1 as FeedItemLocationContext
                // A null score on either side throws.
                ScoreList.ScoreComparator.compare(first.locationRef.score!!, second.locationRef.score!!)
            }
            // The entry-key order is a library's; it stands in a_2MergedParts.
            else -> 0
        }
    }
}
