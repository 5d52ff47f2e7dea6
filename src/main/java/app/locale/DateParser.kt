package app.locale

import kotlin.time.Duration

/**
 * Reads and writes the ISO-8601 texts the back end uses for spans of time ("PT1H30M").
 */
object DateParser {
    fun parse(text: String): Duration = Duration.parseIsoString(text)

    /** [parse] in whole milliseconds, as Java callers read a span. */
    @JvmStatic
    fun parseMillis(text: String): Long = parse(text).inWholeMilliseconds

    fun format(duration: Duration): String = duration.toIsoString()

    /** The instant that lies the given span after the epoch, as a date text. */
    fun fromDuration(sinceEpoch: Duration): String = DateFormatter.format(java.util.Date(sinceEpoch.inWholeMilliseconds))
}
