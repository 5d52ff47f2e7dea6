/*
 * Image view that adds the checked state to its drawable state while isChecked is true, so a
 * state-list drawable can show a checked variant.
 */
package com.alrelio.netbox.mediaroute.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView that supports [android.R.attr#state_checked] in its drawable.
 */
class CheckedImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }

    private var checkedState = false

    /**
     * Asks the base class for one spare slot so CHECKED_STATE_SET can be merged into the returned
     * array.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checkedState) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    var isChecked: Boolean
        get() = checkedState
        set(value) {
            // Refreshes only on a real change; refreshDrawableState calls back into
            // onCreateDrawableState to pick up the new flag.
            if (checkedState != value) {
                checkedState = value
                refreshDrawableState()
            }
        }
}
