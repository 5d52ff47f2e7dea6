/*
 * Adds three custom drawable states, favourite, blocked and hidden, to an image view so that a
 * state-list drawable or tint can react to them. Each setter stores its flag and calls
 * refreshDrawableState, which makes the framework call onCreateDrawableState. That method merges
 * the states of the set flags into the base state.
 */
package com.alrelio.raltetro.ui.channellist.tv.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.alrelio.raltetro.R.attr as ResId

class CustomAppCompatImageView : AppCompatImageView {

    private var favourite = false
    /**
     * One-element arrays holding the custom state attribute; mergeDrawableStates copies them into
     * the state array when the matching flag is true.
     */
    private val favouriteState = intArrayOf(ResId.state_favorite)

    private var blocked = false
    private val blockedState = intArrayOf(ResId.state_blocked)

    private var hidden = false
    private val hiddenState = intArrayOf(ResId.state_hidden)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun setFavourite(favourite: Boolean) {
        // An unchanged value returns early, so there is no needless state rebuild or redraw.
        if (this.favourite != favourite) {
            this.favourite = favourite
            refreshDrawableState()
            invalidate()
        }
    }

    fun setBlocked(blocked: Boolean) {
        if (this.blocked != blocked) {
            this.blocked = blocked
            refreshDrawableState()
            invalidate()
        }
    }

    fun setHidden(hidden: Boolean) {
        if (this.hidden != hidden) {
            this.hidden = hidden
            refreshDrawableState()
            invalidate()
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Room for the favourite, blocked and hidden states
        val drawableState = super.onCreateDrawableState(extraSpace + 3)
        if (favourite) {
            mergeDrawableStates(drawableState, favouriteState)
        }
        if (blocked) {
            mergeDrawableStates(drawableState, blockedState)
        }
        if (hidden) {
            mergeDrawableStates(drawableState, hiddenState)
        }
        return drawableState
    }
}
