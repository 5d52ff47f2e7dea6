/*
 * Binds search widget data to a row view: items must be WidgetData, and when the view is a
 * SearchViewTV, a SearchData whose widget it receives; unbinding does nothing.
 */
package home.tv.presenters

import com.alrelio.raltetro.ui.search.SearchViewTV
import app.ui5.ViewHolderWrapper
import app.home.WidgetData
import app.tv.presenter.CustomRowPresenter

class SearchRowPresenter(layoutId: Int) : CustomRowPresenter<Any>(layoutId) {
    override fun onBindItem(someData: Any, holder: ViewHolderWrapper<Any>) {
        val widgetData = someData as WidgetData<*>
        val view = holder.view
        if (view is SearchViewTV) {
            view.setData((widgetData as WidgetData.SearchData).widget)
        }
    }

    override fun onUnbindItem(viewHolder: ViewHolderWrapper<Any>) {
    }
}
