/*
 * Shows or hides a footer container according to the loading LiveData of the bound
 * PlaybackViewModel. Setting the component, or a change in the loading value, raises bits in
 * mDirtyFlags. executeBindings() then fetches the LiveData, observes it, and passes it to
 * VisibilityBinder. Player data field changes also raise a bit, but that bit lies outside the mask
 * that executeBindings() tests.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import app.player2.PlayerData;
import app.player3.PlaybackViewModel;
import app.player3.VisibilityBinder;

public final class TileFooterBinding extends TileBaseBinding2 {
   // Pending change bits; 0x10 requests a full rebind.
   public long mDirtyFlags = -1L;
   /**
    * Slot 1 is the container whose visibility follows the loading LiveData; slot 0 is the root.
    */
   public final ConstraintLayout mboundView1;

   public TileFooterBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
       this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
   }

   private TileFooterBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(2, view, bindingComponent);
      // Fails at construction if no DataBindingComponent supplies the VisibilityBinder.
      this.ensureBindingComponentIsNotNull(VisibilityBinder.class);
      ((ConstraintLayout)bindings[0]).setTag(null);
      this.mboundView1 = (ConstraintLayout)bindings[1];
      this.mboundView1.setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   /**
    * Only field 0 raises a bit (1). That bit is outside the 0x1a mask, so the pass it requests
    * updates no view.
    */
   public final boolean markDirty(int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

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
         // 16 is the full-rebind bit, which the 0x1a mask contains.
         this.mDirtyFlags = 16L;
      }

      this.requestRebind();
   }

   /**
    * Local id 1 is the loading LiveData registered in executeBindings(); its value change sets bit
    * 2. Local id 0 is handed to markDirty, and any other id returns false.
    */
   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      if(localFieldId != 0) {
         if(localFieldId == 1) {
            LiveData<?> loadingData = (LiveData<?>)object;
            if(fieldId == 0) {
               synchronized(this) {
                  this.mDirtyFlags |= 2L;
                  return true;
               }
            }
         }

         return false;
      }

      PlayerData playerData = (PlayerData)object;
      return this.markDirty(fieldId);
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      PlaybackViewModel component = this.component;
      LiveData<Boolean> loading = null;
      // 0x1a is bit 2 (loading value changed), bit 8 (component set) and bit 16 (full rebind).
      // Example: setting a component gives bit 8, so 8 & 0x1a is nonzero and the loading LiveData
      // is fetched, observed and bound.
      long loadingChanged = dirtyFlags & 0x1aL;
      if(loadingChanged != 0L) {
         // A null component leaves loading null, and then the visibility stays as it is.
         if(component != null) {
            loading = component.getLoading();
         }

         // Registering null drops observation of an earlier LiveData, so an old component's
         // loading changes stop arriving.
         this.updateLiveDataRegistration(1, loading);
         if(loading != null) {
            Boolean value = loading.getValue();
         }
      }

      if(loadingChanged != 0L && loading != null) {
         VisibilityBinder binder = this.mBindingComponent.visibilityBinder();
         VisibilityBinder.bindVisibility(this.mboundView1, loading);
      }
   }

   /**
    * Ids 26 and 12 are reported as handled without being stored or raising bits; only id 24 stores
    * the component and sets bit 8.
    */
   @Override
   public final boolean setVariable(int variableId, Object value) {
      if(26 == variableId) {
         PlayerData playerData = (PlayerData)value;
         return true;
      }

      if(12 == variableId) {
         VisibilityBinder binder = (VisibilityBinder)value;
         return true;
      }

      if(24 == variableId) {
         this.component = (PlaybackViewModel)value;
         synchronized(this) {
            this.mDirtyFlags |= 8L;
         }

         this.notifyPropertyChanged(24);
         this.requestRebind();
         return true;
      }

      return false;
   }
}
