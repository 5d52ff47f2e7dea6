/*
 * Binds a tile layout with several root views: one image plus two included layouts, a bookmark
 * progress view and a channel logo. Setting the item, or a change in its observed TileData, ORs
 * bits into dirtyFlags. executeBindings then reads only the values whose masks match, passes them
 * to the included bindings or to TileViews, and finally runs both included bindings. The handler
 * is stored but never read here.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.alrelio.raltetro.base.data.model.Channel;

import app.content.TileViews;
import app.resources11.LayoutIds;
import app.tile.TileData;
import app.tile.TileDataWithScope;
import app.tile.TileImage;

/**
 * dirtyFlags bits are: 0x1 for the whole TileData, 0x4 for the item, 0x8, 0x10 and 0x20 for
 * TileData field ids 16, 5 and 25, and 0x40 for a full invalidation. No bit is set for the
 * handler.
 */
public final class TileDualBinding extends BaseLogoBinding {
  /**
   * mapBindings fills four slots: the ConstraintLayout, the image view, the bookmark binding in
   * slot 2 and the channel logo binding in slot 3.
   */
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);

  static {
    // Both included layouts sit inside the view in slot 0.
    INCLUDED_LAYOUTS.setIncludes(0, new int[] {2, 3}, new String[] {"tile_extra_bookmark", "tile_extra_channel_logo"}, new int[] {LayoutIds.tile_extra_bookmark, LayoutIds.tile_extra_channel_logo});
  }

  public long dirtyFlags = -1;

  public final BookmarkBinding bookmarkBinding;
  public final ChannelLogoBaseBinding channelLogoBinding;

  /**
   * The layout has several roots, and all of them are mapped together into one slot array.
   */
  public TileDualBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
    this(bindingComponent, roots, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, roots, 4, INCLUDED_LAYOUTS, null));
  }

  // The layout's views are mapped once and handed over here
  private TileDualBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // Only the first root becomes the base class's root; slot 1 becomes logoView.
    super(bindingComponent, roots[0], (AppCompatImageView) bindings[1]);
    // Construction stops without a binding component, because the image is loaded through
    // mBindingComponent.
    ensureBindingComponentIsNotNull(TileViews.class);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.bookmarkBinding = (BookmarkBinding) bindings[2] ;
    if(bookmarkBinding != null){
      setContainedBinding(this.bookmarkBinding);
    }
    this.channelLogoBinding = (ChannelLogoBaseBinding) bindings[3] ;
    if(channelLogoBinding != null){
      // Both included bindings are registered as contained, so their rebind requests pass through
      // this binding.
      setContainedBinding(this.channelLogoBinding);
    }
    ((AppCompatImageView) this.logoView).setTag(null);
    // Tags every root, not only the first, with this binding.
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Both included bindings get the same lifecycle owner.
    super.setLifecycleOwner(lifecycleOwner);
    bookmarkBinding.setLifecycleOwner(lifecycleOwner);
    channelLogoBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (12 == variableId) {
      // Sets no bit and triggers no pass, because executeBindings() never reads the handler.
      this.handler = (TileViews) variable;
    }
    else if (6 == variableId) {
      // Bit 0x4 is in every read mask, so a new item refreshes the image, logo and bookmark.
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
    // Bits are taken and cleared under the lock, so a change made during the pass schedules
    // another pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean visibility = false;
    int progress = 0;
    TileDataWithScope item = (TileDataWithScope) this.item;
    TileImage contentKind = null;
    Channel channel = null;
    java.lang.Object imgUrl = null;
    TileData tileData = null;

    // 0x7d is every bit this class sets, so any change reaches the reads below.
    if ((dirtyFlags & 0x7dL) != 0) {

      // Visibility comes from the item itself, so only the item or full-invalidation bits refresh
      // it, even before TileData is looked at.
      if ((dirtyFlags & 0x44L) != 0) {
            if (item != null) {
            visibility = item.showChannelLogo;
        }
      }
      if (item != null) {
        tileData = item.tileData;
      }
      // Moves observer slot 0 onto the current TileData, or drops it when null.
      updateRegistration(0, tileData);

      // No single-field bit is in 0x45, so the channel is re-read only when the item or the whole
      // TileData changes.
      if((dirtyFlags & 0x45L) != 0) {
            if (tileData != null) {
            channel = tileData.channel;
        }
      }
      if ((dirtyFlags & 0x5dL) != 0) {
            if (tileData != null) {
            imgUrl = tileData.imageUrl;
            contentKind = tileData.contentKind;
        }
      }
      // Example: a field-25 change sets 0x20, which only 0x7d and 0x65 include, so only
      // setPosition runs.
      if ((dirtyFlags & 0x65L) != 0) {
            if (tileData != null) {
            progress = tileData.playBookmarkPercent;
        }
      }
    }
    if ((dirtyFlags & 0x65L) != 0) {
      this.bookmarkBinding.setPosition(progress);
    }
    if ((dirtyFlags & 0x45L) != 0) {
      this.channelLogoBinding.setChannel(channel);
    }
    if ((dirtyFlags & 0x44L) != 0) {
      this.channelLogoBinding.setVisible(visibility);
    }
    // Example: a field-16 change sets 0x8, which only 0x7d and 0x5d include, so only the image
    // reloads.
    if ((dirtyFlags & 0x5dL) != 0) {
      mBindingComponent.tileViews().loadTileImage((AppCompatImageView) this.logoView, item, imgUrl, contentKind);
    }
    // Both included bindings run their pending work after receiving new values.
    executeBindingsOn(this.bookmarkBinding);
    executeBindingsOn(this.channelLogoBinding);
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
    if (channelLogoBinding.hasPendingBindings()) {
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
    channelLogoBinding.invalidateAll();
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
