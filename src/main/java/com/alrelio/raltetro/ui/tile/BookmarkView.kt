/*
 * A frame layout that inflates its own child layout and passes progress values on to the
 * progress-bar button inside it.
 */
package com.alrelio.raltetro.ui.tile

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.alrelio.raltetro.ui.common.ProgressBarIconTextView
import app.resources11.LayoutIds
import com.alrelio.raltetro.R.id as ViewIds

class BookmarkView(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * This is lazy so the lookup runs only after init has inflated the layout that holds the
     * button.
     */
    private val button by lazy { findViewById<ProgressBarIconTextView>(ViewIds.button) }

    init {
        View.inflate(context, LayoutIds.bookmark_view, this)
    }

    fun setProgress(progress: Int) = button.setProgress(progress)
}
