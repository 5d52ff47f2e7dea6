/*
 * Binds a TileDataWithScope to a tile: the channel number goes to titleText, and the image url and
 * kind go to TileViews.loadTileImage on the container. setVariable and tile field changes set bits
 * in mDirtyFlags under the lock and request a rebind. executeBindings takes those bits and reruns
 * only the matching parts. Bit 0x1 marks a tile change for fieldId 0, 0x4 new data, 0x8 and 0x10
 * tile fields 16 and 5, and 0x20 a full invalidation.
 */
package app.ui.binding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alrelio.raltetro.R
import app.content.TileViews
import app.tile.TileData
import app.tile.TileDataWithScope
import app.ui.clicks.setVisible

class TileImageBinding private constructor(
    component: androidx.databinding.DataBindingComponent,
    views: Array<View>,
    bindings: Array<Any?>
) : TileInfoBinding(component, views[0], bindings[2] as android.widget.TextView, bindings[1] as androidx.appcompat.widget.AppCompatImageView) {
    @JvmField
    var mDirtyFlags: Long = -1

    /**
     * views[0] becomes the root passed to the superclass, and setRootTag receives every root.
     */
    constructor(component: androidx.databinding.DataBindingComponent, views: Array<View>) : this(component, views, mapBindings(component, views))

    init {
        // Casts the fallback text view found by id for slot 3, so a layout that gives it another
        // type fails at construction.
        bindings[3] as AppCompatTextView
        ensureBindingComponentIsNotNull(TileViews::class.java)
        titleText.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        (container as AppCompatImageView).tag = null
        setRootTag(views)
        invalidateAll()
    }

    /**
     * Id 12 stores badge but sets no bit. Id 6 stores data and sets 0x4. Any other id returns
     * false.
     */
    override fun setVariable(field: Int, variable: Any?): Boolean {
        if (12 == field) {
            badge = variable as TileViews?
            return true
        } else if (6 == field) {
            data = variable as TileDataWithScope?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            notifyPropertyChanged(6)
            requestRebind()
            return true
        }
        return false
    }

    override fun executeBindings() {
        var localVarmData: TileDataWithScope? = null
        var channel: com.alrelio.raltetro.base.data.model.Channel? = null
        var imgUrl: Any? = null
        var imgId: app.tile.TileImage? = null
        var DataDataTile: TileData? = null
        var flags: Long = 0

        // Snapshot and clear under the lock. Bits set while executeBindings() runs land in the cleared field and
        // trigger the next pass instead of being lost.
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0
        }

        localVarmData = data as TileDataWithScope?
        if (flags and 0x3dL != 0L) {
            DataDataTile = localVarmData?.tileData
            // Slot 0 observes the current tile, and its changes arrive in onChangeDataTile; a null
            // tile leaves the slot with nothing to observe.
            updateRegistration(0, DataDataTile)

            if (flags and 0x25L != 0L && DataDataTile != null) {
                channel = DataDataTile.channel
            }

            if (DataDataTile != null) {
                imgUrl = DataDataTile.imageUrl
                imgId = DataDataTile.kind
            }
        }

        if (flags and 0x25L != 0L) {
            // component's TileViews adapter
            mBindingComponent.tileViews()
            // An lcn of 101 gives "101" and passes true to setVisible. An lcn of 0 or below, or no
            // channel, passes false.
            titleText.text = channel?.lcn.toString()
            titleText.setVisible(channel != null && !channel.numberHidden)
        }

        // Nothing is loaded without data. With data but no tile, the url and kind are passed as
        // null.
        if (flags and 0x3dL != 0L && localVarmData != null) {
            mBindingComponent.tileViews()
            TileViews.loadTileImage(container as AppCompatImageView, localVarmData, imgUrl, imgId)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Observable flags
            if (mDirtyFlags != 0L) {
                return true
            }
            // Observable variables
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, observedi: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeDataTile(
                    observedi as TileData?,
                    fieldId
                )
            }
        }
        return false
    }

    /**
     * Field ids other than 0, 16 and 5 return false and schedule nothing.
     */
    private fun onChangeDataTile(observed: TileData?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        } else if (fieldId == 16) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        } else if (fieldId == 5) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    companion object {
        @JvmField
        val viewIndexes = android.util.SparseIntArray()

        init {
            viewIndexes.put(R.id.tile_image_fallback_text, 3)
        }

        private fun mapBindings(bindingComponent: androidx.databinding.DataBindingComponent, root: Array<android.view.View>): Array<Any?> {
            return androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndexes)
        }
    }
}

/** A channel without a logical channel number (0) shows none. */
private val com.alrelio.raltetro.base.data.model.Channel.numberHidden: Boolean get() = lcn <= 0
