/*
 * Binds a channel tile: a TileView root, a logo, an icon image, a title text and an included
 * bookmark progress layout. setItem and field changes on the item's TileData set bits in
 * mDirtyFlags. executeBindings() takes the bits under the lock, reads only the values their masks
 * need, and pushes them to the matching views. The logo is driven both by the channel in the data
 * and by the item's showChannelLogo flag. The TileViews handler is read by the click, long-click
 * and attach callbacks only when they fire.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public final class ChannelTileBinding2 extends BaseChannelItemBinding implements ItemLongClickListener.ItemLongClickCallback, ViewActionListener.ViewActionCallback, ItemClickListener.ItemClickCallback {
   /**
    * Six mapped slots: 0 is the root, 1 the container, 2 the icon, 3 the title, 4 the logo, and 5
    * the include's binding.
    */
   public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
   // Pending change bits; 0x100 requests a full rebind.
   public long mDirtyFlags = -1L;
   public final TileView mboundView0;
   public final BookmarkBinding mboundView11;
   public final ItemLongClickListener mCallback3;
   public final ViewActionListener mCallback5;
   public final ItemClickListener mCallback4;

   static {
      String[] layouts = new String[]{"tile_extra_bookmark"};
      // Declares the tile_extra_bookmark include inside the slot-1 view, with its binding placed
      // in slot 5.
      INCLUDES.setIncludes(1, new int[]{5}, layouts, new int[]{LayoutIds.tile_extra_bookmark});
   }

   public ChannelTileBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
       // mapBindings fills a six-slot array in the order that the constructors below unpack.
       this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 6, INCLUDES, null));
   }

   private ChannelTileBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // Indexes 4, 2 and 3 become the logo, icon and title views used in executeBindings().
      super(view, (ChannelLogoView)bindings[4], (View)bindings[2], (TextView)bindings[3], bindingComponent);
      // Fails at construction if the DataBindingComponent that supplies the TileViews adapters is
      // missing.
      this.ensureBindingComponentIsNotNull(TileViews.class);
      this.mboundView0 = (TileView)bindings[0];
      // Clearing the tags drops the inflation markers so the views can hold ordinary tags.
      this.mboundView0.setTag(null);
      ((ConstraintLayout)bindings[1]).setTag(null);
      this.mboundView11 = (BookmarkBinding)bindings[5];
      // The include is attached as a contained binding only when mapBindings produced it.
      if(this.mboundView11 != null) {
         setContainedBinding(this.mboundView11);
      }

      this.logoView.setTag(null);
      this.iconView.setTag(null);
      this.titleView.setTag(null);
      this.setRootTag(view);
      // The listeners capture this binding, not the handler, so handler and item are read when the
      // event fires.
      this.mCallback3 = new ItemLongClickListener(this, 3);
      this.mCallback4 = new ItemClickListener(this, 2);
      this.mCallback5 = new ViewActionListener(this);
      // Must follow the callback assignments, because the full-rebind pass of executeBindings() attaches all
      // three.
      this.invalidateAll();
   }

   /**
    * Pending while any own bit is set or the bookmark include has pending work; the include is
    * asked after the lock is released.
    */
   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags != 0L) {
            return true;
         }
      }

      if(this.mboundView11.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   /**
    * Overwrites the bits with 256, the full-rebind bit that every mask in executeBindings()
    * contains, and also invalidates the include.
    */
   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 256L;
      }

      this.mboundView11.invalidateAll();
      this.requestRebind();
   }

   // Marks the changed field of the item's tile data as dirty.
   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      // Local field 0 is the TileData registered by updateRegistration in executeBindings(); other
      // local ids return false. Field ids map to bits 0→1, 40→8, 1→16, 16→32, 5→64 and 25→128, and
      // an unmatched id returns false.
      if(localFieldId == 0) {
         TileData data = (TileData)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 1L;
               return true;
            }
         }

         if(fieldId == 40) {
            synchronized(this) {
               this.mDirtyFlags |= 8L;
               return true;
            }
         }

         if(fieldId == 1) {
            synchronized(this) {
               this.mDirtyFlags |= 16L;
               return true;
            }
         }

         if(fieldId == 16) {
            synchronized(this) {
               this.mDirtyFlags |= 32L;
               return true;
            }
         }

         if(fieldId == 5) {
            synchronized(this) {
               this.mDirtyFlags |= 64L;
               return true;
            }
         }

         if(fieldId == 25) {
            synchronized(this) {
               this.mDirtyFlags |= 128L;
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Reads handler and item at click time and does nothing when no handler is set.
    */
   @Override
   public final void onItemClick(int sourceId, View view) {
      TileViews handler = (TileViews)this.handler;
      TileDataWithScope item = (TileDataWithScope)this.item;
      if(handler != null) {
         handler.bindTile(view, item);
      }

   }

   /**
    * The long click counts as handled only when a handler exists; otherwise false is returned.
    */
   @Override
   public final boolean onItemLongClick(View view) {
      TileViews handler = (TileViews)this.handler;
      TileDataWithScope item = (TileDataWithScope)this.item;
      if(handler != null) {
         handler.launchTileDetails(view, item);
         return true;
      } else {
         return false;
      }
   }

   /**
    * Runs when the tile is attached to a window, because executeBindings() passes mCallback5 as
    * the attach listener. The handler is only checked for null.
    */
   @Override
   public final void onViewAction(View view) {
      TileViews handler = (TileViews)this.handler;
      TileDataWithScope item = (TileDataWithScope)this.item;
      if(handler != null) {
         TileViews.addLongClickAction(view, item);
      }

   }

   /**
    * Copying and zeroing the flags under the lock lets bits set during this pass schedule a fresh
    * pass. Example: setItem sets bit 4, which is in every mask below, so accessibility text,
    * bookmark, logo, image and title are all rebound.
    */
   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      TileDataWithScope item = (TileDataWithScope)this.item;
      boolean showChannelLogo;
      CharSequence title;
      int bookmarkPercent;
      CharSequence subtitle;
      Channel channel;
      TileImage tileImage;
      Object imageSource;
      // 0x1fd excludes only bit 2, so setting the handler alone reads nothing and updates no view.
      if((0x1fdL & dirtyFlags) != 0L) {
         TileData data;
         if(item != null) {
            data = item.tileData;
         } else {
            data = null;
         }

         // Moves the field observer to the current data; with null data any earlier observation is
         // dropped.
         this.updateRegistration(0, data);
         // 0x11d is the full rebind, the item, and fields 0, 40 and 1; with no data all three stay
         // null.
         if((dirtyFlags & 0x11dL) != 0L && data != null) {
            channel = data.channel;
            title = data.title;
            subtitle = data.subtitle;
         } else {
            title = null;
            subtitle = null;
            channel = null;
         }

         // 0x165 is the full rebind, the item, and fields 0, 16 and 5.
         if((dirtyFlags & 0x165L) != 0L && data != null) {
            imageSource = data.imageUrl;
            tileImage = data.contentKind;
         } else {
            tileImage = null;
            imageSource = null;
         }

         // With null data or a missed mask the percent is 0.
         if((dirtyFlags & 0x185L) != 0L && data != null) {
            bookmarkPercent = data.playBookmarkPercent;
         } else {
            bookmarkPercent = 0;
         }

         // showChannelLogo comes from the item, not its data, so it needs a non-null item and is
         // false otherwise.
         if((dirtyFlags & 0x105L) != 0L && item != null) {
            showChannelLogo = item.showChannelLogo;
         } else {
            showChannelLogo = false;
         }
      } else {
         bookmarkPercent = 0;
         channel = null;
         title = null;
         subtitle = null;
         showChannelLogo = false;
         imageSource = null;
         tileImage = null;
      }

      // The listeners are fixed for the binding's life, so they are set only on the full-rebind
      // pass.
      if((dirtyFlags & 0x100L) != 0L) {
         this.mboundView0.setOnClickListener(this.mCallback4);
         this.mboundView0.setOnLongClickListener(this.mCallback3);
         // Detach listener null and mCallback5 as the attach listener.
         androidx.databinding.adapters.ViewBindingAdapter.setOnAttachStateChangeListener(this.mboundView0, null, this.mCallback5);
      }

      if((dirtyFlags & 0x11dL) != 0L) {
         TileViews tileViews = this.mBindingComponent.tileViews();
         TileViews.setAccessibilityDescription(this.mboundView0, channel, title, subtitle);
      }

      if((dirtyFlags & 0x185L) != 0L) {
         this.mboundView11.setPosition(bookmarkPercent);
      }

      // 0x105 lies inside 0x11d, so whenever this runs, channel was read in the same pass.
      if((dirtyFlags & 0x105L) != 0L) {
         TileViews tileViews = this.mBindingComponent.tileViews();
         TileViews.bindChannelLogo((ChannelLogoView)this.logoView, channel, showChannelLogo);
      }

      if((dirtyFlags & 0x165L) != 0L) {
         TileViews tileViews = this.mBindingComponent.tileViews();
         // iconView is the slot-2 view and is treated as an ImageView here; with no data both
         // image values are null.
         TileViews.loadTileImage((ImageView)this.iconView, item, imageSource, tileImage);
      }

      // 0x10d lies inside 0x11d, so title is current, and a change to field 40 alone (bit 8)
      // refreshes it.
      if((dirtyFlags & 0x10dL) != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
      }

      // Executes the include after setPosition so the progress change is drawn in this pass.
      executeBindingsOn(this.mboundView11);
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner owner) {
      super.setLifecycleOwner(owner);
      // Gives the include the same lifecycle owner as this binding.
      this.mboundView11.setLifecycleOwner(owner);
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      // Bit 2 is in no mask of executeBindings(). The callbacks read the handler at event time.
      if(12 == variableId) {
         this.handler = (TileViews)value;
         synchronized(this) {
            this.mDirtyFlags |= 2L;
         }

         this.notifyPropertyChanged(12);
         this.requestRebind();
         return true;
      }

      if(6 == variableId) {
         this.setItem((TileDataWithScope)value);
         return true;
      }

      return false;
   }

   /**
    * Bit 4 hits every mask, so a new item rebinds all views and moves the field observer;
    * notifyPropertyChanged(6) matches the id handled in setVariable.
    */
   public final void setItem(TileDataWithScope item) {
      this.item = item;
      synchronized (this) {
         this.mDirtyFlags |= 4L;
      }
      this.notifyPropertyChanged(6);
      this.requestRebind();
   }
}
