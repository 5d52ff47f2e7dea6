/*
 * Shows the image view only while the TileImage given to setItem is SERIES, and hides it for null
 * or any other value. The setter sets bit 1 and requests a rebind. executeBindings swaps the flags
 * to zero under the object's lock, then updates the visibility when bit 1 or bit 2 was set.
 */
package app.ui.binding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.content.TileViews
import app.tile.TileImage

class SeriesIconBinding(bindingComponent: androidx.databinding.DataBindingComponent, viewArr: Array<View>) : ItemImageBinding(bindingComponent, viewArr[0], androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, viewArr, 1, null, null)[0] as AppCompatImageView) {
    /**
     * Starts with every bit set, so the first pass binds. Bit 1 marks a new item; bit 2 is set by
     * invalidateAll().
     */
    var dirtyFlags: Long = -1L

    /**
     * invalidateAll overwrites the initial -1 with bit 2, which is within mask 3, so the first
     * pass still sets the visibility.
     */
    init {
        ensureBindingComponentIsNotNull(TileViews::class.java)
        imageView.setTag(null)
        setRootTag(viewArr)
        invalidateAll()
    }

    /**
     * Variable id 5 is the only one handled; others return false.
     */
    override fun setVariable(i: Int, obj: Any?): Boolean {
        if (5 == i) {
            setItem(obj as TileImage?)
            return true
        }
        return false
    }

    override fun setItem(tileImage: TileImage?) {
        this.item = tileImage
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 1L
        }
        notifyPropertyChanged(5)
        requestRebind()
    }

    override fun executeBindings() {
        var j2: Long = 0
        synchronized(this) {
            j2 = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val tileImage: TileImage? = this.item
        if (j2 and 3L != 0L) {
            mBindingComponent.tileViews()
            // Identity comparison: null or any non-SERIES value gives View.GONE.
            this.imageView.setVisibility(if (tileImage === TileImage.SERIES) View.VISIBLE else View.GONE)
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

    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * No observed fields, so nothing but the setter and invalidateAll() marks the binding dirty.
     */
    override fun onFieldChange(i: Int, i1: Int, obj: Any?): Boolean {
        return false
    }
}
