/*
 * Binds a TileDataWithScope to a compact tile made of an image view and two included layouts, a
 * bookmark and a channel logo. The item setter and onFieldChange record changes as bits in
 * mDirtyFlags under the lock. executeBindings snapshots those bits, re-observes the item's
 * TileData, and pushes only the affected values to the image loader and the two includes.
 * invalidateAll forces a pass that updates everything, and the constructor calls it.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.alrelio.raltetro.base.data.model.Channel;

import app.content.TileViews;
import app.resources11.LayoutIds;
import app.tile.TileData;
import app.tile.TileDataWithScope;
import app.tile.TileImage;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class CompactTileBinding extends TileSimpleBaseBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Bits: 4 is the item; 1, 8, 16 and 32 come from the observed TileData; 64 is the full rebind
     * from invalidateAll().
     */
    public long mDirtyFlags;
    public final BookmarkBinding bookmarkExtra;
    public final ChannelLogoBaseBinding channelLogoExtra;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0, new int[]{2, 3}, new String[]{"tile_extra_bookmark", "tile_extra_channel_logo"}, new int[]{LayoutIds.tile_extra_bookmark, LayoutIds.tile_extra_channel_logo});
    }

    public CompactTileBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, includedLayouts, null));
    }

    // Receives the views mapped once from the layout
    private CompactTileBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], (AppCompatImageView) bindings[1]);
        mDirtyFlags = -1L;
        // Fails at construction if no binding component is given, because executeBindings()
        // fetches the image loader through mBindingComponent.tileViews().
        ensureBindingComponentIsNotNull(TileViews.class);
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.bookmarkExtra = (BookmarkBinding)bindings[2];
        if (this.bookmarkExtra != null) setContainedBinding(this.bookmarkExtra);
        this.channelLogoExtra = (ChannelLogoBaseBinding)bindings[3];
        if (this.channelLogoExtra != null) setContainedBinding(this.channelLogoExtra);
        this.imageView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }


    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        this.bookmarkExtra.setLifecycleOwner(lifecycleOwner);
        this.channelLogoExtra.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // The handler is stored without a dirty bit or a rebind, since executeBindings() never reads it.
        if (12 == variableId) {
            this.handler = (TileViews)value;
            return handled;

        }
        // Item id 6 sets bit 4, which every mask in executeBindings() includes, so a new item
        // refreshes the image, bookmark, channel and logo visibility. notifyPropertyChanged(6)
        // tells any observers of this binding.
        if (6 == variableId) {
            this.item = (TileDataWithScope)value;
            synchronized(this) {
                mDirtyFlags |= 4;
            }
            notifyPropertyChanged(6);

            super.requestRebind();
            return handled;

        }
        handled = false;
        return handled;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        Object tileViews;
        // Snapshot and clear under the lock, so bits set by another thread after this point stay
        // pending for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Object tileDataImageUrl = null;
        boolean channelLogoVisible = false;
        TileImage tileDataContentKind = null;
        Channel tileDataChannel = null;
        int bookmarkPosition = 0;
        TileDataWithScope tileDataWithScope = this.item;
        if ((dirtyFlags & 125L) != 0L) {
            if ((dirtyFlags & 68L) != 0L) {
                if (tileDataWithScope != null) {
                    channelLogoVisible = tileDataWithScope.showChannelLogo;
                }
            }
            TileData tileData = tileDataWithScope != null ? tileDataWithScope.tileData : null;
            // Observes the current TileData as local field 0, so its later property changes arrive
            // in onFieldChange; a new item switches which object is watched.
            updateRegistration(0, tileData);

            if ((dirtyFlags & 69L) != 0L) {
                if (tileData != null) {
                    tileDataChannel = tileData.channel;
                }
            }
            // 93 is 64+16+8+4+1. Example: only field 16 changes, so dirty is 8; 8 & 93 = 8 reloads
            // the image, while 8 & 101 = 0 and 8 & 69 = 0 leave the bookmark and channel
            // untouched.
            if ((dirtyFlags & 93L) != 0L) {
                if (tileData != null) {
                    tileDataImageUrl = tileData.imageUrl;
                    tileDataContentKind = tileData.contentKind;
                }
            }
            if ((dirtyFlags & 101L) != 0L) {
                if (tileData != null) {
                    bookmarkPosition = tileData.playBookmarkPercent;
                }
            }        }
        // With a null item or TileData the defaults are used: bookmark position 0, channel null,
        // logo visibility false, and a null url and kind for the image loader.
        if ((dirtyFlags & 101L) != 0L) {
            this.bookmarkExtra.setPosition(bookmarkPosition);
        }
        if ((dirtyFlags & 69L) != 0L) {
            this.channelLogoExtra.setChannel(tileDataChannel);
        }
        if ((dirtyFlags & 68L) != 0L) {
            this.channelLogoExtra.setVisible(channelLogoVisible);
        }
        if ((dirtyFlags & 93L) != 0L) {
            tileViews = mBindingComponent.tileViews();
            ((TileViews)tileViews).loadTileImage(this.imageView, tileDataWithScope, tileDataImageUrl, tileDataContentKind);
        }
        executeBindingsOn(this.bookmarkExtra);
        executeBindingsOn(this.channelLogoExtra);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.bookmarkExtra.hasPendingBindings()) {
            return true;
        }
        if (this.channelLogoExtra.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 64 alone satisfies every mask in executeBindings(). Pending bits are replaced, not merged.
            this.mDirtyFlags = 64L;
        }
        // Invalidating the includes sets their own bits, so executeBindingsOn at the end of the
        // next pass redraws them fully.
        this.bookmarkExtra.invalidateAll();
        this.channelLogoExtra.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Only local field 0, the TileData registered in executeBindings(), is observed. Field 0
        // sets bit 1 (channel, image and bookmark), 16 sets 8 and 5 sets 16 (image only), and 25
        // sets 32 (bookmark only). Returning true requests a rebind; unknown ids return false and
        // mark nothing.
        if (localFieldId == 0) {
            TileData tileData = (TileData) object;
            if (fieldId == 0) {
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            }
            if (fieldId == 16) {
                synchronized(this) {
                    this.mDirtyFlags |= 8L;
                    return true;
                }
            }
            if (fieldId == 5) {
                synchronized(this) {
                    this.mDirtyFlags |= 16L;
                    return true;
                }
            }
            if (fieldId == 25) {
                synchronized(this) {
                    this.mDirtyFlags |= 32L;
                    return true;
                }
            }
        }
        return false;
    }
}
