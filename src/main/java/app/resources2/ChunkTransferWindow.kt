/*
 * Keeps a list of transfer intervals sorted by start time and, on each refresh, derives two totals
 * from the intervals that still fall in the last windowMs of the clock. addInterval only stores
 * the interval, so refresh must follow before totalBytes and mergedDuration include it. refresh
 * drops intervals that ended before the window, sums the anchor of each remaining interval, and
 * merges overlapping spans so that shared time is counted once.
 */
package app.resources2

import android.os.Build
import android.util.Log
import androidx.media3.common.util.Clock
import androidx.media3.common.util.UnstableApi
import java.util.ArrayList
import java.util.LinkedList
import kotlin.math.max
import kotlin.math.min

@UnstableApi
internal class ChunkTransferWindow(private val clock: Clock) {

    /**
     * Re-sorted by min after each add, so the single-pass merge in refresh can assume ascending
     * starts.
     */
    private val intervals = LinkedList<MinMaxRange>()
    /**
     * Look-back length in ms: an interval survives refresh only while its max is within 30000 ms
     * of the current clock.
     */
    private var windowMs = 30000L
    /**
     * Sum of (max - min) over the merged intervals from the last refresh, so two overlapping
     * transfers add their common time only once.
     */
    var mergedDuration = 0L
        private set
    /**
     * Sum of anchor over every interval kept by the last refresh, taken before merging.
     */
    var totalBytes = 0L
        private set

    /**
     * Totals are not recomputed here; they stay stale until refresh runs.
     */
    fun addInterval(interval: MinMaxRange) {
        intervals.add(interval)
        if (intervals.size > 1) {
            intervals.sortWith(ChunkStartComparator())
        }
        DrmLogger.logDebug(
            "ChunkTransferWindow",
            "Add interval [" + interval.min + ":" + interval.max + "]"
        )
    }

    fun refresh() {
        val currentRealtime = clock.elapsedRealtime()
        // Cutoff for outdated intervals: at realtime 100000 it is 70000, so an interval ending at
        // 69999 is removed and one ending at 70000 stays.
        val limit = currentRealtime - windowMs

        /*
		 * 1. Remove all intervals ending before {@code currentRealtime - windowMs}.
		 */
        val removeSize = intervals.size
        DrmLogger.logDebug(
            "ChunkTransferWindow",
            "Refresh $removeSize item(s) - outdatedTime=$limit"
        )
        // removeIf exists only from API 24; older releases first collect matches and then remove
        // them, so the list is not changed while it is being iterated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intervals.removeIf { chunkTimes -> chunkTimes.max < limit }
        } else {
            val toRemove = ArrayList<MinMaxRange>()
            for (times in intervals) {
                if (times.max < limit) {
                    toRemove.add(times)
                }
            }
            intervals.removeAll(toRemove)
        }
        DrmLogger.logDebug(
            "ChunkTransferWindow",
            "${removeSize - intervals.size} outdated item(s) removed"
        )

        /*
		 * 2. Log out the remaining intervals.
		 */
        for (i in intervals.indices) {
            val interval = intervals[i]
            val remainingTime = windowMs - currentRealtime
            val message = "${interval.min + remainingTime} ${interval.max + remainingTime} ${interval.anchor}"
            // Only the verbose level is probed; the message is not emitted.
            if (DrmLogger.enabled) {
                Log.isLoggable("ChunkTransferWindow", Log.VERBOSE)
            }
        }

        /*
		 * 3. Calculate totalBytes
		 */
        var anchor = 0L
        for (interval in intervals) {
            anchor += interval.anchor
        }
        totalBytes = anchor

        /*
		 * 4. Calculate the merged chunk times duration.
		 */
        val collapsed: MutableList<MinMaxRange>
        // Sweeps the start-sorted list and extends currentRange while the next interval begins at
        // or before its end. For example, [0:100], [50:150] and [200:300] become [0:150] and
        // [200:300], which gives a mergedDuration of 150 + 100 = 250 ms.
        if (intervals.isNotEmpty()) {
            collapsed = ArrayList()
            var currentRange = intervals[0]
            for (i in 1 until intervals.size) {
                val nextRange = intervals[i]
                // Only a strict gap closes the current range, so intervals that just touch (max
                // equal to the next min) are joined.
                if (currentRange.max < nextRange.min) {
                    collapsed.add(currentRange)
                    currentRange = nextRange
                    continue
                }
                // On overlap the range is widened to cover both intervals, and their anchors are
                // added together.
                currentRange = MinMaxRange(
                    min(nextRange.min, currentRange.min),
                    max(nextRange.max, currentRange.max),
                    nextRange.anchor + currentRange.anchor
                )
            }
            // The last open range is never added inside the loop, so it is added here.
            collapsed.add(currentRange)
        } else collapsed =
            mutableListOf()
        // With no intervals, collapsed is empty and mergedDuration becomes 0.
        var totalDuration = 0L
        for (interval in collapsed) {
            totalDuration += interval.max - interval.min
        }
        mergedDuration = totalDuration
        DrmLogger.logDebug(
            "ChunkTransferWindow",
            "Merged intervals " + collapsed.size + " item(s) remaining - " + totalBytes + " bytes in " + mergedDuration + "ms"
        )
        for (interval in collapsed) {
            val deltaMs = windowMs - currentRealtime
            val message = "${interval.min + deltaMs} ${deltaMs + interval.max} ${interval.anchor}"
            // Only the verbose level is probed; the message is not emitted.
            if (DrmLogger.enabled) {
                Log.isLoggable("ChunkTransferWindow", Log.VERBOSE)
            }
        }
    }

    /**
     * Compares start times only; the list sort is stable, so intervals with equal starts keep
     * their insertion order.
     */
    private class ChunkStartComparator : Comparator<MinMaxRange> {
        override fun compare(left: MinMaxRange, right: MinMaxRange): Int {
            return java.lang.Long.compare(left.min, right.min)
        }
    }
}
