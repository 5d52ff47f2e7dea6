/*
 * Masks the text an EditText displays: every character reads as a bullet, while the length and the
 * stored text stay unchanged.
 */
package app.pin

import android.graphics.Rect
import android.text.method.TransformationMethod
import android.view.View

object PasswordMaskTransformation : TransformationMethod {
    class MaskedCharSequence(private val source: CharSequence) : CharSequence {
        override val length get() = source.length

        override fun get(index: Int) = '\u2022'

        /**
         * Sub-sequences come from the source unmasked, so only single-character reads are hidden.
         */
        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
            return source.subSequence(startIndex, endIndex)
        }
    }

    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        return MaskedCharSequence(source)
    }

    override fun onFocusChanged(view: View?, sourceText: CharSequence?, focused: Boolean, direction: Int, previouslyFocusedRect: Rect?
    ) { }
}
