package app.diff

import androidx.leanback.widget.DiffCallback

/**
 * The diff that the home screen's leanback rows are updated with; [type] tells the kinds of rows
 * apart.
 */
abstract class ItemDiffCallback<T>(val type: Int) : DiffCallback<T>() {

    /** The item test under the name the card screens override; areItemsTheSame asks it. */
    open fun areItemsSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    /** The contents test under the name the card screens override; areContentsTheSame asks it. */
    open fun areContentsSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean = areItemsSame(oldItem, newItem)

    override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean = areContentsSame(oldItem, newItem)
}
