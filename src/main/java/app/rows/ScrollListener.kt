/*
 * Forwards every scroll of the attached RecyclerView to its owning row holder so its fading edges
 * are recomputed as the content moves.
 */
package app.rows

import androidx.recyclerview.widget.RecyclerView

internal class ScrollListener(val owner: DetailsRowViewHolder) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        owner.updateFadingEdges()
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }
}
