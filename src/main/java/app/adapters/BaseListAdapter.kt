package app.adapters

import android.annotation.SuppressLint
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** A click on an item of a list, handed the item. */
typealias ItemListener<T> = (T) -> Unit

/**
 * A RecyclerView adapter whose items are submitted to its [differ]; items compare by equals.
 */
abstract class BaseListAdapter<T : Any, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    })

    fun getItem(position: Int): T? = differ.currentList.getOrNull(position)

    override fun getItemCount(): Int = differ.currentList.size
}
