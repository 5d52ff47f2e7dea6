/*
 * Binds one TileDataWithScope item to a small image tile: the image, an accessibility description
 * on the root TileView, and two included extras (bookmark and channel logo). setVariable and
 * onFieldChange OR bits into mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits, rereads only the fields whose masks match, updates views and extras, then runs the
 * extras. The click, long-click and attach listeners on the root TileView read handler and item
 * when they fire and forward to the handler. Only six TileData field ids are mapped; all others
 * return false and cause no work.
 */
package app.ui.binding;

import android.view.View;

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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.tile.TileData;
import app.tile.TileDataWithScope;
import app.tile.TileImage;

public final class TileSmallBinding extends ImageTileBinding implements
        ItemClickListener.ItemClickCallback,
        ItemLongClickListener.ItemLongClickCallback,
        ViewActionListener.ViewActionCallback {
    
    /**
     * Each listener gets this binding as its callback, so events arrive in onItemClick,
     * onItemLongClick and onViewAction below.
     */
    public final ItemClickListener mCallback17;
    public final ItemLongClickListener mCallback18;
    public final ViewActionListener mCallback19;
    
    /**
     * Five slots. The bookmark and channel-logo layouts are registered under index 1 and land in
     * slots 3 and 4.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        String[] _includes0 = new String[]{"tile_extra_bookmark", "tile_extra_channel_logo"};
        int[] _includes1 = new int[]{3, 4};
        int[] _includes2 = new int[]{LayoutIds.tile_extra_bookmark, LayoutIds.tile_extra_channel_logo};
        includedLayouts.setIncludes(1, _includes1, _includes0, _includes2);
    }
    /**
     * Root TileView from slot 0. It carries the listeners and the accessibility description.
     */
    public final TileView mboundView0;
    /**
     * Bookmark extra from slot 3. It receives the play-bookmark percent.
     */
    public final BookmarkBinding mboundView3;
    public final ChannelLogoBaseBinding channelLogoBinding;

    public TileSmallBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings scans root into five slots for the private constructor to cast.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, null));
    }

    private TileSmallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // imageView comes from bindings[2] and is already an AppCompatImageView, so executeBindings() needs no
        // cast.
        super(bindingComponent, root, (AppCompatImageView) bindings[2]);
        // executeBindings calls tileViews() on the component, so a missing TileViews is reported
        // here at construction.
        this.ensureBindingComponentIsNotNull(TileViews.class);
        this.mboundView0 = (TileView) bindings[0];
        this.mboundView0.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.mboundView3 = (BookmarkBinding) bindings[3];
        if (this.mboundView3 != null) {
            setContainedBinding(this.mboundView3);
        }
        this.channelLogoBinding = (ChannelLogoBaseBinding) bindings[4];
        if (this.channelLogoBinding != null) {
            setContainedBinding(this.channelLogoBinding);
        }
        this.imageView.setTag(null);
        // Stores this binding on the root view so it can be found from that view.
        setRootTag(root);
        // Listeners are created once here, and executeBindings() attaches them only on a full-rebind pass (bit
        // 0x100).
        this.mCallback18 = new ItemLongClickListener(this, 3);
        this.mCallback17 = new ItemClickListener(this, 2);
        this.mCallback19 = new ViewActionListener(this);
        // invalidateAll() replaces the all-ones initial value of mDirtyFlags with only the full-rebind bit, so
        // the first pass recomputes every value.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask in executeBindings(), so assigning it covers any pending bits.
                mDirtyFlags = 0x100L;
        }
        // Both included bindings are reset too, so each recomputes fully on the next pass.
        this.mboundView3.invalidateAll();
        this.channelLogoBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (channelLogoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView3.setLifecycleOwner(lifecycleOwner);
        this.channelLogoBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Local field 0 is the TileData observed via updateRegistration(0, ...). Other ids return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemTileData((TileData) object, fieldId);
        }
        return false;
    }
    /**
     * Six ids are mapped: 0 (0x1), 40 (0x8), 1 (0x10), 16 (0x20), 5 (0x40) and 25 (0x80). Any
     * other field id, such as 14 or 20, returns false and schedules nothing.
     */
    private boolean onChangeItemTileData(TileData ItemTileData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    // Example: id 1 sets 0x10, held only by 0x1fd and 0x11d. Channel, title and
                    // accessibility subtitle are reread and setAccessibilityDescription runs, but
                    // setChannel (0x105) is not called.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only variable ids 6 (item) and 12 (handler) are accepted. The handler bit 0x2 is in no mask
     * of executeBindings(), because mHandler is read only when an event fires.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            // Routed through setViewModel, which sets 0x4 and notifies id 6.
            setViewModel((TileDataWithScope) variable);
        }
        else if (12 == variableId) {
            this.handler = (TileViews) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(12);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x4 is in every mask except the listener block 0x100, so a new item refreshes all bound
     * values while the listeners stay as attached.
     */
    public final void setViewModel(TileDataWithScope ViewModel) {
        this.item = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets changes that arrive during this pass set
            // fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TileDataWithScope viewModel = item;
        boolean viewModelShowChannelLogo = false;
        TileImage viewModelTileDataContentKind = null;
        TileData viewModelTileData = null;
        CharSequence viewModelTileDataTitle = null;
        Channel viewModelTileDataChannel = null;
        CharSequence viewModelTileDataAccessibilitySubtitle = null;
        int viewModelTileDataPlayBookmarkPercent = 0;
        Object viewModelTileDataImageUrl = null;

        if ((dirtyFlags & 0x1fdL) != 0) {
            // showChannelLogo belongs to the item, so only a new item (0x4) or a full rebind
            // rereads it.
            if ((dirtyFlags & 0x104L) != 0) {
                viewModelShowChannelLogo = (viewModel != null) ? viewModel.showChannelLogo : false;
            }

            if (viewModel != null) {
                viewModelTileData = viewModel.tileData;
            }
            // Moves the field-change listener to the current TileData on each pass through this
            // block. A null item leaves no TileData observed.
            updateRegistration(0, viewModelTileData);

            if ((dirtyFlags & 0x11dL) != 0) {
                // Channel, title and accessibility subtitle stay null when there is no TileData.
                if (viewModelTileData != null) {
                    viewModelTileDataChannel = viewModelTileData.channel;
                    viewModelTileDataTitle = viewModelTileData.title;
                    viewModelTileDataAccessibilitySubtitle = viewModelTileData.accessibilitySubtitle;
                }
            }
            // Reread on ids 16 and 5. loadTileImage is the only consumer of these two values here.
            if ((dirtyFlags & 0x165L) != 0) {
                viewModelTileDataContentKind = (viewModelTileData != null) ? viewModelTileData.contentKind : null;
                viewModelTileDataImageUrl = (viewModelTileData != null) ? viewModelTileData.imageUrl : null;
            }
            if ((dirtyFlags & 0x185L) != 0) {
                viewModelTileDataPlayBookmarkPercent = (viewModelTileData != null) ? viewModelTileData.playBookmarkPercent : 0;
            }
        }
        // Among the shown code, only invalidateAll sets 0x100, so listeners are installed at
        // construction and on later invalidateAll calls.
        if ((dirtyFlags & 0x100L) != 0) {
            this.mboundView0.setOnClickListener(mCallback17);
            this.mboundView0.setOnLongClickListener(mCallback18);
            // Null for the detach listener installs only mCallback19 as the attach listener, so
            // onViewAction runs when the tile is attached to a window.
            androidx.databinding.adapters.ViewBindingAdapter.setOnAttachStateChangeListener(this.mboundView0, null, mCallback19);
        }
        if ((dirtyFlags & 0x11dL) != 0) {
            this.mBindingComponent.tileViews().setAccessibilityDescription(this.mboundView0, viewModelTileDataChannel, viewModelTileDataTitle, viewModelTileDataAccessibilitySubtitle);
        }
        if ((dirtyFlags & 0x185L) != 0) {
            this.mboundView3.setPosition(viewModelTileDataPlayBookmarkPercent);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            // 0x105 reacts to no single field id, only to a new item, a TileData-wide change or a
            // full rebind.
            this.channelLogoBinding.setChannel(viewModelTileDataChannel);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            this.channelLogoBinding.setVisible(viewModelShowChannelLogo);
        }
        if ((dirtyFlags & 0x165L) != 0) {
            this.mBindingComponent.tileViews().loadTileImage(this.imageView, viewModel, viewModelTileDataImageUrl, viewModelTileDataContentKind);
        }
        // Runs both extras on every pass, so values just set on them take effect now.
        executeBindingsOn(mboundView3);
        executeBindingsOn(channelLogoBinding);
    }

    @Override
    public final boolean onItemLongClick(View view) {
        TileViews viewModelPtr = handler;
        TileDataWithScope viewModel = item;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModelPtr) != (null);
        // Returns true only when a handler took the long click. With no handler, the event is
        // reported as not handled.
        if (viewModelJavaLangObjectNull) {
            viewModelPtr.launchTileDetails(view, viewModel);
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int index, View view) {
        // The index argument is not used. A plain click goes to bindTile with the tile view and
        // the current item.
        TileViews viewModelPtr = handler;
        TileDataWithScope viewModel = item;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModelPtr) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModelPtr.bindTile(view, viewModel);
        }
    }

    @Override
    public final void onViewAction(View view) {
        TileViews viewModelPtr = handler;
        TileDataWithScope viewModel = item;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModelPtr) != (null);
        // With no handler, the attach event is dropped.
        if (viewModelJavaLangObjectNull) {
            viewModelPtr.addLongClickAction(view, viewModel);
        }
    }
    // Bits of the bindings that still need an update
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
