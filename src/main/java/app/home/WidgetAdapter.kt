/*
 * Shows a list of widget data as RecyclerView rows. Each data subtype picks a layout id, which
 * serves as the view type. That layout is inflated through data binding, and its custom view is
 * handed the data. SelectableViewHolder.selected marks a holder as bound. onBindViewHolder binds
 * only while the flag is false, and onViewRecycled tears the binding down and clears the flag, so
 * each holder is bound at most once between recycles. Diffing and stable ids both key on
 * widget.itemId.
 */
package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.resources11.LayoutIds
import app.ui.clicks.removeLifecycleObserver
import com.alrelio.raltetro.ui.avenue.EmptyAvenue
import com.alrelio.raltetro.ui.search.SearchView
import com.alrelio.raltetro.ui.section.SectionView2
import androidx.databinding.DataBindingUtil
import timber.log.Timber

internal class WidgetAdapter : ListAdapter<WidgetData<*>, SelectableViewHolder>(diffCallback) {
    /**
     * Passed as the data binding component to every inflate call.
     */
    private val bindingFactory = ServiceRegistry.registry

    init {
        // Stable ids let RecyclerView match rows across list updates by the itemId that getItemId
        // returns.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).widget.itemId
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is WidgetData.SectionData -> LayoutIds.section2
            is WidgetData.SearchData -> LayoutIds.search_widget
            is WidgetData.AvenueData -> LayoutIds.empty_avenue
            else -> {
                // An unknown subtype is logged and gets view type 0.
                Timber.w("Unsupported widget data $item")
                0
            }
        }
    }

    override fun onBindViewHolder(viewHolder: SelectableViewHolder, position: Int) {
        val item = getItem(position)!!
        val binding = viewHolder.binding
        // A holder that is already selected keeps its earlier binding until onViewRecycled clears
        // the flag.
        if (!viewHolder.selected) {
            val view = viewHolder.itemView
            // The casts hold because getItemViewType chose this row's layout from the same data
            // subtype.
            when (view) {
                is SectionView2 -> view.setSectionData(item as WidgetData.SectionData)
                is SearchView -> view.setSearchData((item as WidgetData.SearchData).widget)
                is EmptyAvenue -> view.setAvenueData(item as WidgetData.AvenueData)
            }
            binding.setVariable(6, item)
            // Applies the variable right away instead of on the next frame.
            binding.executePendingBindings()
            viewHolder.selected = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder {
        val rawBinding = DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false, bindingFactory)
        return SelectableViewHolder(rawBinding!!)
    }

    override fun onViewRecycled(viewHolder: SelectableViewHolder) {
        if (viewHolder.selected) {
            val view = viewHolder.itemView
            if (view is SectionView2) {
                // A section row is also removed as a lifecycle observer, its refresh timer is
                // stopped and its inner items are dropped, so a recycled row holds no timer or old
                // data.
                view.context.removeLifecycleObserver(view)
                view.cancelRefreshTimer()
                view.adapter.items = null
            }
            viewHolder.binding.unbind()
            viewHolder.selected = false
        }
    }

    companion object {
        private val diffCallback = WidgetDiffCallback()
    }

    private class WidgetDiffCallback : DiffUtil.ItemCallback<WidgetData<*>>() {
        /**
         * For subtypes other than SectionData, both safe casts yield null, so only the plain
         * equality decides the result.
         */
        override fun areContentsTheSame(oldItem: WidgetData<*>, newItem: WidgetData<*>): Boolean = oldItem == newItem && (oldItem as? WidgetData.SectionData)?.items == (newItem as? WidgetData.SectionData)?.items
        /**
         * Rows count as the same item when their itemId matches, even if the contents changed.
         */
        override fun areItemsTheSame(oldItem: WidgetData<*>, newItem: WidgetData<*>): Boolean = oldItem.widget.itemId == newItem.widget.itemId
    }
}
