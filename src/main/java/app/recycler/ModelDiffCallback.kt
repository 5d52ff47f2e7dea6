/*
 * Gives DiffUtil the changes between two channel lists; a null list has size zero, so get is never
 * called on it.
 */
package app.recycler

import androidx.recyclerview.widget.DiffUtil
import com.alrelio.raltetro.base.data.model.Channel

class ModelDiffCallback(val oldItems: List<Channel>?, val newItems: List<Channel>?) :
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
        return (oldId != null && newId != null && oldId.id == newId.id)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldId = oldItems?.get(oldItemPosition)
        val newId = newItems?.get(newItemPosition)
        // Equality, not id, decides whether a matched channel needs rebinding, so two unequal
        // channels with the same id produce a change.
        return (oldId != null && newId != null && oldId == newId)
    }
}
