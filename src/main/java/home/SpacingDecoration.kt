package home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alrelio.raltetro.R

/** Spacing between the rows of a list: every row after the first is set apart by the grid's item spacing. */
class SpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = view.resources.getDimensionPixelSize(R.dimen.grid_view_item_spacing)
        }
    }
}
