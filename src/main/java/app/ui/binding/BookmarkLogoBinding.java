/*
 * Binds a tile's image and bookmark progress to a logo image and an included bookmark layout.
 * setVariable stores the item and marks bit 4. executeBindings reads the item's TileData and
 * observes it through slot 0, and onFieldChange turns changes to that TileData into dirty bits so
 * that only the affected view updates. Bits 8 and 16 (fields 16 and 5) redraw the image, bit 32
 * (field 25) updates the bookmark, and bits 1, 4 and 64 refresh both. The included bookmark
 * binding is kept in step for the lifecycle owner, invalidation, pending checks and execution.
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

public final class BookmarkLogoBinding extends BaseLogoBinding {
    /**
     * Three binding slots: 0 is the root ConstraintLayout, 1 is the logo image and 2 is the
     * included bookmark binding.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
    /**
     * Overwritten with 64 by invalidateAll() at the end of the constructor.
     */
    public long mDirtyFlags = -1L;
    public final BookmarkBinding bookmarkBinding;

    static {
        String[] layouts = {"tile_extra_bookmark"};
        // Declares tile_extra_bookmark as included under slot 0, so mapBindings puts its binding
        // into slot 2.
        INCLUDES.setIncludes(0, new int[]{2}, layouts, new int[]{LayoutIds.tile_extra_bookmark});
    }

    public BookmarkLogoBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // mapBindings walks the root views and fills a 3-slot array before the private constructor
        // reads it.
        this(bindingComponent, roots, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, roots, 3, INCLUDES, null));
    }

    private BookmarkLogoBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], (AppCompatImageView) bindings[1]);
        // Fails at construction when no binding component is given, because executeBindings()
        // calls mBindingComponent.tileViews().
        ensureBindingComponentIsNotNull(TileViews.class);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.bookmarkBinding = (BookmarkBinding) bindings[2];
        // Makes this binding the container of the included binding.
        if (this.bookmarkBinding != null) {
            setContainedBinding(this.bookmarkBinding);
        }
        ((AppCompatImageView) this.logoView).setTag(null);
        // Attaches this binding to the roots. invalidateAll() runs last, after every view field is
        // set, because it requests a rebind that reads them.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.bookmarkBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending update in the included bookmark layout keeps this binding pending too.
        if (this.bookmarkBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only bit 64, but every mask in executeBindings() contains 64, so this forces every binding to
            // refresh.
            this.mDirtyFlags = 64;
        }
        this.bookmarkBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        if (localFieldId == 0) {
            // only type-checks the changed object
            TileData tileData = (TileData) object;
            // Field id 0 is data binding's id for a change to all properties. Bit 1 is in every
            // mask, so the whole tile refreshes.
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            }
            if (fieldId == 16) {
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            }
            if (fieldId == 5) {
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            }
            if (fieldId == 25) {
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Stores the handler but sets no dirty bit, because executeBindings() never reads
        // this.handler.
        if (12 == variableId) {
            this.handler = (TileViews) variable;
            return true;
        }
        if (6 == variableId) {
            this.item = (TileDataWithScope) variable;
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            // Tells observers of this binding that property 6 changed. requestRebind() then
            // schedules executeBindings().
            notifyPropertyChanged(6);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        TileImage contentKind;
        TileDataWithScope item = (TileDataWithScope) this.item;
        long dirtyFlags;
        Object imageUrl = null;
        int playBookmarkPercent = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // 125 = 1+4+8+16+32+64, every bit this class sets. Any of them means the TileData may need
        // reading.
        if ((125 & dirtyFlags) != 0) {
            TileData tileData = item != null ? item.tileData : null;
            // Points observation slot 0 at the current item's TileData. After a new item (bit 4),
            // the old TileData no longer triggers onFieldChange here.
            updateRegistration(0, tileData);
            // 93 = 1+4+8+16+64, the bits that affect the image. Example: a field 16 change sets 8,
            // 8 & 93 = 8, so imageUrl and contentKind are read.
            if ((93 & dirtyFlags) != 0 && tileData != null) {
                imageUrl = tileData.imageUrl;
                contentKind = tileData.contentKind;
            } else {
                contentKind = null;
            }
            // 101 = 1+4+32+64, the bits that affect the bookmark. For the same field 16 change, 8
            // & 101 = 0, so the percent is neither read nor pushed.
            if ((101 & dirtyFlags) != 0 && tileData != null) {
                playBookmarkPercent = tileData.playBookmarkPercent;
            }
        } else {
            contentKind = null;
        }
        if ((101 & dirtyFlags) != 0) {
            // With a null item or TileData, the position is set to 0.
            this.bookmarkBinding.setPosition(playBookmarkPercent);
        }
        if ((dirtyFlags & 93) != 0) {
            // resolves the handler from the binding component
            mBindingComponent.tileViews();
            // Still called when the item or TileData is null, and then gets null imageUrl and
            // contentKind.
            TileViews.loadTileImage((AppCompatImageView) this.logoView, item, imageUrl, contentKind);
        }
        // Runs the included binding's pending updates in the same pass.
        executeBindingsOn(this.bookmarkBinding);
    }
}
