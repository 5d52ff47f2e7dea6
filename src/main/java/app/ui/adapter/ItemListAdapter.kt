/*
 * Shows ChannelOperation items in a RecyclerView through data binding, with one layout for every
 * row. Items are typed Any, but each method casts them to ChannelOperation, so the list must hold
 * nothing else. Stable ids and diffing are both keyed on itemId. Each holder gets its binder
 * variable once at creation, gets the item on every bind, and is unbound when recycled.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.ServiceRegistry
import app.ui2.ChannelOperation
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * viewType is a layout resource id, because onCreateViewHolder inflates it directly.
 */
class ItemListAdapter(val viewType: Int) : ListAdapter<Any, RecyclerView.ViewHolder>(
    DIFF_CALLBACK
) {
    @JvmField
    val bindingConfig: ServiceRegistry.BindingFactory = ServiceRegistry.registry

    init {
        // Stable ids assume itemId is unique within the list.
        this.setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long = (getItem(position) as ChannelOperation).itemId

    override fun getItemViewType(position: Int): Int {
        // Every row shares the constructor's viewType, which onCreateViewHolder passes unchanged
        // to DataBindingUtil.inflate.
        return this.viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as HolderViewWrapper
        val item = getItem(position) as ChannelOperation
        val binding = holder.binding
        binding.setVariable(4, item)
        // Applies the binding at once so the row is measured with the new item, not on the next
        // frame.
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, viewType, parent, false, this.bindingConfig)
        // Set once per holder, whereas the item variable changes on each bind.
        binding.setVariable(12, this.bindingConfig.channelTileBinder())
        return HolderViewWrapper(binding)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as HolderViewWrapper).binding.unbind()
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Any> = object :
            DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return (oldItem as ChannelOperation).itemId == (newItem as ChannelOperation).itemId
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                val oldCO = oldItem as ChannelOperation
                val newCO = newItem as ChannelOperation
                // Runs only after areItemsTheSame matched on itemId; a false result rebinds the
                // row in place.
                return oldCO.equals(newCO)
            }
        }
    }
}
