package app.filtering

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import app.resources11.LayoutIds
import app.tv.presenter.CustomRowPresenter
import app.ui5.TimedValue
import app.ui5.ViewHolderWrapper

/**
 * The filtering grid's adapter: each row is one item (wrapped in a TimedValue), shown through the
 * filtering_item layout's binding; a click hands the item to the fragment's item listener.
 */
class DataAdapter : ArrayObjectAdapter(ClassPresenterSelector().addClassPresenter(TimedValue::class.java, ItemPresenter())) {

    private class ItemPresenter : CustomRowPresenter<Any>(LayoutIds.filtering_item) {
        override fun onBindItem(item: Any, holder: ViewHolderWrapper<Any>) {
            holder.view.setOnClickListener { holder.onItemViewClickedListener?.onItemClicked(null, item, holder, null) }
        }

        override fun onUnbindItem(holder: ViewHolderWrapper<Any>) {
            holder.view.setOnClickListener(null)
        }
    }
}
