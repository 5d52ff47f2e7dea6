/*
 * Binds a TileDataWithScope to a row made of a ConstraintLayout, an image view and an included
 * tile_extra_bookmark layout. Setting the view model, or a change on its observed TileData, sets
 * bits in mDirtyFlags and requests a rebind. executeBindings then reads those bits, loads the tile
 * image through the component's TileViews and passes the play position to the included
 * BookmarkBinding. The included binding also follows this one's lifecycle owner, invalidation and
 * pending-bindings state.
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

public final class BookmarkRowBinding extends ImageItemBinding2
{
    /**
     * Declares one include: the view at binding index 0 contains tile_extra_bookmark, whose
     * binding is placed at index 2 of the mapped views array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    
    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(3)).setIncludes(0, new int[] { 2 }, new String[] { "tile_extra_bookmark" }, new int[] { LayoutIds.tile_extra_bookmark });
    }
    
    public final BookmarkBinding extraBookmark;
    /**
     * Bit map: 0x1 the TileData object, 0x4 the view model, 0x8 field 16, 0x10 field 5, 0x20 field
     * 25, 0x40 invalidate-all. The -1 start value is replaced by 0x40 when the constructor calls
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;
    
    public BookmarkRowBinding(final DataBindingComponent bindingComponent, final View[] array) {
        // mapBindings walks the root views and fills three slots: 0 the ConstraintLayout, 1 the
        // image view, 2 the included BookmarkBinding.
        this(bindingComponent, array, ViewDataBinding.mapBindings(bindingComponent, array, 3, BookmarkRowBinding.sIncludes, null));
    }

    private BookmarkRowBinding(final DataBindingComponent bindingComponent, final View[] array, Object[] views) {
        super(bindingComponent, array[0], (AppCompatImageView)views[1]);
        // Fails early when no DataBindingComponent was supplied, because executeBindings calls
        // tileViews() on it.
        this.ensureBindingComponentIsNotNull(TileViews.class);
        ((ConstraintLayout)views[0]).setTag((Object)null);
        this.extraBookmark = (BookmarkBinding)views[2];
        if (this.extraBookmark != null) {
            setContainedBinding(this.extraBookmark);
        }
        this.imageView.setTag((Object)null);
        this.setRootTag(array);
        // Leaves only the invalidate-all bit set, so the first executeBindings runs every binding.
        this.invalidateAll();
    }
    
    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.extraBookmark.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Variable id 12 stores the handler without setting a dirty bit or requesting a rebind,
        // because executeBindings loads the image through the component's TileViews rather than
        // this field.
        if (12 == variableId) {
            this.handler = (TileViews)variable;
            return true;
        }
        // A new view model sets 0x4, which lies in both data masks, so both the image and the
        // bookmark position are rebound.
        if (6 == variableId) {
            this.viewModel = (TileDataWithScope)variable;
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            this.notifyPropertyChanged(6);
            this.requestRebind();
            return true;
        }
        return false;
    }
    
    @Override
    public final void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a change that arrives while
            // bindings run sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final TileDataWithScope viewModel = this.viewModel;
        int playBookmarkPercent = 0;
        Object imageUrl = null;
        TileImage contentKind = null;
        // Each bit of mDirtyFlags marks a changed variable or field; only the bindings that depend on it run again.
        if ((0x7DL & mDirtyFlags) != 0x0L) {
            TileData tileData;
            if (viewModel != null) {
                tileData = viewModel.tileData;
            }
            else {
                tileData = null;
            }
            // Moves observer slot 0 to the current TileData, so its field changes reach
            // onFieldChange with localFieldId 0.
            this.updateRegistration(0, tileData);
            if ((mDirtyFlags & 0x5DL) != 0x0L && tileData != null) {
                imageUrl = tileData.imageUrl;
                contentKind = tileData.contentKind;
            }
            if ((mDirtyFlags & 0x65L) != 0x0L && tileData != null) {
                playBookmarkPercent = tileData.playBookmarkPercent;
            }
        }
        // 0x65 covers invalidate-all, field 25, the view model and the TileData object. For
        // example, if only field 25 changes, the flags are 0x20: 0x7D matches, so the data is
        // read; 0x65 matches, so setPosition runs; 0x5D & 0x20 is 0, so the image is not reloaded.
        if ((mDirtyFlags & 0x65L) != 0x0L) {
            this.extraBookmark.setPosition(playBookmarkPercent);
        }
        if ((mDirtyFlags & 0x5DL) != 0x0L) {
            final TileViews c = this.mBindingComponent.tileViews();
            final AppCompatImageView logoView = this.imageView;
            // getClass() only throws if tileViews() returned null; loadTileImage itself is a
            // static call.
            c.getClass();
            TileViews.loadTileImage(logoView, viewModel, imageUrl, contentKind);
        }
        executeBindingsOn(this.extraBookmark);
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked first; the included binding is asked only when this one has
            // nothing pending.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.extraBookmark.hasPendingBindings();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64L;
        }
        this.extraBookmark.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        final boolean b = true;
        if (localFieldId != 0) {
            return false;
        }
        final TileData tileData = (TileData)object;
        // Field id 0 means the whole object changed and sets 0x1, which is in every mask. Ids 16,
        // 5 and 25 set narrower bits, and any other id returns false without marking anything.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return b;
            }
        }
        if (16 == fieldId) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return b;
            }
        }
        if (5 == fieldId) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return b;
            }
        }
        if (25 == fieldId) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return b;
            }
        }
        return false;
    }
}
