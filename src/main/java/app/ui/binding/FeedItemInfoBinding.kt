/*
 * Shows a LanguageIsoOption as a title in the text view and an icon whose visibility comes from
 * the option. Setting the item registers it as observed field 0 and sets bit 0x1; a change inside
 * the option sets the same bit through onFieldChange, and invalidateAll sets 0x4. executeBindings
 * takes and clears the flags under lock and redraws only when one of these bits is set.
 */
package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import app.BR
import app.language.LanguageBindingAdapter
import app.language.languageBindingAdapter
import com.alrelio.raltetro.base.data.model.LanguageIsoOption

class FeedItemInfoBinding(
    bindingComponent: DataBindingComponent,
    root: View,
    imageView: ImageView,
    textView: TextView
    ) : BaseOptionBinding(
    bindingComponent, root, imageView, textView
) {
    /**
     * Bits: 0x1 means the option was set or changed, and 0x4 means a full refresh.
     */
    @JvmField var dirtyFlags: Long = 0


    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4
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
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        if (BR.home == variableId) {
            // The home variable is only type-checked, not kept.
            value as LanguageBindingAdapter?
        } else if (BR.item == variableId) {
            val language = value as LanguageIsoOption?
            updateRegistration(0, language)
            item = language
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1
            }
            notifyPropertyChanged(BR.item)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    public override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                // Only whole-object change notifications (BR._all) mark the view dirty.
                if (fieldId == BR._all) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1
                    }
                    return true
                }
            }
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val languageOption = item
        if (dirtyFlags and 0x5L != 0L) {
            mBindingComponent.languageBindingAdapter
            // The item must be set before any rebind runs: with a null option, the !! throws
            // NullPointerException.
            imageView.visibility = if (!languageOption!!.isIconHidden()) View.VISIBLE else View.GONE
            mBindingComponent.languageBindingAdapter
            val context = textView.context
            // getTitle needs a Context, which is taken from the text view.
            textView.text = languageOption.getTitle(context)
        }
    }
}

/** An excluded language shows no check icon: the option's isVisible() holds its excluded flag. */
private fun LanguageIsoOption.isIconHidden() = isVisible()
