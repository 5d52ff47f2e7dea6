package bx

import com.alrelio.raltetro.base.data.model.ViewingStatus

/**
 * Orders the episodes of a series' viewing status by the date they were last watched (ISO date
 * strings, which sort as text). An order of 1 puts the most recent first, -1 the oldest first;
 * an episode with no date comes last either way.
 */
class EpisodeComparator(private val order: Int) : Comparator<ViewingStatus> {
    override fun compare(a: ViewingStatus, b: ViewingStatus): Int {
        val first = a.date
        val second = b.date
        return when {
            first == null && second == null -> 0
            first == null -> 1
            second == null -> -1
            else -> order * second.compareTo(first)
        }
    }
}
