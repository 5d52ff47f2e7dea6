/*
 * Stand-in for the egeniq androidtvprogramguide library (not served here): the row of times above
 * the guide's grid, scrolled in step with it.
 */
package com.egeniq.androidtvprogramguide.timeline

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class ProgramGuideTimelineRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {
    /** How far, in pixels, the row is scrolled from its start. */
    @JvmField var i1: Int = 0

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /** Scrolls the row so that it stands [offset] pixels from its start. */
    fun w0(offset: Int, smooth: Boolean) {
        val dx = offset - i1
        if (smooth) smoothScrollBy(dx, 0) else scrollBy(dx, 0)
        i1 = offset
    }
}
