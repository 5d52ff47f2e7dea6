package app.views

import android.view.View

/** Brings a list item that is attached again (also a recycled one) up to date with its focus. */
object ViewAttachHelper {
    /** Replays the view's focus to its focus listener, so a focus-following state is not stale. */
    fun onAttached(view: View) {
        view.onFocusChangeListener?.onFocusChange(view, view.hasFocus())
    }
}
