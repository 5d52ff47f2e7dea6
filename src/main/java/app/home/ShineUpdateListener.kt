/*
 * Animates the shine burst of an OverlayPopupView from a ValueAnimator. On each frame it writes
 * the animated value back into the view, thins the two ring strokes and widens the two bounding
 * rectangles around the animation centre, then asks the view to redraw. All the state it reads and
 * writes lives on the view.
 */
package app.home

import android.animation.ValueAnimator

internal class ShineUpdateListener(private val button: OverlayPopupView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // The cast assumes the animator produces floats; the stored value is what the lines below
        // and the view's drawing read.
        button.value = valueAnimator.animatedValue as Float
        if (button.shineSize == 0 || button.shineSize <= 0) {
            // With no positive shineSize, the widths come from the button width: half of it for
            // the large stroke and a third for the small one.
            button.paintLarge.strokeWidth = (button.btnWidth / 2) * (button.shineDistanceMultiple - button.value)
            button.paintSmall.strokeWidth = (button.btnWidth / 3) * (button.shineDistanceMultiple - button.value)
        } else {
            // Example: shineSize 30, shineDistanceMultiple 1.5 and value 0.5 give a large stroke
            // of 30 × 1.0 = 30 and a small stroke of 20 × 1.0 = 20.
            button.paintLarge.strokeWidth = (button.shineSize.toFloat()) * (button.shineDistanceMultiple - button.value)
            button.paintSmall.strokeWidth = (button.shineSize.toFloat() / 3 * 2) * (button.shineDistanceMultiple - button.value)
        }
        // Each half-side is the size divided by (3 − shineDistanceMultiple), times value. With
        // btnWidth 90, a multiple of 1.5 and value 0.5, that is 90 / 1.5 × 0.5 = 30, so the
        // rectangle spans centerAnimX ± 30.
        button.rectF.set(
            button.centerAnimX - button.btnWidth / (3 - button.shineDistanceMultiple) * button.value,
            button.centerAnimY - button.btnHeight / (3 - button.shineDistanceMultiple) * button.value,
            button.centerAnimX + button.btnWidth / (3 - button.shineDistanceMultiple) * button.value,
            button.centerAnimY + button.btnHeight / (3 - button.shineDistanceMultiple) * button.value
        )
        // A positive shineExtra enlarges the divisor, which keeps the small ring inside the large
        // one.
        button.rectFSmall.set(
            button.centerAnimX - button.btnWidth / (3 - button.shineDistanceMultiple + button.shineExtra) * button.value,
            button.centerAnimY - button.btnHeight / (3 - button.shineDistanceMultiple + button.shineExtra) * button.value,
            button.centerAnimX + button.btnWidth / (3 - button.shineDistanceMultiple + button.shineExtra) * button.value,
            button.centerAnimY + button.btnHeight / (3 - button.shineDistanceMultiple + button.shineExtra) * button.value
        )
        button.invalidate()
    }
}
