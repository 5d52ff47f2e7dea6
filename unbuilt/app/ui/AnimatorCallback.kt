/*
 * A single animator listener whose kind selects both the event it handles and how target is cast:
 * 0 handles the end on a bottom bar, 1 handles repeats on a spinner state, and 2 handles the start
 * on a progress holder. Any other event, or a mismatched kind, falls through to the adapter's
 * empty default.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.progress.ProgressHolder
import app.spinner.SpinnerState
import com.google.android.material.snackbar.BaseTransientBottomBar

// One listener class shared by several animations; the kind selects which target is handled
class AnimatorCallback(
    private val kind: Int,
    private val target: Any
) : AnimatorListenerAdapter() {

    /**
     * Always uses kind 0; immutableFlag is ignored.
     */
    constructor(bar: BaseTransientBottomBar<*>, immutableFlag: Int) : this(0, bar)

    override fun onAnimationStart(animation: Animator?) {
        when (kind) {
            2 -> {
                (target as ProgressHolder).panel.setAnimating(true)
            }
            else -> super.onAnimationStart(animation)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (kind) {
            1 -> {
                // Angle advances only on every second repeat: for example, reverse false and angle
                // 300 gives reverse true and angle 40; the next repeat only sets reverse back to
                // false.
                with(target as SpinnerState) {
                    val wasReverse = reverse
                    reverse = !wasReverse
                    if (!wasReverse) {
                        angle = (angle + 100.0f) % 360f
                    }
                    pending = false
                }
            }
            else -> super.onAnimationRepeat(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator?) {
        when (kind) {
            0 -> {
                (target as BaseTransientBottomBar<*>).d()
            }
            else -> super.onAnimationEnd(animation)
        }
    }
}
