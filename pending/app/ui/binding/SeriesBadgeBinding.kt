package app.ui.binding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.content.TileViews
import app.tile.TileImage

class SeriesBadgeBinding(bindingComponent: androidx.databinding.DataBindingComponent, viewArr: Array<View>) : ItemImageBinding2(bindingComponent, viewArr[0], androidx.databinding.ViewDataBinding.t(bindingComponent, viewArr, 1, null, null)[0] as AppCompatImageView) {
    /**
     * Starts with every bit set, so the first pass binds. Bit 1 marks a new model; bit 2 is set by
     * q().
     */
    var dirtyFlags: Long = -1L

    init {
        l(TileViews::class.java)
        imageView.setTag(null)
        C(viewArr)
        q()
    }

    override fun E(i: Int, obj: Any?): Boolean {
        if (5 == i) {
            setModel(obj as TileImage?)
            return true
        }
        return false
    }

    override fun setModel(tileImage: TileImage?) {
        this.model = tileImage
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 1L
        }
        j(5)
        z()
    }

    override fun m() {
        var j2: Long = 0
        synchronized(this) {
            j2 = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val tileImage: TileImage? = this.model
        // 3 = model set (1) or full refresh (2).
        if (j2 and 3L != 0L) {
            j.c()
            // Visible only for SERIES; a null or any other value hides it (8).
            this.imageView.setVisibility(if (tileImage === TileImage.SERIES) 0 else 8)
        }
    }

    override fun p(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun q() {
        synchronized(this) {
            this.dirtyFlags = 2L
        }
        z()
    }

    /**
     * No observed fields, so nothing but the setter and q() marks the binding dirty.
     */
    override fun w(i: Int, i1: Int, obj: Any?): Boolean {
        return false
    }
}
