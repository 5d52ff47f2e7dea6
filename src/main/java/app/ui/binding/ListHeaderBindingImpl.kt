/*
 * Binds a section header row from a WidgetData.SectionData: the section title becomes the header
 * text and tooltip, the header button is shown or hidden from the section's merge mode and item
 * count, and the section's items go to the nested list. setVariable stores the data, sets bit 2
 * and requests a rebind. executeBindings takes and clears the flags under the object's lock, and
 * rebinds only when bit 2 or bit 4 is set.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import app.content.TileAdapter
import app.home.WidgetData
import app.registry.RegistryHolder
import app.resources11.ResourceIds
import com.alrelio.raltetro.base.data.model.Section

class ListHeaderBindingImpl(bindingComponent: androidx.databinding.DataBindingComponent, view: View, appCompatImageButton: AppCompatImageButton, recyclerView: RecyclerView, textView: TextView) : ListHeaderBinding(bindingComponent, view, appCompatImageButton, recyclerView, textView) {
    /**
     * Starts at 0, unlike the other bindings. Bit 2 marks new section data; bit 4 is set by invalidateAll().
     */
    @JvmField var dirtyFlags: Long = 0

    /**
     * Variable id 6 is the section data. Id 12 is accepted but not stored. Any other id returns
     * false, so the caller knows it was not handled here.
     */
    override fun setVariable(i: Int, obj: Any?): Boolean {
        if (12 == i) {
            obj as RegistryHolder?
            return true
        } else if (6 != i) {
            return false
        } else {
            adapter = obj as WidgetData.SectionData?
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 2L
            }
            notifyPropertyChanged(6)
            requestRebind()
            return true
        }
    }

    override fun executeBindings() {
        var flags: Long = 0
        synchronized(this) {
            flags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val sectionData: WidgetData.SectionData? = this.adapter
        // Mask 6 covers both bit 2 (new data) and bit 4 (invalidateAll), so either one rebinds the
        // title, the button and the list together.
        val l = flags and 6L
        val str: String? = if (l != 0L && sectionData != null) sectionData.title else null
        if (l != 0L) {
            mBindingComponent.registryHolder()
            val section: Section? = sectionData?.section
            val mergeMode: String? = section?.mergeMode
            // The header button is shown always, or only when the section has at least three items
            var i = 8
            // 8 is View.GONE and 0 is View.VISIBLE, so "never", a null mode or any other string
            // leaves the button hidden. Example: "ifEnough" with 2 items keeps 8, and with 3 items
            // it gives 0.
            when (mergeMode) {
                "always" -> i = 0
                "never" -> {}
                "ifEnough" -> if ((sectionData?.items?.size ?: 0) >= 3) i = 0
            }
            this.button.setVisibility(i)
            mBindingComponent.registryHolder()
            val recyclerAdapter = this.recyclerView.adapter
            // Items reach the nested list only through a TileAdapter; any other adapter, or none,
            // is left alone. Without section data, null is submitted.
            if (recyclerAdapter is TileAdapter) {
                recyclerAdapter.submitList(sectionData?.items)
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, str)
            // View.setTooltipText exists only from API 26, so older devices get the text without a
            // tooltip.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 26) {
                this.titleView.setTooltipText(str)
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Replaces the flags with bit 4 alone, which falls within mask 6.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L
        }
        requestRebind()
    }

    override fun onFieldChange(i: Int, i1: Int, obj: Any?): Boolean {
        return false
    }

    companion object {
        /**
         * Pairs the header and title-count view ids with slot indices 4 and 5.
         */
        @JvmField val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(ResourceIds.section_header, 4)
            sViewsWithIds.put(ResourceIds.section_title_count, 5)
        }
    }
}
