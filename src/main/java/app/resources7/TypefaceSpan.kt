/*
 * Replaces the paint's typeface for both drawing and measuring. Bold or italic style carried by
 * the old typeface but missing from the new one is imitated with fake bold or a skew.
 */
package app.resources7

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {

    override fun updateDrawState(drawState: TextPaint) {
        applyTypeface(drawState)
    }

    /**
     * Applying the same change while measuring keeps measured widths in line with drawn text.
     */
    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint)
    }

    private fun applyTypeface(paint: TextPaint) {
        // A paint with no typeface counts as style 0, so nothing is faked.
        val oldStyle = paint.typeface?.style ?: 0
        // Keeps the old styles the new typeface lacks. With old BOLD_ITALIC (3) and new BOLD (1),
        // 3 and not 1 gives 2, so only italic is faked.
        val fakeStyle = oldStyle and typeface.style.inv()
        if (fakeStyle and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }

        if (fakeStyle and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }
        paint.typeface = typeface
    }
}
