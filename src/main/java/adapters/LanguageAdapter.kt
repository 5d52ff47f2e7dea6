/*
 * Shows LanguageIsoOption rows through data binding and diffs each submitted list by option value.
 * Each bind sets the row's item variable, attaches a click listener that holds that row's option,
 * and applies the bindings at once.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.BR
import app.login.SwitchSupplier
import app.resources11.LayoutIds
import com.alrelio.raltetro.base.data.model.LanguageIsoOption

/**
 * The rows of the language exclusion screen (excluded_languages_item). Tapping a row flips
 * whether its language is excluded and tells the screen, which enables its Save button.
 */
class LanguageAdapter : ListAdapter<LanguageIsoOption, LanguageAdapter.Holder>(SameOption) {

    /**
     * The holder keeps the generic binding, so variables are set by BR id rather than through a
     * generated binding class.
     */
    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), LayoutIds.excluded_languages_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val option = getItem(position)
        holder.binding.setVariable(BR.item, option)
        /**
         * The listener keeps the option bound here, and a later rebind replaces it.
         */
        holder.binding.root.setOnClickListener { SwitchSupplier(15, option).invoke() }
        /**
         * Pending bindings are applied now, so the row shows its new item before layout rather
         * than a frame later.
         */
        holder.binding.executePendingBindings()
    }

    private object SameOption : DiffUtil.ItemCallback<LanguageIsoOption>() {
        /**
         * Options with the same value count as the same row, whatever their excluded flag.
         */
        override fun areItemsTheSame(oldItem: LanguageIsoOption, newItem: LanguageIsoOption) = oldItem.value == newItem.value

        /**
         * For the same value, only a change of excluded (for example, false to true) makes the row
         * rebind.
         */
        override fun areContentsTheSame(oldItem: LanguageIsoOption, newItem: LanguageIsoOption) =
            oldItem.value == newItem.value && oldItem.excluded == newItem.excluded
    }
}
