package app.vellaro

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A row of the recordings lists, bound through its layout's data binding. */
class ItemViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
