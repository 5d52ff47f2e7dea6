package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** This date as the DMS service reads dates: ISO 8601 in UTC, to the second. */
fun Date.dmsDateTime(): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(this)

/** This ISO 8601 date text as UTC milliseconds; 0 for null or unreadable text. */
fun String?.toLongDateUtc(): Long = app.feed10.ProgramDetailsFormatter.parseIsoDate(this)
