/*
 * Base for section lists: items are held untyped, and each one must implement ItemIdProvider to
 * supply its stable id. Every position uses the one viewType, which is inflated as a layout
 * resource into an ItemViewHolder. Subclasses bind the holders and call recycleHolder, which
 * cancels a holder's active scope and tells its SectionLoadView the load is complete.
 */
package app.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mvp.view.SectionLoadView
import com.alrelio.raltetro.base.data.model.ItemIdProvider
import com.alrelio.raltetro.base.data.model.Section
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

abstract class BaseSectionAdapter<T: Any, U: ItemIdProvider> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    var section: Section? = null
    val items = ArrayList<Any>()
    var viewType: Int = 0

    init {
        // Stable ids come from getItemId, so an entry in items that is not an ItemIdProvider
        // throws there.
        setHasStableIds(true)
    }

    final override fun getItemCount() = items.size

    final override fun getItemId(position: Int) = (items.get(position) as ItemIdProvider).itemId

    final override fun getItemViewType(position: Int) = viewType

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)
        return ItemViewHolder<T,U>(itemView)
    }

    open fun recycleHolder(holder: ItemViewHolder<T,U>) {
        super.onViewRecycled(holder)
        if (holder.binding?.isActive == true) {
            holder.binding!!.cancel()
            (holder.itemView as SectionLoadView<*, *>).onLoadComplete()
        }
    }
}
