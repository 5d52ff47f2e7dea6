/*
 * Wraps a Leanback Action as an identifiable list item, copying its id and labels into the
 * superclass and keeping the wrapped instance for equality, hashing and toString.
 */
package app.home

import androidx.leanback.widget.Action
import com.alrelio.raltetro.base.data.model.ItemIdProvider as Identifiable

class ActionModel(action: Action) : Action(action.id, action.label1, action.label2), Identifiable {
    /**
     * Every instance reports the same itemId of -1, so equality and hashing in practice depend
     * only on the wrapped action.
     */
    override val itemId: Long = -1L
    val action = action

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionModel) return false

        if (itemId != other.itemId) return false
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + action.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionModel(itemId=$itemId, action=$action)"
    }

}
