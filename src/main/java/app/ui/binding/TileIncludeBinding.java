/*
 * Binds a tile item to the image view kept as logoView and to an included bookmark layout,
 * refreshing only what changed. setVariable and observed TileData field changes set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock,
 * re-reads the TileData, sets the bookmark percent, loads the image and then runs the included
 * binding. The bits are 1 whole TileData, 4 item, 8 field 16, 16 field 5, 32 field 25, and 64 the
 * initial pass from invalidateAll.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import app.content.TileViews;
import app.resources11.LayoutIds;
import app.tile.TileData;
import app.tile.TileDataWithScope;
import app.tile.TileImage;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class TileIncludeBinding extends BaseLogoBinding {
    /**
     * One include: root 0 holds the bookmark layout at binding slot 2, configured in the static
     * block.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);

    public final BookmarkBinding mboundView1;

    public long mDirtyFlags;

    public TileIncludeBinding(DataBindingComponent bindingComponent, View[] roots) {
        // Three slots: 0 the root ConstraintLayout, 1 the image view handed to the superclass, 2
        // the bookmark binding.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, sIncludes, null));
    }

    private TileIncludeBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], (AppCompatImageView) bindings[1]);
        // invalidateAll() at the end of the constructor overwrites this with 64.
        this.mDirtyFlags = -1L;
        // Fails construction without a binding component, which executeBindings needs for
        // tileViews().
        ensureBindingComponentIsNotNull(TileViews.class);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (BookmarkBinding) bindings[2];
        if (this.mboundView1 != null) setContainedBinding(this.mboundView1);
        ((AppCompatImageView) this.logoView).setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so the included bookmark binding uses the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(final int n, final Object obj) {
        if (12 == n) {
            // handler is stored but not read in executeBindings(), so no bit is marked.
            this.handler = (TileViews) obj;
            return true;
        } else if (6 == n) {
            // Variable 6 is item; bit 4 lies in every mask of executeBindings, so a new item
            // refreshes the observer, bookmark and image.
            this.item = (TileDataWithScope) obj;
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            notifyPropertyChanged(6);
            requestRebind();
            return true;
        } else
            return false;
    }

    @Override
    public final void executeBindings() {
        Object o = null;
        TileImage tileImage = null;
        long mDirtyFlags2;
        // Taking and clearing the flags in one locked step keeps changes made during the pass for
        // the next rebind.
        synchronized (this) {
            mDirtyFlags2 = this.mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final TileDataWithScope item = (TileDataWithScope) this.item;

        int playBookmarkPercent = 0;
        if (((mDirtyFlags2 & 0x7dL) != 0L)) {
            TileData tileData = (item != null) ? item.tileData : null;
            // Re-points observer slot 0 at the current item's TileData; its field changes then
            // arrive in onFieldChange with id 0.
            updateRegistration(0, tileData);
            // 0x5d is bits 1, 4, 8, 16 and 64, and 0x65 below is bits 1, 4, 32 and 64; a field 25
            // change sets 32, so only the bookmark is updated.
            if ((mDirtyFlags2 & 0x5dL) != 0L) {
                if (tileData != null) {
                    o = tileData.imageUrl;
                    tileImage = tileData.contentKind;
                }
            }
            if ((mDirtyFlags2 & 0x65L) != 0L) {
                if (tileData != null) {
                    playBookmarkPercent = tileData.playBookmarkPercent;
                }
            }
        }
        // The percent stays 0 when the item or its TileData is null.
        if ((mDirtyFlags2 & 0x65L) != 0L)
            this.mboundView1.setPosition(playBookmarkPercent);
        if ((mDirtyFlags2 & 0x5dL) != 0L) {
            final TileViews handler = mBindingComponent.tileViews();
            final AppCompatImageView imageView = (AppCompatImageView) this.logoView;
            handler.getClass();
            TileViews.loadTileImage(imageView, item, o, tileImage);
        }
        // Runs the included binding after setPosition so the new position is applied in this pass.
        executeBindingsOn(this.mboundView1);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        if (this.mboundView1.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 64 lies in all three masks, so the first pass binds everything.
            mDirtyFlags = 64L;
        }
        this.mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int id, int fieldId, Object o) {
        if (id == 0) {
            // Only observer slot 0 is registered.
            return onChangeItemTileData((TileData) o, fieldId);
        }
        return false;
    }

    private boolean onChangeItemTileData(TileData tileData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    static {
        //noinspection PointlessArray
        sIncludes.setIncludes(0, new int[]{2}, new String[]{"tile_extra_bookmark"}, new int[]{LayoutIds.tile_extra_bookmark});
    }
}
