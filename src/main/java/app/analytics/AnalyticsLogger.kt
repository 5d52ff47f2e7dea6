package app.analytics

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject

object AnalyticsLogger {
    val buffer = ArrayList<Any?>(10)

    // Keeps at most 2048 events; the oldest one is dropped to make room for a new one
    fun logEvent(name: String, params: JSONObject) {
        // A new formatter is made on every call because SimpleDateFormat is not thread-safe. The
        // literal Z holds because the zone is set to UTC.
        val event = JSONObject(mapOf("date" to SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(Date()), "event" to name, "params" to params))
        // The lock covers both the size check and the add, so concurrent callers cannot push the
        // list past the cap.
        synchronized(buffer) {
            val events = buffer
            if (events.size == 2048) {
                events.removeAt(0)
            }
            events.add(event)
        }
    }
}
