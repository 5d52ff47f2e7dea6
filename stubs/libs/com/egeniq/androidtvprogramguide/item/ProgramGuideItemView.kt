/*
 * Stand-in for the egeniq androidtvprogramguide library (not served here): one programme's cell in
 * the guide's grid, as wide as the part of the programme in the shown time window, its text cut at
 * the cell's edge, a plain block that the focus highlights.
 */
package com.egeniq.androidtvprogramguide.item

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.alrelio.raltetro.R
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
        val padding = (6 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        setTextColor(ContextCompat.getColor(context, R.color.color_content_text1))
        background = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_focused), block(R.color.color_tile_background_activated))
            addState(intArrayOf(), block(R.color.color_tile_background))
        }
    }

    /** A cell's block: its colour, edged in the screen's background so that cells stand apart. */
    private fun block(color: Int) = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, color))
        setStroke(resources.displayMetrics.density.toInt(), ContextCompat.getColor(context, R.color.color_content_background1))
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
