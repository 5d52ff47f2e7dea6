/*
 * Binds an image tile with an included bookmark bar to the TileDataWithScope held in viewModel.
 * setVariable and observed TileData changes only set dirty bits and request a rebind.
 * executeBindings clears those bits under the lock. It loads the image through the binding
 * component's TileViews when an image bit is set, and passes the bookmark percent on when a
 * bookmark bit is set. It then runs the bookmark binding's own pass.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class TileBookmarkBinding3 extends app.ui.binding.ImageItemBinding2 {

    public static final ViewDataBinding.IncludedLayouts includes;

    static {
        includes = new ViewDataBinding.IncludedLayouts(3);
        // The view at index 0 includes the bookmark layout, and its binding lands in slot 2 of the
        // three-slot array.
        includes.setIncludes(0, new int[]{2}, new java.lang.String[]{"tile_extra_bookmark"}, new int[]{app.resources11.LayoutIds.tile_extra_bookmark});
    }

    // views
    public final app.ui.binding.BookmarkBinding bookmarkBinding;

    /**
     * Bits: 0x1 is field id 0, 0x4 a new model and 0x8, 0x10 and 0x20 single TileData fields. 0x40
     * is a full refresh, which replaces the starting -1 during construction.
     */
    public long dirtyFlags = -1L;

    public TileBookmarkBinding3(DataBindingComponent bindingComponent, android.view.View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, null));
    }

    private TileBookmarkBinding3(DataBindingComponent bindingComponent, android.view.View[] root, java.lang.Object[] bindings) {
        // bindings[1] becomes the base class's imageView, the target of loadTileImage.
        super(bindingComponent, root[0], (androidx.appcompat.widget.AppCompatImageView) bindings[1]);
        // Fails at construction without a binding component, because executeBindings calls its
        // tileViews().
        ensureBindingComponentIsNotNull(app.content.TileViews.class);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.bookmarkBinding = (app.ui.binding.BookmarkBinding) bindings[2];
        setContainedBinding(this.bookmarkBinding);
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the bookmark child counts, because executeBindings ends by running it.
        if (bookmarkBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, java.lang.Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            // the handler is only read through the binding component
            this.handler = (app.content.TileViews) variable;
        } else if (6 == variableId) {
            // Variable id 6 is stored in viewModel here, where the sibling bindings store it in
            // item; the type is the same TileDataWithScope.
            this.viewModel = (app.tile.TileDataWithScope) variable;
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the bookmark child shares this lifecycle.
        bookmarkBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, java.lang.Object object) {
        switch (localFieldId) {
            case 0: {
                // Local field 0 is the TileData registered during executeBindings.
                return onChangeViewModelTileData((app.tile.TileData) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Field id 16 sets 0x8 and field id 5 sets 0x10, both in the image mask 0x5d. Field id 25 sets
     * 0x20, in the bookmark mask 0x65. Example: field id 16 gives 0x8 & 0x5d = 0x8 but 0x8 & 0x65
     * = 0, so only the image reloads. Any other id returns false.
     */
    private boolean onChangeViewModelTileData(app.tile.TileData viewModelTileData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the lock leaves changes that arrive during this pass for the next
            // one.
            this.dirtyFlags = 0;
        }
        java.lang.Object imageUrl = null;
        app.tile.TileDataWithScope viewModel = this.viewModel;
        app.tile.TileData viewModelTileData = null;
        app.tile.TileImage contentKind = null;
        int viewModelTileDataPlayBookmarkPercent = 0;

        // 0x7d covers every bit this class sets.
        if ((dirtyFlags & 0x7dL) != 0) {


            if (viewModel != null) {
                // read viewModel.tileData
                viewModelTileData = viewModel.tileData;
            }
            // Moves observation to the current TileData, or drops it when the model or its
            // TileData is null.
            updateRegistration(0, viewModelTileData);


            if ((dirtyFlags & 0x5dL) != 0) {

                    if(viewModelTileData != null) {
                        // read viewModelTileData.imageUrl
                        imageUrl = viewModelTileData.imageUrl;
                        // read viewModelTileData.contentKind
                        contentKind = viewModelTileData.contentKind;
                    }
            }
            if ((dirtyFlags & 0x65L) != 0) {

                    if(viewModelTileData != null) {
                        // read viewModelTileData.playBookmarkPercent
                        viewModelTileDataPlayBookmarkPercent = viewModelTileData.playBookmarkPercent;
                    }
            }
        }
        // With a null model or TileData the bookmark gets position 0.
        if ((dirtyFlags & 0x65L) != 0) {
            bookmarkBinding.setPosition(viewModelTileDataPlayBookmarkPercent);
        }
        if ((dirtyFlags & 0x5dL) != 0) {

            // Passes the whole model along with the URL and content kind; both are null when the
            // model is missing.
            mBindingComponent.tileViews().loadTileImage(this.imageView, viewModel, imageUrl, contentKind);
        }
        // execute bindings
        executeBindingsOn(bookmarkBinding);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every mask, so assigning it alone forces a full pass.
            dirtyFlags = 0x40L;
        }
        // The child is invalidated too, so a full refresh also covers the bookmark's views.
        bookmarkBinding.invalidateAll();
        requestRebind();
    }

}
