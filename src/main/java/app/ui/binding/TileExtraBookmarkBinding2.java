/*
 * Binds a tile's image and its play-bookmark position, which an included bookmark layout shows.
 * Setting variable 6, or a property change on the observed TileData, sets bits in dirtyFlags.
 * executeBindings() loads the image through the tile helper, pushes the bookmark percent into the
 * included binding, then runs that binding's own pending work. invalidateAll(),
 * setLifecycleOwner() and hasPendingBindings() also reach the included binding, so both act as one
 * unit.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import app.content.TileViews;
import app.resources11.LayoutIds;
import androidx.databinding.DataBindingComponent;
import app.tile.TileData;
import app.tile.TileDataWithScope;
import app.tile.TileImage;

/**
 * Bits: 1 data field 0, 4 view model, 8 field 16, 16 field 5, 32 field 25, 64 full reset from invalidateAll().
 * Setting the handler sets no bit.
 */
public final class TileExtraBookmarkBinding2 extends ImageItemBinding2 {

    /**
     * Declares one include under root slot 0: the tile_extra_bookmark layout, placed in slot 2 of
     * the mapped array.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
    /**
     * Replaced with 64 by the constructor's invalidateAll().
     */
    public long dirtyFlags = -1;
    public final BookmarkBinding bookmarkBinding;

    static {
        includes.setIncludes(0, new int[] {2}, new String[] {"tile_extra_bookmark"},
                new int[] {LayoutIds.tile_extra_bookmark});
    }

    public TileExtraBookmarkBinding2(DataBindingComponent bindingComponent, View[] views) {
        // Maps three slots from the root views, using the include table to create the bookmark
        // binding.
        this(bindingComponent, views, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, views, 3, includes, null));
    }

    private TileExtraBookmarkBinding2(DataBindingComponent bindingComponent, View[] views, Object[] objects) {
        super(bindingComponent, views[0], (AppCompatImageView) objects[1]);
        ensureBindingComponentIsNotNull(TileViews.class);
        ((ConstraintLayout) objects[0]).setTag(null);
        bookmarkBinding = (BookmarkBinding) objects[2];
        // Registering it as a contained binding routes its rebind requests through this binding.
        if (bookmarkBinding != null) {
            setContainedBinding(bookmarkBinding);
        }
        imageView.setTag(null);
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included layout uses the same lifecycle owner as this binding.
        bookmarkBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The handler is stored without a bit or a rebind because executeBindings() never reads
        // it.
        if (12 == variableId) {
            handler = (TileViews) variable;
            return true;
        }
        // Bit 4 lies in both 0x5d and 0x65, so a new item refreshes both the image and the
        // bookmark.
        if (6 == variableId) {
            this.viewModel = (TileDataWithScope) variable;
            synchronized (this) {
                dirtyFlags |= 4;
            }
            notifyPropertyChanged(6);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TileDataWithScope item = this.viewModel;
        TileData data = null;
        Object imageUrl = null;
        TileImage extra = null;
        // Stays 0 when data is null, so the bookmark position is set to 0.
        int bookmark = 0;
        // Example: TileData property 25 sets bit 32. It is in 0x7d and 0x65 but not 0x5d, so only
        // the bookmark is updated. Properties 16 and 5 (bits 8 and 16) refresh only the image, and
        // property 0 (bit 1) refreshes both.
        if ((0x7dL & dirtyFlags) != 0) {
            if ((dirtyFlags & 0x7dL) != 0 && item != null) {
                data = item.tileData;
            }
            updateRegistration(0, data);

            if ((dirtyFlags & 0x5dL) != 0 && data != null) {
                imageUrl = data.imageUrl;
            }
            if ((dirtyFlags & 0x5dL) != 0 && data != null) {
                extra = data.contentKind;
            }
            if ((dirtyFlags & 0x65L) != 0 && data != null) {
                bookmark = data.playBookmarkPercent;
            }
        }
        if ((0x65L & dirtyFlags) != 0) {
            bookmarkBinding.setPosition(bookmark);
        }
        if ((dirtyFlags & 0x5dL) != 0) {
            mBindingComponent.tileViews().loadTileImage(this.imageView, item,
                    imageUrl, extra);
        }
        // Runs after setPosition(), so the included binding applies the new position in this same
        // pass.
        executeBindingsOn(this.bookmarkBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flags are read under the lock, and the included binding is asked
            // afterwards.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (bookmarkBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 lies in every mask, and invalidating the included binding as well makes both
            // rebind fully.
            dirtyFlags = 64;
        }
        bookmarkBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Only slot 0, the TileData registered in executeBindings(), is handled. Properties 0, 16,
        // 5 and 25 map to bits 1, 8, 16 and 32, and anything else returns false.
        if (localFieldId != 0) {
            return false;
        }
        TileData item = (TileData) object;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                dirtyFlags |= 0x10;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }
}
