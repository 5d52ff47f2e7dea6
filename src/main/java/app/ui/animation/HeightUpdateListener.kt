/*
 * Animator listener that sets a button's height to each animated value. animatedValue must be an
 * Int, and reassigning layoutParams makes the view lay out again.
 */
package app.ui.animation

import android.animation.ValueAnimator
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton

internal class HeightUpdateListener(private val button: CircularProgressButton) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val `val` = animation.animatedValue as Int
        val layoutParams = button.layoutParams
        layoutParams.height = `val`
        button.layoutParams = layoutParams
    }

}
