/*
 * Draws an image span whose drawable is shifted vertically against the paint's font metrics, and
 * reads that drawable through a weak reference that is filled again from drawable whenever it has
 * been cleared. getSize returns the right edge of the bounds as the width and copies the paint's
 * metrics unchanged.
 */
package app.feed10

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import java.lang.ref.WeakReference

class WeakDrawableSpan(drawable: Drawable) : ImageSpan(drawable) {
    private var drawableRef: WeakReference<Drawable>? = null

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // Lazily initialize the drawableRef and get the Drawable safely
        val d = drawableRef?.get() ?: drawable.also { drawableRef = WeakReference(it) }
        canvas.save()
        // With intrinsicHeight 40, ascent -30, descent 8, bottom 50 and bounds.bottom 40, the
        // offset is (40-8-30)/2 + (50-40) = 11.
        val transY = (d.intrinsicHeight - paint.fontMetricsInt.descent + paint.fontMetricsInt.ascent) / 2 + (bottom - d.bounds.bottom)
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val d = drawableRef?.get() ?: drawable.also { drawableRef = WeakReference(it) }
        val rect = d.bounds

        fm?.let {
            val pfm = paint.fontMetricsInt
            it.ascent = pfm.ascent
            it.descent = pfm.descent
            it.top = pfm.top
            it.bottom = pfm.bottom
        }

        return rect.right
    }
}
