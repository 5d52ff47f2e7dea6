/*
 * Tells DiffUtil how two feed item lists differ: items match by id and count as unchanged only
 * when equal, and a null list counts as empty.
 */
package app.recycler

import androidx.recyclerview.widget.DiffUtil
import com.alrelio.raltetro.base.data.model.FeedItem

class FeedItemDiffCallback(val oldItems: List<FeedItem>?, val newItems: List<FeedItem>?) :
    DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldItems?.size ?: 0
    }

    override fun getNewListSize(): Int {
        return newItems?.size ?: 0
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldId = oldItems?.get(oldItemPosition)
        val newId = newItems?.get(newItemPosition)
        // For example, old id 7 and new id 7 with one changed field match here but fail
        // areContentsTheSame, which gives a change rather than a remove and an insert.
        return (oldId != null && newId != null && oldId.id == newId.id)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldId = oldItems?.get(oldItemPosition)
        val newId = newItems?.get(newItemPosition)
        return (oldId != null && newId != null && oldId == newId)
    }
}
