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

    /** A span as the back end's text (a "range" parameter of 7 days is "PT168H"). */
    fun fromDuration(span: Duration): String = format(span)
}
