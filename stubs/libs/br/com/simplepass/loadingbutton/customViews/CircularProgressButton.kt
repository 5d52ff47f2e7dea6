/*
 * Stand-in for the loading-button-android library's CircularProgressButton (the library is not
 * served by Maven Central): a button that is idle, shows progress (disabled) or shows its done
 * image on the given fill colour.
 */
package br.com.simplepass.loadingbutton.customViews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import br.com.simplepass.loadingbutton.presentation.State

open class CircularProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatButton(context, attrs) {

    private var state = State.IDLE

    fun getState(): State = state

    fun startAnimation() {
        state = State.PROGRESS
        isEnabled = false
    }

    private var doneFill = 0
    private var doneImage: Bitmap? = null

    fun doneLoadingAnimation(fillColor: Int, bitmap: Bitmap) {
        state = State.DONE
        doneFill = fillColor
        doneImage = bitmap
        invalidate()
    }

    /** Back to the idle button: enabled, its label on its own background. */
    fun revertAnimation() {
        state = State.IDLE
        isEnabled = true
        invalidate()
    }

    /** Done, the button is its fill colour with the done image at its centre, and no label, as the library's done circle. */
    override fun onDraw(canvas: Canvas) {
        val image = doneImage
        if (state != State.DONE || image == null) return super.onDraw(canvas)
        canvas.drawColor(doneFill)
        canvas.drawBitmap(image, (width - image.width) / 2f, (height - image.height) / 2f, null)
    }
}
