/*
 * Fills views from a home widget's AvenueData: a title, a subtitle from its info, a footer from
 * its instructions, and an image loaded by Glide. setVariable stores the data as the base class's
 * viewModel and sets bit 0x2; invalidateAll sets 0x4. When either bit is set, executeBindings
 * takes and clears the flags under lock, writes the three texts and starts the image load. That
 * load uses a CircularProgressDrawable placeholder, which is also handed to a ProgressListener.
 */
package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.BR
import app.avenue.AvenueBindingAdapter
import app.avenue.avenueBindingAdapter
import app.metadata.ui.DrawableRequestListener as ProgressListener
import app.home.WidgetData as HomeItem
import app.ui.units.ViewUtils.Companion.applyRadiusTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

class ItemCardBinding(
    bindingComponent: DataBindingComponent, root: View,
    imageView: ImageView, titleView: TextView, subtitleView: TextView, footerView: TextView
) : TileTextBaseBinding(
    bindingComponent, root, imageView, titleView, subtitleView, footerView
) {
    /**
     * Bits: 0x2 means the data was set and 0x4 means a full refresh; the mask 0x6 tests for
     * either.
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
            value as AvenueBindingAdapter?
        } else if (BR.data == variableId) {
            avenue = value as HomeItem.AvenueData?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2
            }
            notifyPropertyChanged(BR.data)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * No observable fields are registered, so field changes never mark these views dirty.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val avenueData = avenue
        var glideImage: RequestManager? = null
        var title: String? = null
        var subTitle: String? = null
        var footer: String? = null
        // With null data the texts stay null, which clears the text views.
        if (dirtyFlags and 0x6L != 0L && avenueData != null) {
            footer = avenueData.footer
            title = avenueData.title
            subTitle = avenueData.subtitle
        }
        if (dirtyFlags and 0x6L != 0L) {
            mBindingComponent.avenueBindingAdapter
            val iconUrlString = avenueData?.imageUrl
            // A missing image URL clears the previous image, so a reused view shows none.
            if (iconUrlString == null)
                imageView.setImageDrawable(null)
            else {
                // This spinner is drawn while the image loads: a 5 px stroke and a 30 px radius,
                // started before the request.
                val circularProgressDrawable = CircularProgressDrawable(imageView.context)
                circularProgressDrawable.strokeWidth = 5f
                circularProgressDrawable.centerRadius = 30f
                circularProgressDrawable.start()

                // If Glide.with throws, glideImage stays null and no image is loaded, but the
                // texts are still set below.
                try {
                    glideImage = Glide.with(imageView)
                } catch (e: Exception) {
                }
                if (glideImage != null) {
                    val itemImage = glideImage.load(iconUrlString).centerCrop()
                        .placeholder(circularProgressDrawable)
                    // The listener is given the same spinner drawable that serves as the
                    // placeholder.
                    applyRadiusTransform(itemImage, 300)
                        .listener(ProgressListener(circularProgressDrawable))
                        .into(imageView)
                }
            }
            TextViewBindingAdapter.setText(titleView, title)
            TextViewBindingAdapter.setText(subtitleView, subTitle)
            TextViewBindingAdapter.setText(footerView, footer)
        }
    }
}

/** The card's data: TileTextBaseBinding holds it as viewModel. */
private var TileTextBaseBinding.avenue: HomeItem.AvenueData?
    get() = viewModel
    set(value) {
        viewModel = value
    }

/** The card's body text is the avenue's info, its footer the instructions. */
private val HomeItem.AvenueData.subtitle get() = info
private val HomeItem.AvenueData.footer get() = instructions
