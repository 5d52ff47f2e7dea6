/*
 * Binds an image-only tile from one TileDataWithScope: the image is loaded into the superclass's
 * container view, the TileView gets accessibility text, and click, long-click and view-action
 * events go to a TileViews handler. setVariable and setTileData record dirty bits and request a
 * rebind. onFieldChange adds a bit for each observed property of the inner TileData.
 * executeBindings takes and clears the bits and updates only the views whose masks match.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.ui.tile.TileView;

import app.content.TileViews;
import app.listeners.ItemClickListener;
import app.listeners.ItemLongClickListener;
import app.listeners.ViewActionListener;
import app.resources11.ResourceIds;
import app.tile.TileData;
import app.tile.TileDataWithScope;
import app.tile.TileImage;

/**
 * Image-only tile with accessibility text and the three tile callbacks. It has no included
 * layouts, so invalidateAll() and hasPendingBindings() deal only with this binding's own flags.
 */
public final class TileImageFallbackBinding extends TileInfoBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback, ViewActionListener.ViewActionCallback {

    /**
     * Maps the fallback text view's id to slot 3 of the four-slot array; slots 0 to 2 are the tile
     * view, the constraint layout and the image.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(ResourceIds.tile_image_fallback_text, 3);
    }
    public final TileView tileView;
    public final ItemClickListener mCallback6;
    public final ItemLongClickListener mCallback7;
    public final ViewActionListener mCallback8;

    public TileImageFallbackBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // No includes, so null is passed for them, and the id map locates the view found by id.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }
    private TileImageFallbackBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives null and the image view, and this class later reads the image
        // back as container.
        super(bindingComponent, root, null, (AppCompatImageView) bindings[2]);
        // executeBindings() calls tileViews() on the binding component, so its presence is checked
        // here.
        ensureBindingComponentIsNotNull(TileViews.class);
        this.tileView = (TileView) bindings[0];
        this.tileView.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        ((AppCompatImageView) this.container).setTag(null);
        setRootTag(root);
        // The listeners are built around this binding, which implements all three callback
        // interfaces. They exist before invalidateAll() so that the first full rebind attaches
        // them.
        mCallback6 = new ItemClickListener(this, 2);
        mCallback7 = new ItemLongClickListener(this, 3);
        mCallback8 = new ViewActionListener(this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x80 is in every mask in executeBindings(), so assigning it supersedes any other
                // pending bit.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Variable 12 is the handler, variable 6 the tile data.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            this.mBadge = (TileViews) variable;
            synchronized(this) {
                // Bit 0x2 is left out of 0xfd and of every mask in executeBindings(). A new handler changes no
                // view, since the callbacks read mBadge when they fire.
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
        this.mData = TileData;
        synchronized(this) {
            // 0x4 is in 0xfd, 0x9d and 0xe5, so new tile data refreshes both the accessibility
            // text and the image, but not the listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    // Marks which properties of the observed tile data changed.
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Local field 0 is the inner TileData registered in executeBindings(). Field ids map to
        // bits as 0→0x1, 40→0x8, 1→0x10, 16→0x20 and 5→0x40; any other id returns false and marks
        // nothing.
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
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps changes that arrive mid-bind for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TileDataWithScope tileData = (TileDataWithScope) mData;
        Channel channel = null;
        CharSequence accessibilitySubStrings = null;
        TileImage contentKind = null;
        Object imageUrl = null;
        CharSequence title = null;

        if ((dirtyFlags & 0xfdL) != 0) {
            TileData tileDataTileData = tileData != null ? tileData.tileData : null;
            // Re-points observation at the current inner TileData, or at none when it is null, so
            // onFieldChange sees changes only from the object on screen.
            updateRegistration(0, tileDataTileData);
            // Example: field id 16 sets 0x20. 0x20 & 0x9d is zero but 0x20 & 0xe5 is not, so only
            // the URL and kind are re-read and only the image reloads.
            if (((dirtyFlags & 0x9dL) != 0)) {
                    if (tileDataTileData != null) {
                        channel = tileDataTileData.channel;
                        title = tileDataTileData.title;
                        accessibilitySubStrings = tileDataTileData.accessibilitySubtitle;
                    }
            }
            if (((dirtyFlags & 0xe5L) != 0)) {
                    if (tileDataTileData != null) {
                        imageUrl = tileDataTileData.imageUrl;
                        contentKind = tileDataTileData.contentKind;
                    }
            }
        }
        // Listeners are attached only on a full rebind; they read mBadge and mData when they fire.
        if ((dirtyFlags & 0x80L) != 0) {
            this.tileView.setOnClickListener(mCallback6);
            this.tileView.setOnLongClickListener(mCallback7);
            androidx.databinding.adapters.ViewBindingAdapter.setOnAttachStateChangeListener(this.tileView, null, mCallback8);
        }
        if ((dirtyFlags & 0x9dL) != 0) {
            mBindingComponent.tileViews().setAccessibilityDescription(this.tileView, channel, title, accessibilitySubStrings);
        }
        if ((dirtyFlags & 0xe5L) != 0) {
            // The image goes to the superclass's container view, together with the whole tile data
            // and the fields read above.
            mBindingComponent.tileViews().loadTileImage((AppCompatImageView) this.container, tileData, imageUrl, contentKind);
        }
    }

    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        TileViews Badge = (TileViews) mBadge;
        TileDataWithScope Data = (TileDataWithScope) mData;
        // With no handler a click does nothing; the int argument is not used.
        if (Badge != null) {
            Badge.bindTile(callbackArg_1, Data);
        }
    }

    @Override
    public final boolean onItemLongClick(View callbackArg_0) {
        TileViews Badge = (TileViews) mBadge;
        TileDataWithScope Data = (TileDataWithScope) mData;
        // The long click is consumed only when a handler is set; otherwise false lets default
        // handling go on.
        if (Badge != null) {
            Badge.launchTileDetails(callbackArg_0, Data);
            return true;
        }
        return false;
    }

    @Override
    public final void onViewAction(View callbackArg_0) {
        TileViews Badge = (TileViews) mBadge;
        TileDataWithScope Data = (TileDataWithScope) mData;
        // The static addLongClickAction is reached only while a handler is set.
        if (Badge != null) {
            TileViews.addLongClickAction(callbackArg_0, Data);
        }
    }

    // Bit set of pending updates; 0x80 requests a full rebind.
    public long mDirtyFlags = 0xffffffffffffffffL;
}
