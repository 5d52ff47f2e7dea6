/*
 * Turns all four inset sides into margins on the view given at construction and ignores the view
 * passed to invoke. The parent's layout params must be MarginLayoutParams, or the cast throws
 * ClassCastException.
 */
package app.gaming.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets

class ViewInsetsListener(val view: View) : Function2<View, Insets, Unit> {
    override fun invoke(view: View, insets: Insets) {
        val view1 = this.view
        val params = view1.getLayoutParams() as ViewGroup.MarginLayoutParams
        params.topMargin = insets.top
        params.leftMargin = insets.left
        params.rightMargin = insets.right
        params.bottomMargin = insets.bottom
        // Setting the params back asks for a new layout, so the changed margins take effect.
        view1.setLayoutParams(params)
    }
}
