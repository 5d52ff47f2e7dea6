package app.rows

import androidx.leanback.widget.ItemBridgeAdapter as a0_2

class DetailsRowAdapter(val owner: DetailsRowViewHolder): a0_2() {

    override fun H(viewHolder: a0_2.ViewHolder) {
        // Removing before adding keeps a rebound item view from carrying the listener twice.
        viewHolder.itemView.removeOnLayoutChangeListener(owner.layoutChangeListener)
        viewHolder.itemView.addOnLayoutChangeListener(owner.layoutChangeListener)

    }

    override fun R(ibvh: a0_2.ViewHolder) {
        if (owner.n == null) {
            return
        }
        val av = ibvh.f
        av.h(ibvh.g, null)
    }


    override fun J(ibvh: a0_2.ViewHolder) {
        // Without the owner's n, no click listener is attached.
        if (owner.n == null) {
            return
        }

        val av = ibvh.f
        av.h(ibvh.g, ClickListenerAdapter(this, ibvh, 0))
    }


    override fun N(viewHolder: a0_2.ViewHolder) {
        viewHolder.itemView.removeOnLayoutChangeListener(owner.layoutChangeListener)
        owner.updateFadingEdges()

    }

}
