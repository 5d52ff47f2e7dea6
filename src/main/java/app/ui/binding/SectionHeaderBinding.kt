/*
 * Shows a home section's title followed by its item count in a smaller span. setVariable stores
 * the SectionData and sets bit 0x1, and invalidateAll sets 0x2. executeBindings takes and clears
 * the flags under lock and redraws when either bit is set. No observable fields are tracked, so
 * changes inside the section show only after the data is set again or everything is invalidated.
 */
package app.ui.binding

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import app.BR
import com.alrelio.raltetro.R
import com.alrelio.raltetro.ui.section.sectionBindingAdapter
import app.home.WidgetData as HomeItem

class SectionHeaderBinding(bindingComponent: DataBindingComponent, root: View, header: View, titleView: TextView) : BaseSectionBinding(bindingComponent, root, header, titleView) {
    /**
     * Bits: 0x1 means the section was set and 0x2 means a full refresh; here the refresh bit is
     * 0x2, not the 0x4 used by the other item bindings.
     */
    @JvmField var dirtyFlags: Long = 0

    companion object {
        @JvmField
        val VIEW_IDS: SparseIntArray = SparseIntArray().apply {
            put(R.id.section_header, 2)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (BR.data == variableId) {
            section = variable as HomeItem.SectionData?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1
            }
            notifyPropertyChanged(BR.data)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    public override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val sectionSection: HomeItem.SectionData? = section
        if (dirtyFlags and 0x3L != 0L) {
            mBindingComponent.sectionBindingAdapter
            var sectionText: SpannableStringBuilder? = null
            val title = sectionSection?.title
            if (sectionSection != null && title != null) {
                // A null item list counts as 0. For example, the title "Movies" with 12 items
                // gives "Movies (12)", with "(12)" drawn at 75% size.
                val itemCount = sectionSection.items?.size ?: 0
                // Title followed by a smaller "(count)" suffix
                sectionText = SpannableStringBuilder(title).append(' ')
                    .append("($itemCount)", RelativeSizeSpan(0.75f), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // A null section or title sets null text, which clears the header.
            titleView.text = sectionText
        }
    }
}
