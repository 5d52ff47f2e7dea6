/*
 * Shows a list of ItemIdProvider items that all share one layout, inflated from the view type
 * given at construction, with each item view treated as a FeedView. Each bind gives the holder a
 * fresh main-thread coroutine scope and passes it to showItems. Rebinding and recycling both
 * cancel a scope that is still active and call onLoadComplete on the view first, so a holder does
 * not keep loading for an item it no longer shows.
 */
package app.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mvp.view.FeedView
import app.util.ChannelIdParser
import com.alrelio.raltetro.base.data.model.ItemIdProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

open class BaseItemAdapter<T : ItemIdProvider>
    (private val viewType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<T>()

    /**
     * Null and empty input both leave the list empty, and the whole list is then redrawn rather
     * than diffed.
     */
    open fun setItems(items: List<T>?) {
        this.items.clear()
        if (items?.isNotEmpty() == true)
            this.items.addAll(items)

        notifyDataSetChanged()
    }

    final override fun getItemCount() = items.size

    final override fun getItemId(position: Int) = items.get(position).itemId

    /**
     * Every position returns the constructor value, which onCreateViewHolder inflates as a layout
     * resource, so it must be a layout id.
     */
    final override fun getItemViewType(position: Int) = viewType

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {
        val itemView = inflateItemView(parent, viewType)
        return ModelViewHolder<T>(itemView)
    }

    open fun onBindViewHolder(parent: ModelViewHolder<T>, position: Int) {
        with(parent) {
            val widget: T = items.get(position)

            // Cancels an earlier load on this holder that is still active before binding again.
            if (binding?.isActive == true) {
                binding!!.cancel()
                (parent.itemView as FeedView<*>).onLoadComplete()
            }

            // SupervisorJob stops one failed child from cancelling the holder's other coroutines;
            // the scope lives until the next bind or a recycle cancels it.
            binding = CoroutineScope(SupervisorJob() + Dispatchers.Main)

            with((parent.itemView as FeedView<T>)) {
                showItems(binding!!, widget)
            }
        }
    }

    override fun onBindViewHolder(parent: RecyclerView.ViewHolder, position: Int) {
        // The cast throws ClassCastException for a holder of any other type; the call then
        // resolves to the more specific ModelViewHolder overload, not back to this one.
        onBindViewHolder(parent as ModelViewHolder<T>, position)
    }

    open fun onViewRecycled(holder: ModelViewHolder<T>) {
        super.onViewRecycled(holder as RecyclerView.ViewHolder)
        if (holder.binding?.isActive == true) {
            // This is the same cancel-and-complete step used on rebind, so the recycled view stops
            // its load before it is reused.
            holder.binding!!.cancel()
            (holder.itemView as FeedView<*>).onLoadComplete()
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Overload resolution picks the ModelViewHolder version here, so this delegation does not
        // recurse.
        this.onViewRecycled(holder as ModelViewHolder<T>)
    }

    open fun inflateItemView(parent: ViewGroup, viewType: Int): View {
        val itemView = LayoutInflater.from(parent.context)
        return itemView.inflate(viewType, parent, false)
    }
}
