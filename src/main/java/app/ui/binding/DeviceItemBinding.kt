/*
 * Binds a Device to its views: a title, a subtitle showing the device name, and an icon that is
 * hidden for persistent devices. setVariable stores the device, sets bit 0x2 in dirtyFlags and
 * asks for a rebind, while invalidateAll sets bit 0x4. executeBindings later reads and clears the
 * flags under the object's lock and updates the views only when either bit is set. Callers on any
 * thread and the binding pass share the flags, so every access goes through synchronized(this).
 */
package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import app.BR
import app.device.DevicePresenterHolder as DeviceBindingAdapter
import com.alrelio.raltetro.auth.Device

class DeviceItemBinding(
    bindingComponent: DataBindingComponent,
    root: View,
    imageView: ImageView,
    layout: LinearLayout,
    titleView: TextView,
    subtitleView: TextView

) : BaseChannelItemBinding(
    bindingComponent,
    root,
    imageView,
    layout,
    titleView,
    subtitleView
) {
    /**
     * Pending-change bits are 0x2 for a new device and 0x4 for a full refresh; bits 0x8 to 0x40
     * are only set on the local copy in executeBindings, to record which fallback branch was
     * taken.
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
            // The home variable is type-checked but not kept; a value of another type throws
            // ClassCastException.
            value as DeviceBindingAdapter?
        } else if (BR.data == variableId) {
            device = value as Device?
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

    override fun onFieldChange(localFieldId: Int, fieldId: Int, value: Any?): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val device = this.device as Device?
        var deviceName: String? = null
        var deviceLabel: String? = null
        var deviceLabelIsNull = false
        if (dirtyFlags and 0x6L != 0L) {
            deviceName = device?.name
            deviceLabel = device?.label
            deviceLabelIsNull = deviceLabel == null
            if (dirtyFlags and 0xeL != 0L) {
                // Bit 0x40 marks a null label, so the OS is read next; bit 0x20 marks a label that
                // is present.
                dirtyFlags = dirtyFlags or if (deviceLabelIsNull) 0x40L else 0x20L
            }
        }
        var deviceOs: String? = null
        if (dirtyFlags and 0x60L != 0L) {
            deviceOs = if (0x40L and dirtyFlags != 0L && device != null) {
                device.deviceOS
            } else {
                null
            }
            if (0x20L and dirtyFlags != 0L && device != null) {
                deviceLabel = device.label
            }
        }
        // The title falls back from the label to the OS and then to the name
        var labelOrOs: String? = null
        var useName = false
        if (dirtyFlags and 0x6L != 0L) {
            // For example, a null label with deviceOS "Android" gives the title "Android"; if both
            // are null, useName becomes true and the title is the name.
            labelOrOs = if (deviceLabelIsNull) deviceOs else deviceLabel
            useName = labelOrOs == null
            dirtyFlags = dirtyFlags or if (useName) 0x10L else 0x8L
        }
        val title = if (dirtyFlags and 0x6L != 0L) {
            if (useName) deviceName else labelOrOs
        } else {
            null
        }
        if (dirtyFlags and 0x6L != 0L) {
            mBindingComponent.devicePresenterHolder()
            // A persistent device shows no icon; a null device counts as not persistent, so the
            // icon stays visible.
            imageView.visibility = if (device?.persistent == true) View.GONE else View.VISIBLE
            TextViewBindingAdapter.setText(titleView, title)
            TextViewBindingAdapter.setText(subtitleView as TextView, deviceName)
        }
    }
}

/** The device's name, shown as subtitle and last title fallback. */
private val Device.name get() = deviceName

/** The device's model is its label, the title shown first. */
private val Device.label get() = deviceModel
