package app.rows

import androidx.leanback.widget.ItemBridgeAdapter as a0_2

class DetailsRowAdapter(val owner: DetailsRowViewHolder): a0_2() {

    override fun onAttachedToWindow(viewHolder: a0_2.ViewHolder) {
        // Removing before adding keeps a rebound item view from carrying the listener twice.
        viewHolder.itemView.removeOnLayoutChangeListener(owner.layoutChangeListener)
        viewHolder.itemView.addOnLayoutChangeListener(owner.layoutChangeListener)

    }

    override fun onUnbind(ibvh: a0_2.ViewHolder) {
        if (owner.onItemViewClickedListener == null) {
            return
        }
        val av = ibvh.presenter
        av.setOnClickListener(ibvh.viewHolder, null)
    }


    override fun onBind(ibvh: a0_2.ViewHolder) {
        // Without the owner's item click listener, no click listener is attached.
        if (owner.onItemViewClickedListener == null) {
            return
        }

        val av = ibvh.presenter
        av.setOnClickListener(ibvh.viewHolder, ClickListenerAdapter(this, ibvh, 0))
    }


    override fun onDetachedFromWindow(viewHolder: a0_2.ViewHolder) {
        viewHolder.itemView.removeOnLayoutChangeListener(owner.layoutChangeListener)
        owner.updateFadingEdges()

    }

}
