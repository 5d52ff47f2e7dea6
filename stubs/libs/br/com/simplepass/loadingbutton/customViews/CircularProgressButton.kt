/*
 * Stand-in for the loading-button-android library's CircularProgressButton (the library is not
 * served by Maven Central): a button that is idle, shows progress (disabled) or shows its done
 * image on the given fill colour.
 */
package br.com.simplepass.loadingbutton.customViews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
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

    fun doneLoadingAnimation(fillColor: Int, bitmap: Bitmap) {
        state = State.DONE
        backgroundTintList = ColorStateList.valueOf(fillColor)
        setCompoundDrawablesWithIntrinsicBounds(BitmapDrawable(resources, bitmap), null, null, null)
    }

    /** Back to the idle button: enabled, its own background and no done image. */
    fun revertAnimation() {
        state = State.IDLE
        isEnabled = true
        backgroundTintList = null
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }
}
