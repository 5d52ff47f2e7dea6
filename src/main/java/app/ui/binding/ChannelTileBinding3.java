/*
 * Binds one channel tile. It takes a TileDataWithScope item, reads the TileData it observes, and
 * pushes the accessibility text, channel logo, image, subtitle and bookmark progress into the
 * tile's views through the TileViews component. Setters and field-change callbacks only OR bits
 * into dirtyFlags and request a rebind. executeBindings later takes those bits, reads only the
 * values whose masks match, updates only those views, and then runs the included bookmark binding.
 * Click, long-click and attach actions come back through this class and go to tileHandler along
 * with the current item.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.ui.common.ChannelLogoView;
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
 * dirtyFlags bits are: 0x1 for the TileData object as a whole, 0x2 for the handler, 0x4 for the
 * item, 0x8, 0x10, 0x20, 0x40 and 0x80 for TileData field ids 40, 1, 16, 5 and 25 in that order,
 * and 0x100 for a full invalidation.
 */
public final class ChannelTileBinding3 extends TileBaseBinding3 implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback, ViewActionListener.ViewActionCallback {
  /**
   * mapBindings fills six slots: five views of this layout, plus the included bookmark layout's
   * binding in slot 5.
   */
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);

  static {
    // The included layout sits inside the view in slot 1, and its binding is delivered in slot 5.
    INCLUDED_LAYOUTS.setIncludes(1, new int[] {5}, new String[] {"tile_extra_bookmark"}, new int[] {LayoutIds.tile_extra_bookmark});
  }

  /**
   * Every bit starts set, but the constructor's invalidateAll() replaces that with 0x100 alone
   * before any pass runs.
   */
  public long dirtyFlags = -1;

  public final BookmarkBinding logoBinding;

  @NonNull
  public final TileView tile;
  @NonNull
  public final ItemClickListener clickListener;
  @NonNull
  public final ItemLongClickListener longClickListener;
  @NonNull
  public final ViewActionListener touchListener;

  /**
   * In the mapped array, slots 0 to 4 hold the tile, its ConstraintLayout, the image view, the
   * subtitle text and the logo view.
   */
  public ChannelTileBinding3(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDED_LAYOUTS, null));
  }

  // The layout's views are mapped once and handed over here
  private ChannelTileBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 4, 2 and 3 become the base class's leftView, rightView and subtitleText.
    super(root, (ChannelLogoView) bindings[4], (ImageView) bindings[2], (TextView) bindings[3], bindingComponent);
    // Construction stops here without a binding component, because executeBindings reaches
    // TileViews through mBindingComponent.
    ensureBindingComponentIsNotNull(TileViews.class);
    this.tile = (TileView) bindings[0] ;
    // Clears the tag that mapBindings used to locate this view.
    this.tile.setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    this.logoBinding = (BookmarkBinding) bindings[5] ;
    // Registers the bookmark binding as contained in this one, so its rebind requests are routed
    // through this binding.
    if(logoBinding != null){
      setContainedBinding(this.logoBinding);
    }
    ((ChannelLogoView) this.leftView).setTag(null);
    ((ImageView) this.rightView).setTag(null);
    this.subtitleText.setTag(null);
    // Tags the root with this binding so the binding can be found from the view.
    setRootTag(root);
    // Built before invalidateAll(), so the first pass, which carries 0x100, can attach them.
    this.clickListener = new ItemClickListener(this, 2);
    this.longClickListener = new ItemLongClickListener(this, 3);
    this.touchListener = new ViewActionListener(this);
    invalidateAll();
  }

  /**
   * Forwards the owner to the included bookmark binding so that both observe under the same
   * lifecycle.
   */
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    logoBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ids other than 12 (handler) and 6 (item) return false, which tells the caller the variable
    // does not belong to this layout.
    boolean variableSet = true;
    if (12 == variableId) {
      this.tileHandler = (TileViews) variable;
      synchronized(this) {
        // No mask in executeBindings() includes 0x2. The callbacks read tileHandler when they fire.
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
   * Bit 0x4 is in every read mask, so a new item, including null, refreshes every view on the next
   * pass.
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
    // Reading the fields into locals makes the handler that passed the null check the same one
    // that is called.
    TileViews tileHandler = this.tileHandler;
    TileDataWithScope item = this.item;
    // The long click is consumed only when a handler exists; returning false lets the event fall
    // through.
    if (tileHandler != null) {
      tileHandler.launchTileDetails(tile, item);
      return true;
    }
    else {
      return false;
    }
  }

  @Override
  public void onItemClick(int position, View tile) {
    TileViews tileHandler = this.tileHandler;
    TileDataWithScope item = this.item;
    if (tileHandler != null) {
      tileHandler.bindTile(tile, item);
    }
  }

  @Override
  public void onViewAction(View view) {
    TileViews tileHandler = this.tileHandler;
    TileDataWithScope item = this.item;
    if (tileHandler != null) {
      tileHandler.addLongClickAction(view, item);
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The bits are taken and cleared under the lock, so a change that lands during this pass sets
    // fresh bits and is not lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    TileDataWithScope item = this.item;
    // Locals keep these defaults when the item or its TileData is null: null texts and image,
    // progress 0 and visibility false.
    boolean visibility = false;
    TileImage contentKind = null;
    int progress = 0;
    java.lang.CharSequence title = null;
    TileData tileData = null;
    Channel channel = null;
    java.lang.CharSequence accessibilityDescription = null;
    java.lang.Object imgUrl = null;

    // 0x1fd is every bit except 0x2, so a change that only swaps the handler skips all reads.
    if ((dirtyFlags & 0x1fdL) != 0) {
      if (item != null) {
        tileData = item.tileData;
      }
      // Moves observer slot 0 onto the current TileData, or drops it when that is null; this slot
      // is what later delivers onFieldChange with localFieldId 0.
      updateRegistration(0, tileData);

      // The logo mask 0x105 is a subset of 0x11d, so channel is always loaded whenever
      // bindChannelLogo runs.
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
      // Example: a field-25 change sets only 0x80. 0x185 catches it, while 0x11d, 0x165, 0x105 and
      // 0x10d miss it, so the pass only moves the bookmark position.
      if ((dirtyFlags & 0x185L) != 0) {
            if (tileData != null) {
            progress = tileData.playBookmarkPercent;
        }
      }
      // showChannelLogo is read from the item, so only the item, whole-TileData or
      // full-invalidation bits refresh it.
      if ((dirtyFlags & 0x105L) != 0) {
            if (item != null) {
            visibility = item.showChannelLogo;
        }
      }
    }
    // Within this class only invalidateAll sets 0x100, so listeners are attached on the first pass
    // and after each full invalidation, not on data changes.
    if ((dirtyFlags & 0x100L) != 0) {
      this.tile.setOnClickListener(this.clickListener);
      this.tile.setOnLongClickListener(this.longClickListener);
      androidx.databinding.adapters.ViewBindingAdapter.setOnAttachStateChangeListener(this.tile, null, this.touchListener);
    }
    if ((dirtyFlags & 0x11dL) != 0) {
      mBindingComponent.tileViews().setAccessibilityDescription(this.tile, channel, title, accessibilityDescription);
    }
    if ((dirtyFlags & 0x185L) != 0) {
      this.logoBinding.setPosition(progress);
    }
    if ((dirtyFlags & 0x105L) != 0) {
      mBindingComponent.tileViews().bindChannelLogo((ChannelLogoView) this.leftView, channel, visibility);
    }
    if ((dirtyFlags & 0x165L) != 0) {
      mBindingComponent.tileViews().loadTileImage((ImageView) this.rightView, item, imgUrl, contentKind);
    }
    // 0x10d keeps 0x8 (field 40) but drops 0x10 (field 1), so a field-1 change rewrites the
    // accessibility description but leaves the subtitle text as it is.
    if ((dirtyFlags & 0x10dL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, title);
    }
    // Runs the bookmark binding's pending work after setPosition, so the new position reaches its
    // views in this same pass.
    executeBindingsOn(this.logoBinding);
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (logoBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x100L;
    }
    logoBinding.invalidateAll();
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
   * Maps each TileData field id to its bit. Returning true reports that a bound value changed,
   * while an unknown id returns false and sets nothing.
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
