package app.avenue2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.WidgetAdapter
import app.home.WidgetData

/**
 * Shows an avenue's widgets as a vertical list of rows (sections, search, empty avenue) in the
 * given RecyclerView.
 */
class AvenueListTileView(val recyclerView: RecyclerView) : AvenueTileAdapter {
    internal val adapter = WidgetAdapter()

    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
    }

    override fun setItems(items: List<WidgetData<*>>) {
        // Rows load in any order: a list at its top stays there when a row comes above the first one shown.
        val atTop = !recyclerView.canScrollVertically(-1)
        adapter.submitList(items) { if (atTop) recyclerView.scrollToPosition(0) }
    }

    override fun setScrollPosition(position: Int) {
        recyclerView.scrollToPosition(position)
    }

    override fun clearItems() {
        adapter.submitList(emptyList())
    }
}
