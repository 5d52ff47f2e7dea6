/*
 * Binds a single nullable integer position to a bookmark view, hiding the view for negative values
 * and otherwise showing progress clamped to 0–100. Setting the position or invalidating marks a
 * bit in dirtyFlags and schedules a rebind. executeBindings then takes and clears the flags under
 * the object lock before it touches the view.
 */
package app.ui.binding

import android.view.View
import androidx.databinding.DataBindingComponent
import app.content.TileViews
import com.alrelio.raltetro.ui.tile.BookmarkView

class BookmarkBindingImpl private constructor(
    component: DataBindingComponent,
    views:     Array<View>,
    os:        Array<Any?>,
) : BookmarkBinding(
    component, views[0],
    os[0] as BookmarkView
) {

    /**
     * Bit 0x1 means the position was set and 0x2 means a full invalidation; the initial all-ones
     * value is replaced by the invalidateAll call in init.
     */
    var dirtyFlags: Long = -1L

    constructor(
        component: DataBindingComponent,
        views:     Array<View>
    ) : this(component, views,
        mapBindings(component, views, 1, null, null)
    )

    init {
        ensureBindingComponentIsNotNull(TileViews::class.java)
        bookmarkView.setTag(null)
        setRootTag(views)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            25 -> {
                setPosition(value as Int?)
                return true
            }
        }; return false
    }

    override fun setPosition(v: Int?) {
        this.mPosition = v
        synchronized(this) { dirtyFlags = dirtyFlags or 0x1 }
        notifyPropertyChanged(25)
        super.requestRebind()
    }

    override fun executeBindings() {
        val flags = synchronized(this) { dirtyFlags.also { dirtyFlags = 0L } }
        // A null position is treated as 0, so the view is shown with zero progress rather than
        // hidden.
        val position: Int = mPosition ?: 0

        if ((flags and 0x3L) != 0L) {
            // A negative percentage hides the bookmark
            val visible = position >= 0
            bookmarkView.visibility = if (visible) View.VISIBLE else View.GONE
            if (visible) {
                // For example, 150 is drawn as 100 and 42 as 42.
                bookmarkView.setProgress(position.coerceIn(0, 100))
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 0x2L }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, value: Any?): Boolean {
        return false
    }
}
