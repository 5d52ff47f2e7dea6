/*
 * Derives labels and availability for a feed item location from its type, dates, duration and
 * recording outcome. getLocationTypeLabel turns the type and the current timing phase into an
 * uppercase styled span. isAvailableAt maps each type to a time window that is checked inline or
 * by isWithinWindow. TimingState caches a location's schedule and phase. The time windows include
 * their start and exclude their end.
 */
package app.feed10

import android.content.Context
import android.text.SpannableString

import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import app.network.Duration
import com.alrelio.raltetro.R

import java.util.Date
import java.util.Locale
import android.text.Spanned

object LocationUtils {
    /**
     * Returns null when context or location is missing, or when the location is not recordable.
     * Most types take their text from string resources, game and channel take fixed words, and
     * unlisted types show Unknown. Those three cases keep the Past style.
     */
    @JvmStatic
    fun getLocationTypeLabel(context: Context?, location: FeedItemLocationAll?): SpannableString? {
        if (location == null || !location.isRecordable || context == null) {
            return null
        }
        var style = R.style.LocationTypeRoundedStyle_Past
        val startDate = location.startDate
        val duration = location.duration
        // -2: no schedule, 1: not started yet, 0: in progress, -1: ended
        val timing = if (startDate == null || duration == Duration.ZERO || startDate.time == 0L) -2 else {
            // Example: start 1000 and duration 500 ms. A now of 999 gives 1, 1200 gives 0, and
            // 1500 gives -1, because the end instant already counts as ended. A missing start, a
            // zero duration or a start at epoch 0 gives -2.
            val now = System.currentTimeMillis()
            if (now < startDate.time) 1 else if (now >= startDate.time + duration.millis) -1 else 0
        }
        var label = "Unknown"
        when (location.type) {
            "app" -> {
                label = context.getString(R.string.s_location_type_app)
                style = R.style.LocationTypeRoundedStyle_App
            }
            "game" -> label = "Game"
            "channel" -> label = "Channel"
            "recording" -> {
                label = context.getString(R.string.s_location_type_recording_full)
                style = R.style.LocationTypeRoundedStyle_Recording
            }
            "svod" -> {
                label = context.getString(R.string.s_location_type_svod)
                style = R.style.LocationTypeRoundedStyle_SVOD
            }
            "tvod" -> {
                label = context.getString(R.string.s_location_type_tvod)
                style = R.style.LocationTypeRoundedStyle_TVOD
            }
            "catchup" -> if (timing == 1) {
                label = context.getString(R.string.s_location_type_preview)
                style = R.style.LocationTypeRoundedStyle_Preview
            } else {
                label = context.getString(R.string.s_location_type_catchup)
                style = R.style.LocationTypeRoundedStyle_Catchup
            }
            "scheduledevent" -> when (timing) {
                0 -> {
                    label = context.getString(R.string.s_location_type_live)
                    style = R.style.LocationTypeRoundedStyle_Live
                }
                1 -> {
                    label = context.getString(R.string.s_location_type_future)
                    style = R.style.LocationTypeRoundedStyle_Future
                }
                -2, -1 -> {
                    label = context.getString(R.string.s_location_type_past)
                    style = R.style.LocationTypeRoundedStyle_Past
                }
            }
            "est" -> {
                label = context.getString(R.string.s_location_type_est)
                style = R.style.LocationTypeRoundedStyle_EST
            }
        }
        // Uppercases with the default locale, then spans the whole string so the rounded
        // background covers every character.
        val msg = label.uppercase(Locale.getDefault())
        val span = SpannableString(msg)
        span.setSpan(RoundedBackgroundSpan(context, style), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    /**
     * Same as isAvailableAt with no lead time, checked at the current clock.
     */
    @JvmStatic
    fun isAvailableNow(location: FeedItemLocationAll?): Boolean =
        isAvailableAt(location, 0.0, System.currentTimeMillis())

    /**
     * Returns false for a null location, a null type or an unlisted type. dmsapp and internalapp
     * are available at any time. leadMillis lets a location count as available that many
     * milliseconds before its start.
     */
    @JvmStatic
    fun isAvailableAt(location: FeedItemLocationAll?, leadMillis: Double, timeMillis: Long): Boolean {
        if (location == null || location.type == null) {
            return false
        }
        return when (location.type) {
            "app", "mdsapp", "game" -> isWithinWindow(
                null,
                location.availabilityStartDate,
                location.availabilityEndDate,
                leadMillis,
                timeMillis
            )
            "recording" -> {
                // Recordings and catchups fall back to the programme start when no availability
                // start is set, and they also need a null or Recorded outcome.
                val start = location.availabilityStartDate ?: location.startDate
                isWithinWindow(
                    location.recordingOutcome,
                    start,
                    location.availabilityEndDate,
                    leadMillis,
                    timeMillis
                )
            }
            "catchup" -> {
                val start = location.availabilityStartDate ?: location.startDate
                isWithinWindow(
                    location.recordingOutcome,
                    start,
                    location.availabilityEndDate,
                    leadMillis,
                    timeMillis
                )
            }
            "scheduledevent" -> {
                // Without a start date, the window runs from epoch 0 to the duration. Example:
                // start 10000, duration 3000 and lead 2000 accept times 8000 through 12999.
                val start = location.startDate?.time ?: 0L
                val end = start + location.duration.millis
                start - leadMillis <= timeMillis && timeMillis < end
            }
            "est", "vod" -> isWithinWindow(
                null,
                location.availabilityStartDate,
                location.availabilityEndDate,
                leadMillis,
                timeMillis
            )
            "svod", "tvod" -> isWithinWindow(
                null,
                location.availabilityStartDate,
                location.availabilityEndDate,
                leadMillis,
                timeMillis
            )
            "dmsapp", "internalapp" -> true
            else -> false
        }
    }

    /**
     * A null start means the window is open from epoch 0, and a null end means it never closes.
     * Example: with start 100000, a null end and lead 60000, time 40000 passes and 39999 fails.
     * Any outcome other than null or Recorded fails whatever the time.
     */
    @JvmStatic
    fun isWithinWindow(outcome: String?, start: Date?, end: Date?, leadMillis: Double, timeMillis: Long): Boolean {
        val s = start?.time ?: 0L
        val e = end?.time ?: Long.MAX_VALUE
        return (outcome == null || "Recorded" == outcome) && s - leadMillis <= timeMillis && timeMillis < e
    }

    /**
     * Holds a location's start, duration, end and elapsed time in epoch milliseconds, with state
     * using the same phase codes as the timing value in getLocationTypeLabel.
     */
    class TimingState {
        @JvmField
        var startMillis = 0L
        @JvmField
        var durationMillis = 0L
        @JvmField
        var endMillis = 0L
        @JvmField
        var state = -2
        @JvmField
        var elapsedMillis = 0L

        /**
         * A null item behaves like a null location and clears every field.
         */
        fun updateFromItem(item: FeedItemLocationContext?) {
            updateFromLocation(item?.locationRef)
        }

        fun updateFromLocation(location: FeedItemLocationAll?) {
            // Resets everything first, so a reused instance never keeps values from an earlier
            // location. A missing date or a zero duration leaves all fields at 0 and state at -2,
            // and so does a start at epoch 0, except that startMillis is set to 0.
            startMillis = 0L
            durationMillis = 0L
            endMillis = 0L
            state = -2
            elapsedMillis = 0L
            if (location != null) {
                val date = location.startDate
                val duration = location.duration
                if (date != null && duration != Duration.ZERO) {
                    startMillis = date.time
                    if (startMillis != 0L) {
                        durationMillis = duration.millis
                        endMillis = startMillis + durationMillis
                        val now = System.currentTimeMillis()
                        if (now < startMillis) {
                            state = 1
                            elapsedMillis = 0L
                        } else if (now >= endMillis) {
                            state = -1
                            // elapsedMillis is clamped to durationMillis once the schedule has
                            // ended and to 0 before it starts, so it always stays between 0 and
                            // durationMillis.
                            elapsedMillis = durationMillis
                        } else {
                            state = 0
                            elapsedMillis = now - startMillis
                        }
                    }
                }
            }
        }
    }
}
