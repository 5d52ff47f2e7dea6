package app.rows

import android.view.View

/** Recomputes the details row's fading edges whenever one of its action views is laid out again. */
class LayoutChangeListener(val owner: DetailsRowViewHolder) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        owner.updateFadingEdges()
    }
}
