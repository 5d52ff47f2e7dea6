/*
 * Binds a favourite tile that shows a channel logo and toggles the favourite state on click. The
 * item is a ChannelOperation set through setItem or setVariable id 4, and its channel feeds both
 * bindFavouriteTile and the logo view. No fields are observed, so only setItem, setVariable and
 * invalidateAll raise bits. The ChannelTileBinder handler is read by the click callback when it
 * fires.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.ui.channellist.tv.custom.CustomAppCompatImageView;
import com.alrelio.raltetro.ui.common.ChannelLogoView;
import com.alrelio.raltetro.ui.tile.TileView;

import app.listeners.ItemClickListener;
import app.resources11.ResourceIds;
import app.ui2.ChannelOperation;
import app.ui2.ChannelTileBinder;

public final class FavouriteTileBinding extends BaseLogoBinding implements ItemClickListener.ItemClickCallback {
   /**
    * Lets mapBindings locate the favourite image by its resource id and place it in slot 2 of the
    * three-slot array.
    */
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   // Pending change bits; 0x4 requests a full rebind.
   public long mDirtyFlags = -1L;
   public final TileView mboundView0;
   public final ItemClickListener mCallback1;

   static {
      VIEW_IDS.put(ResourceIds.tile_favourite_image, 2);
   }

   public FavouriteTileBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
      // Three slots: 0 is the root, 1 the logo, and 2 the favourite image found through VIEW_IDS.
      this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 3, null, VIEW_IDS));
   }

   private FavouriteTileBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, (ChannelLogoView)bindings[1]);
      CustomAppCompatImageView favouriteImage = (CustomAppCompatImageView)bindings[2];
      // Fails at construction if no DataBindingComponent supplies the ChannelTileBinder used in
      // executeBindings().
      this.ensureBindingComponentIsNotNull(ChannelTileBinder.class);
      this.mboundView0 = (TileView)bindings[0];
      this.mboundView0.setTag(null);
      ((ChannelLogoView)this.logoView).setTag(null);
      this.setRootTag(view);
      // The listener calls back into this binding, so the handler and item are read at click time.
      this.mCallback1 = new ItemClickListener(this, 1);
      this.invalidateAll();
   }

   /**
    * No included bindings exist, so only this binding's own bits count.
    */
   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // 4 is the full-rebind bit, which both masks in executeBindings() contain.
         this.mDirtyFlags = 4L;
      }

      this.requestRebind();
   }

   /**
    * Nothing is registered through updateRegistration here, so no field change marks bits.
    */
   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      return false;
   }

   /**
    * Does nothing without a handler; otherwise the favourite is toggled for the current item,
    * which may be null.
    */
   @Override
   public final void onItemClick(int sourceId, View view) {
      ChannelTileBinder handler = (ChannelTileBinder)this.handler;
      ChannelOperation item = (ChannelOperation)this.item;
      if(handler != null) {
         ChannelTileBinder.toggleFavourite(view, item);
      }

   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      ChannelOperation item = (ChannelOperation)this.item;
      // 6 is the item and full-rebind bits. Example: setItem sets bit 2, so 6 & 2 is nonzero and
      // the tile and logo are rebound; with a null item the logo gets a null channel.
      long itemChanged = 6L & dirtyFlags;
      Channel channel = itemChanged != 0L && item != null ? item.getChannel() : null;
      if(itemChanged != 0L) {
         ChannelTileBinder binder = this.mBindingComponent.channelTileBinder();
         ChannelTileBinder.bindFavouriteTile(this.mboundView0, item);
         ((ChannelLogoView)this.logoView).setChannel(channel);
      }

      // The click listener is fixed, so it is attached only on a full rebind.
      if((dirtyFlags & 4L) != 0L) {
         this.mboundView0.setOnClickListener(this.mCallback1);
      }
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      // Bit 1 is in no mask of executeBindings(). The click reads the handler at event time.
      if(12 == variableId) {
         this.handler = (ChannelTileBinder)value;
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }

         this.notifyPropertyChanged(12);
         this.requestRebind();
         return true;
      }

      if(4 == variableId) {
         this.setItem((ChannelOperation)value);
         return true;
      }

      return false;
   }

   /**
    * Bit 2 lies in mask 6, so a new item rebinds the tile and the logo.
    */
   public final void setItem(ChannelOperation item) {
      this.item = item;
      synchronized (this) {
         this.mDirtyFlags |= 2L;
      }
      this.notifyPropertyChanged(4);
      this.requestRebind();
   }
}
