/*
 * Builds display strings for a location's schedule. The constructor picks a start date, a
 * startTiming duration and an endTiming duration, taken either from the location's own fields or
 * from its scheduled-event fields. Lazy labels format these values on first read. formatStartTime
 * joins a relative day label and a time through scheduleTimeFormatId, and formatEndTime wraps that
 * result with startTiming through scheduleSummaryFormatId.
 */
package app.feed10

import android.content.Context

import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import app.network.Duration

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class ScheduleTimeFormatter(
    @JvmField
    val context: Context,
    location: FeedItemLocationAll?,
    @JvmField
    val justifyMode: Int,
    @JvmField
    val scheduleTimeFormatId: Int,
    @JvmField
    val scheduleSummaryFormatId: Int
) {
    @JvmField
    val endLabel: Lazy<String>
    @JvmField
    val endTiming: Duration?
    @JvmField
    val startDate: Date?
    @JvmField
    val startLabel: Lazy<String>
    @JvmField
    val startTiming: Duration?

    init {
        // Types listed in hasScheduleRef read startDate, duration and the usedQuota of the first
        // matching recording. Other types read the scheduled-event fields and usedQuota, and a
        // null location leaves all three values null.
        if (location != null && hasScheduleRef(location)) {
            startDate = location.startDate
            startTiming = location.duration
            endTiming = matchingRecording(location)?.usedQuota
        } else {
            startDate = location?._scheduledEventStartDate
            startTiming = location?._scheduledEventDuration
            endTiming = location?.usedQuota
        }
        // Each label is computed on its first read of value and then kept for the life of this
        // instance.
        startLabel = lazy { this.formatStartTime() }
        endLabel = lazy { this.formatEndTime() }
    }

    companion object {
        @JvmStatic
        private fun hasScheduleRef(location: FeedItemLocationAll): Boolean =
            when (location.type) {
                "app", "mdsapp", "svod", "tvod", "est", "vod", "scheduledevent" -> true
                else -> false
            }

        private fun matchingRecording(location: FeedItemLocationAll): FeedItemLocationAll.MatchingScheduledRecording? =
            location.matchingScheduledRecordings?.firstOrNull()
    }

    fun formatStartTime(): String {
        val date = startDate ?: return ""
        val dayLabel = ProgramDetailsFormatter.formatRelativeDay(context, date, justifyMode)
        val timeLabel = (DateFormat.getTimeInstance(3) as SimpleDateFormat).format(date)
        return context.getString(scheduleTimeFormatId, dayLabel, timeLabel)
    }

    /**
     * Index 0 picks startTiming and index 1 picks endTiming. Any other index, or a null duration,
     * formats 0 ms.
     */
    fun formatOffsetTime(index: Int, leadIn: Boolean): String {
        val duration = when (index) {
            0 -> startTiming
            1 -> endTiming
            else -> null
        }
        return DurationFormat.formatDuration(context, duration?.millis ?: 0L, leadIn)
    }

    /** The schedule text: the start label with the duration, formatted once. */
    fun format(): String = endLabel.value

    /** The programme's end: its start date plus its duration, or null without either. */
    val lazyEndLabel: Lazy<Date?> = lazy {
        val start = startDate ?: return@lazy null
        val duration = startTiming ?: return@lazy null
        Date(start.time + duration.millis)
    }

    fun formatEndTime(): String {
        return context.getString(scheduleSummaryFormatId, formatStartTime(), formatOffsetTime(0, false))
    }
}
