/*
 * Stand-in for the egeniq androidtvprogramguide library (not served here): one programme's cell in
 * the guide's grid, as wide as the part of the programme in the shown time window.
 */
package com.egeniq.androidtvprogramguide.item

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import epg3.ProgramGuideSchedule

open class ProgramGuideItemView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {
    private var schedule: ProgramGuideSchedule<T>? = null
    private var onProgramEnd: Runnable? = null

    init {
        isFocusable = true
        isClickable = true
        isSingleLine = true
    }

    fun getSchedule(): ProgramGuideSchedule<T>? = schedule

    fun setSchedule(schedule: ProgramGuideSchedule<T>?) {
        this.schedule = schedule
        text = schedule?.let { if (it.hasNoProgram) "" else "…" }
    }

    /** Runs [callback] once, when the programme shown on air ends, while this cell is attached. */
    fun setOnProgramEndCallback(callback: (() -> Any?)?) {
        onProgramEnd?.let { removeCallbacks(it) }
        val schedule = schedule
        if (callback == null || schedule == null || !schedule.isOnAir()) {
            onProgramEnd = null
            return
        }
        val runnable = Runnable { callback() }
        onProgramEnd = runnable
        postDelayed(runnable, schedule.endsAtMillis - System.currentTimeMillis())
    }

    override fun onDetachedFromWindow() {
        onProgramEnd?.let { removeCallbacks(it) }
        super.onDetachedFromWindow()
    }
}
