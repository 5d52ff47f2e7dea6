/*
 * Binds a TileDataWithScope view model to a tile built from several top-level views, loading its
 * image and setting the position of an included bookmark bar. Setting the view model, a change on
 * the observed TileData, or invalidateAll sets bits in dirtyFlags and requests a rebind.
 * executeBindings takes and clears those bits and re-reads only the fields whose masks they hit.
 * The handler is stored, but this class attaches no listeners.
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

public final class TileSimpleAltBinding extends TileSimpleBaseBinding {
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    public final BookmarkBinding bookmarkBinding;
    /**
     * Bits 0x1, 0x8, 0x10 and 0x20 come from TileData fields in w(). 0x4 marks a view model change
     * and 0x40 is set only by invalidateAll(). 0x2 is never set.
     */
    public long dirtyFlags = -1;

    /**
     * The layout has several top-level views; mapBindings scans all of them into three slots: 0
     * the ConstraintLayout, 1 the image and 2 the bookmark include.
     */
    public TileSimpleAltBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, roots, 3, INCLUDES, null));
    }

    private TileSimpleAltBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only the first root is passed up as the root view, while setRootTag below tags every
        // root.
        super(bindingComponent, roots[0], (AppCompatImageView) bindings[1]);
        // executeBindings calls mBindingComponent.tileViews(), so a missing component fails at
        // construction.
        ensureBindingComponentIsNotNull(TileViews.class);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.bookmarkBinding = (BookmarkBinding) bindings[2];
        if(this.bookmarkBinding != null) {
            setContainedBinding(this.bookmarkBinding);
        }
        this.imageView.setTag(null);
        setRootTag(roots);

        // invalidateAll calls into bookmarkBinding, so it must come after that field is assigned.
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include is a separate binding and needs the owner forwarded to it.
        this.bookmarkBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (12 == variableId) {
            // The handler raises no flag because executeBindings() never reads it.
            this.handler = (TileViews) value;
        }
        else if (6 == variableId) {
            this.viewModel = (TileDataWithScope) value;
            synchronized(this) {
                // 0x4 is in every mask, so a new view model re-reads and rebinds both outputs.
                dirtyFlags |= 4L;
            }
            notifyPropertyChanged(6);
            requestRebind();
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and reset in one lock, so bits set after this point go to the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TileDataWithScope viewModel = this.viewModel;
        TileImage image = null;
        int playBookmarkPercent = 0;
        Object imageUrl = null;

        // 0x7d is every bit except 0x2. With a null view model or data, the defaults null and 0
        // are what get bound.
        if ((dirtyFlags & 0x7dL) != 0) {
            TileData data = null;
            if (viewModel != null) {
                data = viewModel.tileData;
            }
            // Observes the current TileData as local field 0 so its field changes reach
            // onFieldChange; a new or null data moves or drops that observation.
            updateRegistration(0, data);
            // 0x5d adds field bits 0x8 and 0x10 (ids 16 and 5).
            if ((dirtyFlags & 0x5dL) != 0) {
                if (data != null) {
                    imageUrl = data.imageUrl;
                    image = data.contentKind;
                }
            }
            // 0x65 adds field bit 0x20 (id 25). For example, a change to id 25 sets 0x20, which
            // passes 0x7d and 0x65 but not 0x5d, so only setPosition runs again.
            if ((dirtyFlags & 0x65L) != 0) {
                if (data != null) {
                    playBookmarkPercent = data.playBookmarkPercent;
                }
            }
        }

        if ((dirtyFlags & 0x65L) != 0) {
            // The position is 0 when there is no data.
            this.bookmarkBinding.setPosition(playBookmarkPercent);
        }
        if ((dirtyFlags & 0x5dL) != 0) {
            // The view model itself is passed along with the fields read from it and may be null.
            mBindingComponent.tileViews().loadTileImage(this.imageView, viewModel, imageUrl, image);
        }

        // Runs the include's pending bindings now, so the position reaches its view in this pass.
        executeBindingsOn(this.bookmarkBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if this binding or its include still has work.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.bookmarkBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed. 0x40 is in every mask, so the next executeBindings() is a full bind.
            this.dirtyFlags = 0x40L;
        }
        // The include is reset too, before the rebind is scheduled.
        this.bookmarkBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Only local field 0, the registered TileData, is observed; returning true lets the base
        // class schedule the rebind.
        if (localFieldId == 0) {
            TileData data = (TileData) object;
            // Id 0 sets 0x1, which is in both data masks, so it refreshes the image and the
            // bookmark.
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            } else if (fieldId == 16) {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            } else if (fieldId == 5) {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            } else if (fieldId == 25) {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        // Unknown ids and other local fields return false and leave dirtyFlags unchanged.
        return false;
    }

    static
    {
        // There are three slots; the view in slot 0 holds the include, whose binding lands in slot
        // 2.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        String[] includes0 = new String[] {"tile_extra_bookmark"};
        TileSimpleAltBinding.INCLUDES.setIncludes(0, new int[]{2}, includes0, new int[]
                { LayoutIds.tile_extra_bookmark });
    }
}
