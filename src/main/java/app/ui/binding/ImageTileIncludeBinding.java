/*
 * Binds a tile item to an image view and an included bookmark layout, refreshing only the parts
 * whose inputs changed. setVariable and observed TileData field changes set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock, re-reads
 * the TileData, sets the bookmark percent, loads the image and finally runs the included bookmark
 * binding. The constructor ends with invalidateAll so the first pass refreshes everything.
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

/**
 * Dirty bits: 1 whole TileData changed, 4 item set, 8 field 16, 16 field 5, 32 field 25, 64
 * initial pass from invalidateAll(). Bit 2 is never set.
 */
public final class ImageTileIncludeBinding extends ImageTileBinding {
    /**
     * Describes one include: root 0 holds the bookmark layout at binding slot 2, as configured in
     * the static block below.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);

    public final BookmarkBinding mboundView1;

    public long mDirtyFlags;

    public ImageTileIncludeBinding(DataBindingComponent bindingComponent, View[] roots) {
        // mapBindings fills a three-slot array: 0 the root ConstraintLayout, 1 the image view, 2
        // the bookmark binding.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, sIncludes, null));
    }

    private ImageTileIncludeBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], (AppCompatImageView) bindings[1]);
        // All bits are set while the constructor runs, and invalidateAll() at the end narrows this to 64.
        this.mDirtyFlags = -1L;
        // Construction fails here without a binding component, which executeBindings needs to
        // obtain TileViews.
        ensureBindingComponentIsNotNull(TileViews.class);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (BookmarkBinding) bindings[2];
        // Registering the include routes its rebind requests through this binding.
        if (this.mboundView1 != null) setContainedBinding(this.mboundView1);
        this.imageView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int n, Object obj) {
        // executeBindings() never reads handler, so storing it marks nothing dirty.
        if (12 == n) {
            this.handler = (TileViews) obj;
            return true;
        } else if (6 == n) {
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
        Object imageUrl = null;
        TileImage tileImage = null;
        long mDirtyFlags2;
        // Taking and clearing the flags in one locked step means changes made during the pass set
        // fresh bits for the next rebind instead of being lost.
        synchronized (this) {
            mDirtyFlags2 = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final TileDataWithScope item = this.item;

        int bookmarkPercent = 0;
        // 0x7d is bits 1, 4, 8, 16, 32 and 64, so any relevant change re-reads the TileData.
        if (((mDirtyFlags2 & 0x7dL) != 0L)) {
            final TileData groupTileData = (item != null) ? item.tileData : null;
            // Points observer slot 0 at the current item's TileData, so a new item moves the
            // listener and later field changes arrive in onFieldChange with id 0.
            updateRegistration(0, groupTileData);
            // 0x5d is bits 1, 4, 8, 16 and 64: a field 25 change sets only 32, and 32 & 0x5d is 0,
            // so the image is not reloaded for it.
            if ((mDirtyFlags2 & 0x5dL) != 0L) {
                if (groupTileData != null) {
                    imageUrl = groupTileData.imageUrl;
                    tileImage = groupTileData.contentKind;
                }
            }
            // 0x65 is bits 1, 4, 32 and 64, so field 25 reaches the bookmark while fields 16 and 5
            // do not.
            if ((mDirtyFlags2 & 0x65L) != 0L) {
                if (groupTileData != null) {
                    bookmarkPercent = groupTileData.playBookmarkPercent;
                }
            }
        }
        if ((mDirtyFlags2 & 0x65L) != 0L) this.mboundView1.setPosition(bookmarkPercent);
        if ((mDirtyFlags2 & 0x5dL) != 0L) {
            final TileViews handler = mBindingComponent.tileViews();
            final AppCompatImageView imageView = this.imageView;
            // getClass() throws NullPointerException if mBindingComponent.tileViews() returned null, so the static loader
            // is never reached.
            handler.getClass();
            TileViews.loadTileImage(imageView, item, imageUrl, tileImage);
        }
        // Runs after setPosition so the included layout applies the new position in this same
        // pass.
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
            // 64 lies in all three masks, so the next pass registers the observer, sets the
            // bookmark and loads the image.
            mDirtyFlags = 64L;
        }
        this.mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int id, int fieldId, Object o) {
        if (id == 0) {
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
        // Other TileData fields do not affect this layout, so they request no rebind.
        return false;
    }

    static {
        //noinspection PointlessArray
        sIncludes.setIncludes(0, new int[]{2}, new String[]{"tile_extra_bookmark"}, new int[]{LayoutIds.tile_extra_bookmark});
    }
}
