package com.alrelio.player.ui

import android.animation.ValueAnimator
import android.view.View

/**
 * The clicks of the phone player's control buttons: [kind] names the button.
 */
class ControlsClickListener(private val kind: Int, private val controls: PlayerControlsView) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            TRACKS -> {
                // The controls stay while the track dialog shows.
                controls.setAutoHide(false)
                controls.showTrackDialog()
            }
            SKIP_BACK -> controls.callback?.onSwipeBackward()
            SKIP_FORWARD -> controls.callback?.onSwipeForward()
            DISPLAY_MODE -> controls.player?.toggleDisplayMode()
        }
    }

    companion object {
        const val TRACKS = 0
        const val SKIP_BACK = 1
        const val SKIP_FORWARD = 2
        const val DISPLAY_MODE = 3
    }
}

/**
 * Follows a fade of [view]: it is laid out while any alpha is left, and gone once it has faded out.
 */
class FadeVisibilityListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.visibility = if ((animation.animatedValue as Float) > 0f) View.VISIBLE else View.GONE
    }
}
