/*
 * Connects the action items of a DetailsRowViewHolder to their owner. While an item view is
 * attached it carries the owner's layout change listener, and on detach the owner recomputes its
 * fading edges. Presenter click listeners are set on bind and cleared on unbind, but only when the
 * owner has an item click listener.
 */
package app.rows

import androidx.leanback.widget.ItemBridgeAdapter

class DetailsRowAdapter(val owner: DetailsRowViewHolder): ItemBridgeAdapter() {

    override fun onAttachedToWindow(viewHolder: ItemBridgeAdapter.ViewHolder) {
        // Removing the listener before adding it keeps a reattached view from holding it twice.
        viewHolder.itemView.removeOnLayoutChangeListener(owner.layoutChangeListener)
        viewHolder.itemView.addOnLayoutChangeListener(owner.layoutChangeListener)

    }

    override fun onUnbind(ibvh: ItemBridgeAdapter.ViewHolder) {
        if (owner.onItemViewClickedListener == null) {
            return
        }
        val av = ibvh.presenter
        // Clears the listener set in onBind, so a recycled holder does not keep the old item's
        // click handler.
        av.setOnClickListener(ibvh.viewHolder, null)
    }


    override fun onBind(ibvh: ItemBridgeAdapter.ViewHolder) {
        // Without the owner's item click listener, no click listener is attached.
        if (owner.onItemViewClickedListener == null) {
            return
        }

        val av = ibvh.presenter
        av.setOnClickListener(ibvh.viewHolder, ClickListenerAdapter(this, ibvh, 0))
    }


    override fun onDetachedFromWindow(viewHolder: ItemBridgeAdapter.ViewHolder) {
        viewHolder.itemView.removeOnLayoutChangeListener(owner.layoutChangeListener)
        owner.updateFadingEdges()

    }

}
