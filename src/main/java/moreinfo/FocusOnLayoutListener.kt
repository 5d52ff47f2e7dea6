/*
 * Makes the handler's scroll view focusable only when its content can scroll up or down, checking
 * once after the next layout pass.
 */
package moreinfo

import android.view.View

/**
 * Once layout completes, makes the scroll view focusable if it can scroll.
 */
internal class FocusOnLayoutListener(private val handler: MoreInfoViewHandler) :
    View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first makes this a one-shot check; left attached, it would run again on
        // every later layout.
        v.removeOnLayoutChangeListener(this)

        val scrollView = handler.scrollView
        scrollView.isFocusable =
            scrollView.canScrollVertically(-1) || scrollView.canScrollVertically(1)
    }
}
