/*
 * Sets a toolbar's top, left and right margins from the insets and leaves the bottom margin
 * unchanged. The parent's layout params must be MarginLayoutParams.
 */
package app.settings

import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.Insets

class ToolbarInsetsListener : Function2<Toolbar, Insets, Unit> {
    override fun invoke(view: Toolbar, insets: Insets) {
        val params = view.getLayoutParams() as ViewGroup.MarginLayoutParams
        params.topMargin = insets.top
        params.leftMargin = insets.left
        params.rightMargin = insets.right
        view.setLayoutParams(params)
    }
}
