/*
 * Binds a bookmark tile. An item's TileData feeds the tile's accessibility description, its image
 * and the included bookmark progress view, all through the TileViews component. Setters and
 * field-change callbacks OR bits into dirtyFlags, and executeBindings reads only the values whose
 * masks match before running the bookmark binding. Click, long-click and attach actions go to the
 * handler along with the current item, and that handler is read only when the action fires.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.ui.tile.TileView;

import app.content.TileViews;
import app.listeners.ItemClickListener;
import app.listeners.ItemLongClickListener;
import app.listeners.ViewActionListener;
import app.resources11.LayoutIds;
import app.tile.TileData;
import app.tile.TileDataWithScope;
import app.tile.TileImage;

/**
 * dirtyFlags bits are: 0x1 for the whole TileData, 0x2 for the handler, 0x4 for the item, 0x8,
 * 0x10, 0x20, 0x40 and 0x80 for TileData field ids 40, 1, 16, 5 and 25, and 0x100 for a full
 * invalidation.
 */
public final class TileBookmarkBinding4 extends ImageTileBinding implements ItemLongClickListener.ItemLongClickCallback, ViewActionListener.ViewActionCallback, ItemClickListener.ItemClickCallback {
  /**
   * mapBindings fills four slots: the tile, its ConstraintLayout, the image view, and in slot 3
   * the included bookmark binding.
   */
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);

  static {
    // The bookmark layout is included inside the view in slot 1.
    INCLUDED_LAYOUTS.setIncludes(1, new int[] {3}, new String[] {"tile_extra_bookmark"}, new int[] {LayoutIds.tile_extra_bookmark});
  }

  /**
   * Starts with every bit set; the invalidateAll() call in the constructor replaces this with 0x100 alone.
   */
  public long dirtyFlags = -1;

  public final BookmarkBinding bookmarkBinding;

  @NonNull
  public final TileView tile;
  @NonNull
  public final ItemLongClickListener longClickListener;
  @NonNull
  public final ItemClickListener clickListener;
  @NonNull
  public final ViewActionListener touchListener;

  /**
   * Builds the slot array described above and passes it to the private constructor.
   */
  public TileBookmarkBinding4(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDED_LAYOUTS, null));
  }

  // The layout's views are mapped once and handed over here
  private TileBookmarkBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 becomes the base class's imageView.
    super(bindingComponent, root, (AppCompatImageView) bindings[2]);
    // Construction stops without a binding component, because executeBindings reaches TileViews
    // through mBindingComponent.
    ensureBindingComponentIsNotNull(TileViews.class);
    this.tile = (TileView) bindings[0] ;
    this.tile.setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    this.bookmarkBinding = (BookmarkBinding) bindings[3] ;
    // Registers the bookmark binding as contained, so its rebind requests pass through this
    // binding.
    if(bookmarkBinding != null){
      setContainedBinding(this.bookmarkBinding);
    }
    this.imageView.setTag(null);
    setRootTag(root);
    // The listeners are built before invalidateAll(), so the first pass, which always carries 0x100, has them
    // ready to attach.
    this.longClickListener = new ItemLongClickListener(this, 3);
    this.clickListener = new ItemClickListener(this, 2);
    this.touchListener = new ViewActionListener(this);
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
    // Ids other than 12 and 6 return false, so the caller knows the variable belongs elsewhere.
    boolean variableSet = true;
    if (12 == variableId) {
      this.handler = (TileViews) variable;
      synchronized(this) {
        // No mask in executeBindings() includes 0x2, so a new handler only marks the binding pending. The
        // callbacks read the handler when they fire.
        dirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(12);
      super.requestRebind();
    }
    else if (6 == variableId) {
      setItem((TileDataWithScope) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Bit 0x4 is in every read mask, so a new item, including null, refreshes every view.
   */
  public void setItem(@Nullable TileDataWithScope Item) {
    this.item = Item;
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public boolean onItemLongClick(View tile) {
    TileViews handler = this.handler;
    TileDataWithScope item = this.item;
    // The long click is consumed only when a handler exists; otherwise it falls through.
    if (handler != null) {
      handler.launchTileDetails(tile, item);
      return true;
    }
    else {
      return false;
    }
  }

  @Override
  public void onItemClick(int position, View tile) {
    // The position is ignored, and the item passed on may be null.
    TileViews handler = this.handler;
    TileDataWithScope item = this.item;
    if (handler != null) {
      handler.bindTile(tile, item);
    }
  }

  @Override
  public void onViewAction(View view) {
    // Reached through touchListener, which is installed as the tile's attach-state listener.
    TileViews handler = this.handler;
    TileDataWithScope item = this.item;
    if (handler != null) {
      handler.addLongClickAction(view, item);
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Bits are taken and cleared under the lock, so a change made during the pass schedules
    // another pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Title is read only to feed the accessibility description; this layout has no subtitle view.
    java.lang.CharSequence title = null;
    TileDataWithScope item = this.item;
    TileImage contentKind = null;
    int progress = 0;
    TileData tileData = null;
    Channel channel = null;
    java.lang.CharSequence accessibilityDescription = null;
    java.lang.Object imgUrl = null;

    // 0x1fd is every bit except 0x2, so a handler-only change reads nothing.
    if ((dirtyFlags & 0x1fdL) != 0) {
      if (item != null) {
        tileData = item.tileData;
      }
      // Moves observer slot 0 onto the current TileData, or drops it when null, so field changes
      // keep arriving from the right object.
      updateRegistration(0, tileData);

      if ((dirtyFlags & 0x11dL) != 0) {
            if (tileData != null) {
            channel = tileData.channel;
            title = tileData.title;
            accessibilityDescription = tileData.accessibilitySubtitle;
        }
      }
      if ((dirtyFlags & 0x165L) != 0) {
            if (tileData != null) {
            imgUrl = tileData.imageUrl;
            contentKind = tileData.contentKind;
        }
      }
      // Example: a field-25 change sets 0x80, which only 0x1fd and 0x185 include, so only the
      // bookmark position is updated.
      if ((dirtyFlags & 0x185L) != 0) {
            if (tileData != null) {
            progress = tileData.playBookmarkPercent;
        }
      }
    }
    // Listeners are attached only on passes carrying 0x100, which within this class only
    // invalidateAll sets.
    if ((dirtyFlags & 0x100L) != 0) {
      this.tile.setOnClickListener(this.clickListener);
      this.tile.setOnLongClickListener(this.longClickListener);
      androidx.databinding.adapters.ViewBindingAdapter.setOnAttachStateChangeListener(this.tile, null, this.touchListener);
    }
    if ((dirtyFlags & 0x11dL) != 0) {
      mBindingComponent.tileViews().setAccessibilityDescription(this.tile, channel, title, accessibilityDescription);
    }
    if ((dirtyFlags & 0x185L) != 0) {
      this.bookmarkBinding.setPosition(progress);
    }
    // Example: a field-16 change sets 0x20, which matches 0x165 but not 0x11d or 0x185, so only
    // the image reloads.
    if ((dirtyFlags & 0x165L) != 0) {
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
        dirtyFlags = 0x100L;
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
   * Maps each TileData field id to its bit; an unknown id returns false and sets nothing.
   */
  private boolean onChangeItemTileData(TileData ItemTileData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 40) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 1) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 16) {
      synchronized(this) {
          dirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 5) {
      synchronized(this) {
          dirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 25) {
      synchronized(this) {
          dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
}
