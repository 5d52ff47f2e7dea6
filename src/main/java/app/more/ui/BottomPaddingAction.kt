/*
 * Pads a RecyclerView on the left and right with the insets and keeps its existing top padding;
 * the bottom inset is applied only while the given view is not visible.
 */
package app.more.ui

import android.view.View
import androidx.core.graphics.Insets
import androidx.recyclerview.widget.RecyclerView

class BottomPaddingAction(private val view: View?) : (Any, Any) -> Any {
    override fun invoke(p1: Any, p2: Any): Any {
        val recyclerView = p1 as RecyclerView
        val insets = p2 as Insets
        val paddingBottom: Int
        // When the view is visible the bottom padding is 0, so an insets.bottom of 48 takes effect
        // only while the view is hidden or gone.
        if (view!!.getVisibility() == View.VISIBLE) {
            paddingBottom = 0
        } else {
            paddingBottom = insets.bottom
        }

        recyclerView.setPadding(
            insets.left,
            recyclerView.getPaddingTop(),
            insets.right,
            paddingBottom
        )
        return Unit
    }
}
