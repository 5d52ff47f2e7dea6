package app.avenue2

import app.home.WidgetData

/**
 * The tile area of a hub screen: shows the widgets of the selected avenue, scrolls to one of them
 * and clears them.
 */
interface AvenueTileAdapter {
    fun setItems(items: List<WidgetData<*>>)

    fun setScrollPosition(position: Int)

    fun clearItems()
}
