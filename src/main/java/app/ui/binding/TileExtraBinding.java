/*
 * Binds a tile layout with several root views: an image plus an included bookmark progress view.
 * Setting the item, or a change in its observed TileData, ORs bits into dirtyFlags.
 * executeBindings reloads the image through TileViews and sets the bookmark position only when
 * their masks match, then runs the bookmark binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import app.content.TileViews;
import app.resources11.LayoutIds;
import app.tile.TileData;
import app.tile.TileDataWithScope;
import app.tile.TileImage;

/**
 * dirtyFlags bits are: 0x1 for the whole TileData, 0x4 for the item, 0x8, 0x10 and 0x20 for
 * TileData field ids 16, 5 and 25, and 0x40 for a full invalidation.
 */
public final class TileExtraBinding extends ImageTileBinding {
  /**
   * mapBindings fills three slots: the ConstraintLayout, the image view, and the bookmark binding
   * in slot 2.
   */
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);

  static {
    // The bookmark layout is included inside the view in slot 0.
    INCLUDED_LAYOUTS.setIncludes(0, new int[] {2}, new String[] {"tile_extra_bookmark"}, new int[] {LayoutIds.tile_extra_bookmark});
  }

  public long dirtyFlags = -1;

  public final BookmarkBinding bookmarkBinding;

  public TileExtraBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // All roots are mapped together into one slot array.
    this(bindingComponent, roots, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, roots, 3, INCLUDED_LAYOUTS, null));
  }

  // The layout's views are mapped once and handed over here
  private TileExtraBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // Only the first root becomes the base class's root; slot 1 becomes imageView.
    super(bindingComponent, roots[0], (AppCompatImageView) bindings[1]);
    // Construction stops without a binding component, because the image is loaded through
    // mBindingComponent.
    ensureBindingComponentIsNotNull(TileViews.class);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.bookmarkBinding = (BookmarkBinding) bindings[2] ;
    if(bookmarkBinding != null){
      setContainedBinding(this.bookmarkBinding);
    }
    this.imageView.setTag(null);
    // Tags every root with this binding.
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Gives the bookmark binding the same lifecycle owner.
    super.setLifecycleOwner(lifecycleOwner);
    bookmarkBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (12 == variableId) {
      // Sets no bit, because executeBindings() never reads the handler.
      this.handler = (TileViews) variable;
    }
    else if (6 == variableId) {
      // Bit 0x4 is in every read mask, so a new item refreshes both the image and the bookmark.
      this.item = (TileDataWithScope) variable;
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(6);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Bits are taken and cleared under the lock, so a change made during the pass is not lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    TileDataWithScope item = this.item;
    TileImage contentKind = null;
    int progress = 0;
    java.lang.Object imgUrl = null;
    TileData tileData = null;

    if ((dirtyFlags & 0x7dL) != 0) {
      if (item != null) {
        tileData = item.tileData;
      }
      // Moves observer slot 0 onto the current TileData, or drops it when null.
      updateRegistration(0, tileData);

      // Example: a field-5 change sets 0x10, which 0x5d includes but 0x65 does not, so only the
      // image reloads.
      if ((dirtyFlags & 0x5dL) != 0) {
            if (tileData != null) {
            imgUrl = tileData.imageUrl;
            contentKind = tileData.contentKind;
        }
      }
      if((dirtyFlags & 0x65L) != 0) {
            if (tileData != null) {
            progress = tileData.playBookmarkPercent;
        }
      }
    }
    // Only field 25 (0x20), the item, the whole TileData or a full invalidation move the bookmark.
    if ((dirtyFlags & 0x65L) != 0) {
      this.bookmarkBinding.setPosition(progress);
    }
    if ((dirtyFlags & 0x5dL) != 0) {
      mBindingComponent.tileViews().loadTileImage(this.imageView, item, imgUrl, contentKind);
    }
    // Runs the bookmark binding's pending work after its position was set.
    executeBindingsOn(this.bookmarkBinding);
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
    synchronized(this) {
        dirtyFlags = 0x40L;
    }
    bookmarkBinding.invalidateAll();
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      case 0 :
        return onChangeItemTileData((TileData) object, fieldId);
    }
    return false;
  }
  /**
   * Maps field ids 0, 16, 5 and 25 to their bits; any other id returns false.
   */
  private boolean onChangeItemTileData(TileData ItemTileData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 16) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 5) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 25) {
      synchronized(this) {
          dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
}
