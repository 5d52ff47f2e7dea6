package app.feed10

import android.content.Context

/**
 * Recording quotas and durations as text: the long form ("1 hour 30 minutes"), or the short form
 * ("1 h 30 min") when [short] is set.
 */
object DurationFormat {
    fun format(context: Context?, durationMillis: Long, short: Boolean): String =
        ProgramDetailsFormatter.formatDuration(context, durationMillis, if (short) 1 else 0)

    fun formatDuration(context: Context?, durationMillis: Long, short: Boolean): String = format(context, durationMillis, short)
}
