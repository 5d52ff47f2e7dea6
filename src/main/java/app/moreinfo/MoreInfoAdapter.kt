/*
 * Binds a list of more-info items to program views in a RecyclerView, all with one layout. Each
 * bind gives the holder a fresh main-thread coroutine scope and a new MoreInfoViewHandler for its
 * view. Channel items are attached by a coroutine launched in that scope; other items get their
 * feed item set on the handler directly. onViewRecycled cancels the scope and destroys the
 * handler, so work for the old item stops before the holder is reused.
 */
package app.moreinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.moreinfo2.MoreInfoAttachCoroutine
import app.moreinfo2.ProgramViewHolder
import app.resources11.LayoutIds
import app.resources11.ResourceIds
import com.alrelio.raltetro.ui.moreinfo.tv.MoreInfoProgramView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import moreinfo.MoreInfoFeedItem
import moreinfo.MoreInfoViewHandler

class MoreInfoAdapter(
    val items: List<MoreInfoFeedItem>?,
    val variant: Int,
    val fullWidth: Boolean,
    val compact: Boolean,
    val land: Boolean
) : RecyclerView.Adapter<ProgramViewHolder>() {
    override fun getItemCount(): Int {
        // A null list counts as zero items, so onBindViewHolder, which uses items!!, is only
        // called while the list is non-null.
        return if (items != null) items.size else 0
    }

    override fun getItemViewType(position: Int): Int {
        // The layout id serves as the view type, and onCreateViewHolder inflates it directly.
        return LayoutIds.more_info_layout
    }

    override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
        val item = items!![position]
        // A SupervisorJob keeps one failing child coroutine from cancelling the others in this
        // holder's scope.
        holder.viewModel = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val context = holder.itemView.context
        holder.itemListener = MoreInfoViewHandler(context, holder.itemView as MoreInfoProgramView,
            holder.viewModel!!,
            holder.columns,
            true,
            holder.showImage,
            holder.showTitle,
            holder.showSubtitle)
        // Channel items are attached through a coroutine instead of setting the feed item at once.
        if (item.feedItem.kind == "channel") {
            holder.viewModel!!.launch(block = MoreInfoAttachCoroutine(item, holder, holder.itemListener!!))
        } else {
            holder.itemListener!!.feedItem = item.feedItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder {
        // Inflates the view-type layout, then builds the holder from the program view inside it
        // together with this adapter's display options.
        return ProgramViewHolder(LayoutInflater.from(parent.context).inflate(viewType,
            parent,
            false)
            .findViewById(ResourceIds.more_info_program_view),
                this.variant,
                this.fullWidth,
                this.compact,
                this.land)
    }

    override fun onViewRecycled(holder: ProgramViewHolder) {
        super.onViewRecycled(holder)
        // Clearing the scope and handler here keeps a coroutine or handler from the previous bind
        // from acting on the reused view.
        if (holder.viewModel != null) {
            holder.viewModel!!.cancel(null)
        }
        if (holder.itemListener != null) {
            holder.itemListener!!.destroy()
        }
        holder.itemListener = null
    }
}
