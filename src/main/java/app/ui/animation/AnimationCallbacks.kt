/*
 * Animator listener that forwards only start and end to the two given functions. The constructor
 * takes the end action first.
 */
package app.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class AnimationCallbacks (
    private val endAction: () -> Unit,
    private val startAction: () -> Unit
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        endAction.invoke()
    }

    override fun onAnimationStart(animator: Animator) {
        startAction.invoke()
    }
}
