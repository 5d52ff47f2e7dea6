/*
 * Moves the toolbar clear of the system insets by copying the top, left and right insets into its
 * margins, leaving the bottom margin unchanged.
 */
package app.cast

import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.Insets

class ToolbarInsetsApplier: kotlin.jvm.functions.Function2<Toolbar, Insets, kotlin.Unit> {

    override fun invoke(toolbar: Toolbar, insets: Insets) {
        val lp = toolbar.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = insets.top
        lp.leftMargin = insets.left
        lp.rightMargin = insets.right
        // Assigning the params back requests a new layout, which applies the new margins.
        toolbar.layoutParams = lp
    }

}
