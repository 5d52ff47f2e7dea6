/*
 * Binds one tile row. A tile-with-scope item supplies tile data whose fields drive a title,
 * subtitle, image, progress bar and channel number, plus four included bindings for bookmark,
 * hint, series image and channel logo. The tile data is observed in slot 0, and each observed
 * field id maps to its own dirty bit. executeBindings therefore reads and pushes only the values
 * whose masks match. Every mask includes 0x1000 (full invalidation), and most also include 0x1
 * (whole data changed) and 0x2 (item replaced).
 */
package app.ui.binding

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.content.TileViews
import app.dialogs.setVisible
import com.alrelio.raltetro.R
import app.tile.TileImage as ContentKind
import app.tile.TileData
import app.tile.TileDataWithScope
import app.tile.TileStatus as TileHint
import com.alrelio.raltetro.base.data.model.Channel

class TileDetailBinding private constructor(
    component: DataBindingComponent,
    views: Array<View>,
    os: Array<Any?>,
) : BaseRowBinding(
    component, views[0],
    os[7] as AppCompatTextView,
    os[1] as View,
    os[2] as ProgressBar,
    os[5] as TextView,
    os[3] as TextView,
    os[4] as View,
) {
    companion object {
        /**
         * Registers four layouts included under the root, filling slots 8 to 11 of the twelve-slot
         * bindings array in the order bookmark, hint, series, channel logo.
         */
        @JvmField val sIncludes = ViewDataBinding.IncludedLayouts(12)

        init {
            sIncludes.setIncludes(
                0, intArrayOf(8, 9, 10, 11), arrayOf(
                    "tile_extra_bookmark",
                    "tile_extra_hint",
                    "tile_extra_series",
                    "tile_extra_channel_logo",
                ), intArrayOf(
                    R.layout.tile_extra_bookmark,
                    R.layout.tile_extra_hint,
                    R.layout.tile_extra_series,
                    R.layout.tile_extra_channel_logo,
                )
            )
        }
    }

    /**
     * Bits: 0x1 means any tile data change, 0x2 the item was replaced, 0x8 to 0x800 single tile
     * data fields as mapped in onFieldChange, and 0x1000 a full invalidation.
     */
    var dirtyFlags: Long = -1L
    val bookmarkBinding: BookmarkBinding
    val hintBinding: ImageItemBinding
    val seriesBinding: ItemImageBinding2
    val channelLogoBinding: ChannelLogoBaseBinding
    val extraBackground: View

    constructor(
        component: DataBindingComponent,
        views:     Array<View>,
    ) : this(component, views,
        mapBindings(component, views, 12,
            sIncludes, null)
    )

    init {
        // The image, progress and text setters below go through mBindingComponent.tileViews(), which this
        // check requires.
        ensureBindingComponentIsNotNull(TileViews::class.java)
        (os[0] as ConstraintLayout).setTag(null)
        // Each included binding is read from its slot and registered as contained under this row.
        this.bookmarkBinding = os[8] as BookmarkBinding
        setContainedBinding(this.bookmarkBinding)
        this.hintBinding = os[9] as ImageItemBinding
        setContainedBinding(this.hintBinding)
        this.seriesBinding = os[10] as ItemImageBinding2
        setContainedBinding(this.seriesBinding)
        this.channelLogoBinding = os[11] as ChannelLogoBaseBinding
        setContainedBinding(this.channelLogoBinding)
        this.extraBackground     = os[6] as View
        this.extraBackground.setTag(null)
        titleView   .setTag(null)
        rowView     .setTag(null)
        progressBar .setTag(null)
        subtitleView.setTag(null)
        detailView  .setTag(null)
        dividerView .setTag(null)

        setRootTag(views)
        invalidateAll()
    }

    /**
     * The four included bindings get the same owner, so their LiveData observers follow the row's
     * lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        this.bookmarkBinding.setLifecycleOwner(lifecycleOwner)
        this.hintBinding.setLifecycleOwner(lifecycleOwner)
        this.seriesBinding.setLifecycleOwner(lifecycleOwner)
        this.channelLogoBinding.setLifecycleOwner(lifecycleOwner)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            6 -> {
                this.item = value as TileDataWithScope?
                synchronized(this) { dirtyFlags = dirtyFlags or 0x2 }
                notifyPropertyChanged(6)
                super.requestRebind()
                return true
            }

            12 -> {
                // The handler is only stored; it sets no dirty bit and requests no rebind.
                this.handler = value as TileViews?
                return true
            }
        }; return false
    }

    override fun executeBindings() {
        val flags = synchronized(this) { dirtyFlags .also { dirtyFlags = 0L } }
        val tileDataWithScope = item
        var eventProgressMs: Long? = null
        var title: CharSequence? = null
        var subtitle: CharSequence? = null
        var playBookmarkPercent: Int = 0
        var contentKind: ContentKind? = null
        var imageUrl: Any? = null
        var channel: Channel? = null
        var isLoading: Boolean = false
        var showChannelNumber: Boolean = false
        var eventDurationMs: Long? = null
        var hint: TileHint? = null
        var showChannelLogo: Boolean = false

        // 0x1ffb is every bit except 0x4, which this binding never sets, so any pending change
        // re-reads the item and re-registers its tile data.
        if ((flags and 0x1ffbL) != 0L) {
            if ((flags and 0x1002L) != 0L && tileDataWithScope != null) {
                showChannelLogo = tileDataWithScope.showChannelLogo
            }
            val tileData: TileData? = tileDataWithScope?.tileData
            // Re-registering moves the slot-0 observer to the current tile data, or drops it when
            // the item or its data is null.
            updateRegistration(0, tileData)
            // Each group of values is read only when its mask matches, and the setters below use
            // the same masks, so unread locals are never pushed. For example, a field-25
            // notification sets only 0x20, so only playBookmarkPercent is read and only the
            // bookmark binding is updated.
            if ((flags and 0x1183L) != 0L && tileData != null) {
                eventDurationMs = tileData.eventDurationMs
                eventProgressMs = tileData.eventProgressMs
            }
            // Title and subtitle are read together under 0x1603, which covers fields 40 and 37,
            // because the title lines below use both.
            if ((flags and 0x1603L) != 0L && tileData != null) {
                title = tileData.title
                subtitle = tileData.subtitle
            }
            if ((flags and 0x1023L) != 0L && tileData != null) {
                playBookmarkPercent = tileData.playBookmarkPercent
            }
            if ((flags and 0x101bL) != 0L && tileData != null) {
                contentKind = tileData.contentKind
                imageUrl = tileData.imageUrl
            }
            if ((flags and 0x1003L) != 0L && tileData != null) {
                channel = tileData.channel
            }
            if ((flags and 0x1803L) != 0L && tileData != null) {
                isLoading = tileData.isLoading
            }
            if ((flags and 0x1043L) != 0L && tileData != null) {
                hint = tileData.hint
            }
            if ((flags and 0x1003L) != 0L && tileDataWithScope != null) {
                showChannelNumber = tileDataWithScope.showChannelNumber
            }
        }

        if ((flags and 0x1023L) != 0L) {
            this.bookmarkBinding.setPosition(playBookmarkPercent)
        }
        if ((flags and 0x1043L) != 0L) {
            this.hintBinding.setViewModel(hint)
        }
        // Uses 0x1013, which is narrower than the read mask 0x101b. A field-16 change (0x8)
        // reloads the image but does not send contentKind to the series binding again.
        if ((flags and 0x1013L) != 0L) {
            this.seriesBinding.setModel(contentKind)
        }
        if ((flags and 0x1003L) != 0L) {
            this.channelLogoBinding.setChannel(channel)
            // The channel number is shown only when the scope asks for it
            if (channel != null && showChannelNumber) {
                titleView.visibility = View.VISIBLE
                titleView.text = channel.lcn.toString()
            } else {
                titleView.visibility = View.GONE
            }
        }
        // Only a new item or a full invalidation re-applies showChannelLogo, since it comes from
        // the scope and not from observed tile data.
        if ((flags and 0x1002L) != 0L) {
            this.channelLogoBinding.setVisible(showChannelLogo)
        }
        if ((flags and 0x1803L) != 0L) {
            // Both views follow isLoading through the setVisible extension imported from
            // app.dialogs.
            extraBackground.setVisible(isLoading)
            dividerView.setVisible(isLoading)
        }
        if ((flags and 0x101bL) != 0L && tileDataWithScope != null) {
            // Skipped when no item is set, so the view keeps whatever image it had.
            TileViews.loadTileImage(rowView as AppCompatImageView, tileDataWithScope, imageUrl, contentKind)
        }
        if ((flags and 0x1183L) != 0L) {
            TileViews.bindProgress(progressBar, eventProgressMs, eventDurationMs)
        }
        if ((flags and 0x1403L) != 0L) {
            // Uses 0x1403, so a field-40 change alone (0x200) updates the title lines but not the
            // subtitle view.
            TileViews.setTextOrHide(subtitleView, subtitle)
        }
        if ((flags and 0x1603L) != 0L) {
            TileViews.setTitleLines(detailView, title, subtitle)
        }

        // The included bindings run after their values were pushed above, so each rebinds in the
        // same pass.
        executeBindingsOn(this.bookmarkBinding)
        executeBindingsOn(this.hintBinding)
        executeBindingsOn(this.seriesBinding)
        executeBindingsOn(this.channelLogoBinding)
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (this.bookmarkBinding.hasPendingBindings()) {
            return true
        }
        if (this.hintBinding.hasPendingBindings()) {
            return true
        }
        if (this.seriesBinding.hasPendingBindings()) {
            return true
        }
        if (this.channelLogoBinding.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Invalidating every included binding makes a full rebind refresh them even when the values
     * passed to them are unchanged.
     */
    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 0x1000L }
        this.bookmarkBinding.invalidateAll()
        this.hintBinding.invalidateAll()
        this.seriesBinding.invalidateAll()
        this.channelLogoBinding.invalidateAll()
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, value: Any?): Boolean {
        // Field 0 sets 0x1, which every mask except 0x1002 includes, so it refreshes nearly the
        // whole row. Each other listed id refreshes only its own group, and unlisted ids return
        // false and schedule nothing.
        when (localFieldId) {
            0 -> {
                val bind = value as TileData?
                when (fieldId) {
                    0  -> {
                        synchronized(this) { dirtyFlags = dirtyFlags or 0x1 }; return true
                    }

                    16 -> {
                        synchronized(this) { dirtyFlags = dirtyFlags or 0x8 }; return true
                    }

                    5  -> {
                        synchronized(this) { dirtyFlags = dirtyFlags or 0x10 }; return true
                    }

                    25 -> {
                        synchronized(this) { dirtyFlags = dirtyFlags or 0x20 }; return true
                    }

                    14 -> {
                        synchronized(this) { dirtyFlags = dirtyFlags or 0x40 }; return true
                    }

                    9  -> {
                        synchronized(this) { dirtyFlags = dirtyFlags or 0x80 }; return true
                    }

                    10 -> {
                        synchronized(this) { dirtyFlags = dirtyFlags or 0x100 }; return true
                    }

                    40 -> {
                        synchronized(this) { dirtyFlags = dirtyFlags or 0x200 }; return true
                    }

                    37 -> {
                        synchronized(this) { dirtyFlags = dirtyFlags or 0x400 }; return true
                    }

                    20 -> {
                        synchronized(this) { dirtyFlags = dirtyFlags or 0x800 }; return true
                    }
                }
            }
        };return false
    }
}
