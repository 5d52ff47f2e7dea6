package app.insets

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.Insets

// Applies the top, left and right window insets to a Toolbar as margins.
class InsetsMarginListener(
    // The Toolbar whose margins are updated.
    private val toolbar: Toolbar?,
) : (View, Insets) -> Unit {

    override fun invoke(view: View, insets: Insets) {
        // Throws if toolbar is null or its params are not MarginLayoutParams; the bottom margin is
        // left untouched.
        val layoutParams = toolbar!!.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = insets.top
        layoutParams.leftMargin = insets.left
        layoutParams.rightMargin = insets.right
        // Assigning the params back requests a layout, so the new margins take effect.
        toolbar.layoutParams = layoutParams
    }
}
