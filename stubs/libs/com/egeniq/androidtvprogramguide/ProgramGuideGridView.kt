/*
 * Stand-in for the egeniq androidtvprogramguide library (not served here): the guide's grid, one
 * row of programmes per channel. It reports which programme holds the focus.
 */
package com.egeniq.androidtvprogramguide

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.leanback.widget.VerticalGridView
import app.resources8.FocusChangeListener
import epg3.ProgramGuideSchedule

open class ProgramGuideGridView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : VerticalGridView(context, attrs) {
    /** Hears which programme took the focus, or null when the focus left the grid. */
    interface b_2 {
        fun E(schedule: ProgramGuideSchedule<*>?)
    }

    /** A view whose next focus change is not reported to [x0]. */
    @JvmField var w1: View? = null
    /** The view in the grid that last held the focus. */
    @JvmField var z1: View? = null
    /** A view that is to take the focus; other views are not reported until it does. */
    @JvmField var A1: View? = null
    @JvmField var D1: b_2? = null

    /** The horizontal middle, on screen, of the programme that last held the focus. */
    var focusedMiddle: Int = -1
        private set

    private val focusChangeListener = FocusChangeListener(this)

    /** Up from the first channel leaves the grid for the day and time bar above it. */
    override fun focusSearch(focused: View?, direction: Int): View? =
        if (direction == View.FOCUS_UP && selectedPosition == 0) {
            android.view.FocusFinder.getInstance().findNextFocus(rootView as android.view.ViewGroup, focused, direction)
        } else {
            super.focusSearch(focused, direction)
        }

    /** Keeps the column of the focused programme, so moving up or down lands near it. */
    fun x0(newFocus: View?) {
        if (newFocus == null) return
        val location = IntArray(2)
        newFocus.getLocationOnScreen(location)
        focusedMiddle = location[0] + newFocus.width / 2
    }

    /** Selects the row at [position]. */
    fun r0(position: Int) {
        selectedPosition = position
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalFocusChangeListener(focusChangeListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalFocusChangeListener(focusChangeListener)
        super.onDetachedFromWindow()
    }
}
