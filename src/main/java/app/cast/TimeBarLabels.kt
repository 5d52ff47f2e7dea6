package app.cast

import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resources.ColorResources
import com.alrelio.player.ui.DefaultTimeBar
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Formatter
import java.util.Locale
import kotlin.math.abs

/**
 * The time bar labels.
 *
 * @property timeBar The binded time-bar.
 * @property positionView The position view.
 * @property durationView The duration view.
 */
class TimeBarLabels(
    val timeBar: DefaultTimeBar,
    val positionView: TextView?,
    val durationView: TextView?
) {

    companion object {
        /**
         * The clock format.
         */
        val CLOCK_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss")
    }

    /**
     * The string builder used for formatting.
     */
    val builder = StringBuilder()

    /**
     * The string formatter.
     */
    val formatter = Formatter(builder, Locale.getDefault())

    /**
     * The start margin color.
     */
    val startMarginColor = ContextCompat.getColor(timeBar.context, ColorResources.current_time_start_margin)

    /**
     * The normal time color.
     */
    val normalColor = ContextCompat.getColor(timeBar.context, ColorResources.current_time_normal)

    /**
     * The end margin color.
     */
    val endMarginColor = ContextCompat.getColor(timeBar.context, ColorResources.current_time_end_margin)

    /**
     * Format a duration in milliseconds to a readable string.
     *
     * @param l The duration in milliseconds to be formatted.
     *
     * @return The formatted duration.
     */
    fun formatDuration(l: Long): String {
        // Rounds the absolute value to the nearest second, and the sign is added back in the
        // format: 1499 gives 1 s, and -61500 gives "-01:02".
        val totalSeconds = (abs(l) + 500) / 1000
        val seconds = totalSeconds % 60
        val minutes = (totalSeconds / 60) % 60
        val hours = totalSeconds / 3600

        // The Formatter appends to builder, so builder is emptied first. The returned String is a
        // copy, so the next call does not change it.
        builder.setLength(0)

        // Hours are not padded and have no upper limit: 3723000 gives "1:02:03". Below one hour
        // the result is "mm:ss".
        return if (hours > 0) {
            formatter.format(
                if (l < 0) "-%d:%02d:%02d" else "%d:%02d:%02d", hours, minutes, seconds
            ).toString()
        } else {
            formatter.format(if (l < 0) "-%02d:%02d" else "%02d:%02d", minutes, seconds).toString()
        }
    }

    /**
     * Format a time value in milliseconds to clock format.
     *
     * @param millis The time in milliseconds to be formatted.
     *
     * @return The formatted time.
     */
    fun formatClock(millis: Long): String {
        // 0 means no time, so it is not formatted as the epoch in the local zone.
        if (millis == 0L) return "00:00:00"
        builder.setLength(0)

        val instant = Instant.ofEpochMilli(millis)
        // Read on every call, so a change of zone applies from the next label onwards.
        val zone = ZoneId.systemDefault()

        val dateTime = LocalDateTime.ofInstant(instant, zone)
        CLOCK_FORMAT.formatTo(dateTime, builder)

        return builder.toString()
    }

    /**
     * Update the time labels.
     *
     * @param position The current position.
     * @param isLive Whether we are live broadcasting.
     * @param absoluteStart The absolute start timestamp.
     * @param absoluteEnd The absolute end timestamp.
     * @param duration The current duration.
     */
    fun updateLabels(
        position: Long,
        isLive: Boolean,
        absoluteStart: Long,
        absoluteEnd: Long,
        duration: Long
    ) {
        if (isLive) {
            // An absoluteStart of 0 means no absolute time, so wall-clock labels are used only
            // when a start is known.
            if (absoluteStart != 0L) {
                /* Show timestamps on live playback. */

                positionView?.text = formatClock(absoluteStart + position)
                durationView?.text = formatClock(absoluteEnd)
            } else {
                /* Show duration on live playback. */

                positionView?.text = formatDuration(position)
                durationView?.text = formatDuration(duration)
            }
        } else {
            /* Show duration on VOD playback. */

            positionView?.let { positionView ->
                val startMarginDuration = timeBar.getMarginStartDuration()

                // The position includes the start margin, so the label is negative during it: a
                // margin of 60000 at position 15000 gives "-00:45".
                positionView.text = formatDuration(position - startMarginDuration)
                positionView.setTextColor(
                    when {
                        // The start colour applies before the margin ends, the normal colour up to
                        // and including the margin plus duration, and the end colour after that.
                        position < startMarginDuration -> startMarginColor
                        position <= (startMarginDuration + duration) -> normalColor
                        else -> endMarginColor
                    }
                )
            }

            durationView?.text = formatDuration(duration)
        }
    }

    /** Detaches the labels from [bar], their time bar, once the session ends: they show no time any more. */
    fun remove(bar: DefaultTimeBar) {
        if (bar !== timeBar) return
        positionView?.text = null
        durationView?.text = null
    }
}
