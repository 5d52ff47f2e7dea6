/*
 * Feeds a RecyclerView from an AsyncListDiffer of Item rows, choosing a layout by each item's kind
 * and binding the item, the RecordingListViewModel and one shared DeleteRecordingsDialog through
 * data binding. showDivider is shared between diffing and binding: NpvrBindings.bindItems sets it
 * true before submitting a list, and binding the last row sets it false, which changes how
 * areContentsTheSame compares rows.
 */
package app.vellaro

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.alrelio.raltetro.npvr.model.Item
import app.resources11.LayoutIds

class ItemAdapter(
  private val viewModel: RecordingListViewModel,
  private val seriesLayout: Int,
  private val programLayout: Int,
  private val emptyLayout: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  var showDivider = true
  private val handlers = DeleteRecordingsDialog()
  /**
   * areItemsTheSame is always true, so the differ pairs old and new rows by position and reports
   * changes rather than moves; while showDivider is true, every paired row counts as changed and
   * is rebound.
   */
  val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<Item>() {
    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean = true
    // contents count as changed until the last row has been bound again
    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
      return if (showDivider) false else oldItem == newItem
    }
  })

  override fun getItemCount(): Int = differ.currentList.size

  /**
   * Ids come from the item's hashCode, so rows with equal hashes share an id.
   */
  override fun getItemId(position: Int): Long = differ.currentList[position].hashCode().toLong()

  override fun getItemViewType(position: Int): Int {
    return when (differ.currentList[position].kind) {
      Item.Companion.Kind.SERIES -> TYPE_SERIES
      Item.Companion.Kind.PROGRAM -> TYPE_PROGRAM
      Item.Companion.Kind.EMPTY -> TYPE_EMPTY
      else -> TYPE_UNDEFINED
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val itemHolder = holder as ItemViewHolder
    // Binding the last row clears the flag and binding any other row sets it again, so it reflects
    // the most recently bound position; in a 5-row list, binding position 4 gives false and
    // position 2 gives true.
    showDivider = (position != differ.currentList.size - 1)
    val item = differ.currentList[position]
    // data binding variable ids of the item layouts
    val binding = itemHolder.binding
    binding.setVariable(18, item)
    binding.setVariable(43, viewModel)
    binding.setVariable(13, handlers)
    binding.executePendingBindings()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // TYPE_UNDEFINED and any other unknown type fall back to the header layout.
    val layoutId = when (viewType) {
      TYPE_SERIES -> seriesLayout
      TYPE_PROGRAM -> programLayout
      TYPE_EMPTY -> emptyLayout
      else -> LayoutIds.npvr_item_header_view
    }

    val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), layoutId, parent, false)
    return ItemViewHolder(binding)
  }

}

/**
 * View type codes returned by getItemViewType and mapped back to layouts in onCreateViewHolder.
 */
const val TYPE_UNDEFINED = 0

const val TYPE_SERIES = 1

const val TYPE_PROGRAM = 2

const val TYPE_EMPTY = 3
