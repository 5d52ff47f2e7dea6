/*
 * Stand-in for the egeniq androidtvprogramguide library (a JitPack library that no registry here
 * serves): the guide's data, one day of channels and their schedules, and the time window the grid
 * shows. Only the members that the app's code calls, under the names it calls them by.
 */
package com.egeniq.androidtvprogramguide

import epg3.ProgramGuideSchedule
import java.time.LocalDate
import java.time.ZoneId

/** The name the shrunk callers use for the guide's data. */
typealias d_2<T> = ProgramGuideManager<T>

open class ProgramGuideManager<T> {
    /** Hears that the data or the shown time window changed. */
    interface a_2 {
        fun d0()
    }

    /** The time the guide opens at: now on today's guide, 06:00 on any other day. */
    @JvmField var a: Long = System.currentTimeMillis()
    /** Start and end of the time window the grid shows. */
    @JvmField var c: Long = a
    @JvmField var d: Long = a + WINDOW_MILLIS
    /** The time the focus is kept at while the window moves. */
    @JvmField var e: Long = a
    @JvmField val f: MutableList<a_2> = ArrayList()
    @JvmField var g: LocalDate = LocalDate.now()
    @JvmField var h: ZoneId = ZoneId.systemDefault()
    /** The channels, in the order of the grid's rows. */
    @JvmField val i: MutableList<Any> = ArrayList()
    /** The schedules of each channel, by channel id. */
    @JvmField val j: MutableMap<String, List<ProgramGuideSchedule<T>>> = LinkedHashMap()

    /** Moves the shown window by [shift] milliseconds. */
    fun e(shift: Long) {
        c += shift
        d += shift
        for (listener in f) listener.d0()
    }

    /** Sets the guide's day: the window starts at [a], now or that day's 06:00. */
    fun f(date: LocalDate, zone: ZoneId, fromNow: Boolean) {
        g = date
        h = zone
        val now = System.currentTimeMillis()
        val dayStart = date.atStartOfDay(zone).withHour(6).toInstant().toEpochMilli()
        a = if (fromNow && now >= dayStart && now < dayStart + DAY_MILLIS) now else dayStart
        c = a - a % HALF_HOUR_MILLIS
        d = c + WINDOW_MILLIS
        e = a
    }

    /** The schedules of a channel that fall in the shown window. */
    fun schedulesInWindow(channelId: String): List<ProgramGuideSchedule<T>> =
        j[channelId].orEmpty().filter { it.endsAtMillis > c && it.startsAtMillis < d }

    /** Loads a channel's schedules again when its list is a placeholder that can refresh itself. */
    suspend fun c(channelId: String?): Any? {
        val id = channelId ?: return null
        val refresh = j[id]?.firstOrNull { it.refresh != null }?.refresh ?: return null
        val schedules = refresh()
        j[id] = schedules
        for (listener in f) listener.d0()
        return schedules
    }

    companion object {
        const val HALF_HOUR_MILLIS = 30 * 60 * 1000L
        const val WINDOW_MILLIS = 2 * 60 * 60 * 1000L
        const val DAY_MILLIS = 24 * 60 * 60 * 1000L
    }
}
