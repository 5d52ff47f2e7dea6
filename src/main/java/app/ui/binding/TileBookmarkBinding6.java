/*
 * Binds a bookmark tile: the image, the accessibility text and an included bookmark bar all follow
 * one TileDataWithScope, and click, long-click and attach-state events go to a TileViews handler.
 * setVariable and setTileData record dirty bits and request a rebind. onFieldChange adds one bit
 * for each property change that the observed inner TileData reports. executeBindings takes and
 * clears the bits and updates only the views whose masks match. The included bookmark binding
 * shares the lifecycle owner and invalidation and runs after this binding's own views.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.ui.tile.TileView;

import app.content.TileViews;
import app.listeners.ItemClickListener;
import app.listeners.ItemLongClickListener;
import app.listeners.ViewActionListener;
import app.resources11.LayoutIds;
import app.tile.TileData;
import app.tile.TileDataWithScope;
import app.tile.TileImage;

public final class TileBookmarkBinding6 extends ImageTileBinding implements ItemLongClickListener.ItemLongClickCallback, ViewActionListener.ViewActionCallback, ItemClickListener.ItemClickCallback {

    /**
     * Four binding slots: 0 is the tile view, 1 the constraint layout, 2 the image, and 3 the
     * bookmark include, which setIncludes places inside slot 1.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
    static {
        INCLUDES.setIncludes(1, new int[]{3}, new String[]{"tile_extra_bookmark"},
                new int[]{LayoutIds.tile_extra_bookmark});
    }
    public final TileView tileView;
    public final BookmarkBinding includedBookmark;
    public final ItemClickListener mCallback21;
    public final ItemLongClickListener mCallback20;
    public final ViewActionListener mCallback22;

    public TileBookmarkBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills the four-slot array that the private constructor
        // unpacks.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, null));
    }
    private TileBookmarkBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[2]);
        // executeBindings calls mBindingComponent.tileViews(), so a missing component is caught
        // here rather than at the first bind.
        ensureBindingComponentIsNotNull(TileViews.class);
        this.tileView = (TileView) bindings[0];
        this.tileView.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.includedBookmark = (BookmarkBinding) bindings[3];
        // The include is linked as a contained binding only when its slot was filled.
        if (this.includedBookmark != null) {
            setContainedBinding(this.includedBookmark);
        }
        this.imageView.setTag(null);
        setRootTag(root);
        // Each listener is built around this binding, which implements its callback interface, so
        // events reach the callback methods below. They exist before invalidateAll() so that the
        // first full rebind can attach them.
        mCallback20 = new ItemLongClickListener(this, 3);
        mCallback21 = new ItemClickListener(this, 2);
        mCallback22 = new ViewActionListener(this);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The include observes with the same owner as this binding.
        includedBookmark.setLifecycleOwner(owner);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x100 is in every mask used in executeBindings(), so a full rebind covers all other bits.
                mDirtyFlags = 0x100L;
        }
        // The include keeps its own dirty flags, so it is invalidated separately;
        // executeBindingsOn runs it at the end of executeBindings().
        includedBookmark.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true if this binding's flags or the include show queued work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedBookmark.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Variable 12 is the handler, variable 6 the tile data.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            this.handler = (TileViews) variable;
            synchronized(this) {
                // Bit 0x2 is not in 0x1fd or any other mask in executeBindings(). The callbacks read mBadge when
                // they fire.
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(12);
            requestRebind();
        }
        else if (6 == variableId) {
            setTileData((TileDataWithScope) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public final void setTileData(TileDataWithScope TileData) {
        this.item = TileData;
        synchronized(this) {
            // Bit 0x4 is in all four data masks (0x1fd, 0x185, 0x11d, 0x165), so new tile data
            // refreshes the bookmark position, the accessibility text and the image, but does not
            // reattach the listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    // Marks which properties of the observed tile data changed.
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Local field 0 is the inner TileData registered in executeBindings(). Field ids map to
        // bits as 0→0x1, 40→0x8, 1→0x10, 16→0x20, 5→0x40 and 25→0x80; any other id returns false
        // and marks nothing.
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
            if (fieldId == 40) {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
                }
            }
            if (fieldId == 1) {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
                }
            }
            if (fieldId == 16) {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                    return true;
                }
            }
            if (fieldId == 5) {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                    return true;
                }
            }
            if (fieldId == 25) {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock keeps a change that arrives during
            // binding for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TileDataWithScope tileData = item;
        int tileDataPlayBookmarkPercent = 0;
        Channel channel = null;
        CharSequence accessibilitySubStrings = null;
        TileImage contentKind = null;
        Object imageUrl = null;
        CharSequence title = null;

        // 0x1fd holds every bit except 0x2, so a handler change alone skips reading the data.
        if ((dirtyFlags & 0x1fdL) != 0) {
            TileData tileDataTileData = tileData != null ? tileData.tileData : null;
            // Re-points observation at the current inner TileData, or at none when it is null, so
            // local field 0 in onFieldChange always means the object on screen.
            updateRegistration(0, tileDataTileData);

            // Example: field id 25 sets 0x80. 0x80 & 0x185 is non-zero while 0x80 & 0x11d and 0x80
            // & 0x165 are zero, so only the bookmark percent is re-read and only setPosition runs.
            if (((dirtyFlags & 0x185L) != 0)) {
                    // Without inner TileData the defaults stay: percent 0, and null for the
                    // channel, texts, URL and kind.
                    if (tileDataTileData != null) {
                        tileDataPlayBookmarkPercent = tileDataTileData.playBookmarkPercent;
                    }
            }
            if (((dirtyFlags & 0x11dL) != 0)) {
                    if (tileDataTileData != null) {
                        channel = tileDataTileData.channel;
                        title = tileDataTileData.title;
                        accessibilitySubStrings = tileDataTileData.accessibilitySubtitle;
                    }
            }
            if (((dirtyFlags & 0x165L) != 0)) {
                    if (tileDataTileData != null) {
                        imageUrl = tileDataTileData.imageUrl;
                        contentKind = tileDataTileData.contentKind;
                    }
            }
        }
        // Listeners are attached only on a full rebind. They read the handler and tile data when
        // they fire, so data changes need no reattachment.
        if ((dirtyFlags & 0x100L) != 0) {
            this.tileView.setOnClickListener(mCallback21);
            this.tileView.setOnLongClickListener(mCallback20);
            // A null old listener means nothing is removed before mCallback22 is added.
            androidx.databinding.adapters.ViewBindingAdapter.setOnAttachStateChangeListener(this.tileView, null, mCallback22);
        }
        if ((dirtyFlags & 0x11dL) != 0) {
            mBindingComponent.tileViews().setAccessibilityDescription(this.tileView, channel, title, accessibilitySubStrings);
        }
        if ((dirtyFlags & 0x185L) != 0) {
            this.includedBookmark.setPosition(tileDataPlayBookmarkPercent);
        }
        if ((dirtyFlags & 0x165L) != 0) {
            // The whole TileDataWithScope is passed along with the URL and kind taken from its
            // inner TileData.
            mBindingComponent.tileViews().loadTileImage(this.imageView, tileData, imageUrl, contentKind);
        }
        // The include runs after the setters above, so the new position is bound in the same pass.
        executeBindingsOn(includedBookmark);
    }

    @Override
    public final boolean onItemLongClick(View callbackArg_0) {
        TileViews Badge = handler;
        TileDataWithScope Data = item;
        // The long click is consumed (true) only when a handler is set; otherwise false lets the
        // view's default handling go on.
        if (Badge != null) {
            Badge.launchTileDetails(callbackArg_0, Data);
            return true;
        }
        return false;
    }

    @Override
    public final void onViewAction(View callbackArg_0) {
        TileViews Badge = handler;
        TileDataWithScope Data = item;
        // The static addLongClickAction is reached only while a handler is set.
        if (Badge != null) {
            TileViews.addLongClickAction(callbackArg_0, Data);
        }
    }

    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        TileViews Badge = handler;
        TileDataWithScope Data = item;
        // With no handler a click does nothing; the int argument is not used.
        if (Badge != null) {
            Badge.bindTile(callbackArg_1, Data);
        }
    }

    // Bit set of pending updates; 0x100 requests a full rebind.
    public long mDirtyFlags = 0xffffffffffffffffL;
}
