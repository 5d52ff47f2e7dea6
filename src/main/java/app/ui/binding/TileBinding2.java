/*
 * Binds one TileDataWithScope item to a tile row: image, progress, subtitle and title text, two
 * loading views, an accessibility description and four included extras (bookmark, hint, series,
 * channel logo). setVariable and onFieldChange (fired when the observed TileData reports a field
 * id) OR bits into mDirtyFlags and request a rebind. executeBindings takes and clears those bits
 * under the lock, rereads only the fields whose masks match, pushes them into views and included
 * bindings, then runs those bindings. Click, long-click and attach callbacks read handler and item
 * when they fire and forward to the handler.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.ui.tile.TileView;

import app.content.TileViews;
import app.dialogs.ViewExtensionsKt;
import app.listeners.ItemClickListener;
import app.listeners.ItemLongClickListener;
import app.listeners.ViewActionListener;
import app.resources11.LayoutIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.tile.TileData;
import app.tile.TileDataWithScope;
import app.tile.TileImage;
import app.tile.TileStatus;

public final class TileBinding2 extends BaseRowBinding implements
        ItemLongClickListener.ItemLongClickCallback,
        ItemClickListener.ItemClickCallback,
        ViewActionListener.ViewActionCallback {
    
    /**
     * Each listener is built with this binding as its callback, so its events land in
     * onItemLongClick, onItemClick and onViewAction below.
     */
    public final ItemLongClickListener mCallback18;
    public final ItemClickListener mCallback19;
    public final ViewActionListener mCallback20;
    
    /**
     * Twelve binding slots. The four tile-extra layouts are registered under the view at index 1
     * and land in slots 8 to 11, which the constructor casts to the bookmark, hint, series and
     * channel-logo bindings.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        String[] _includes0 = new String[]{"tile_extra_bookmark", "tile_extra_hint", "tile_extra_series", "tile_extra_channel_logo"};
        int[] _includes1 = new int[]{8, 9, 10, 11};
        int[] _includes2 = new int[]{LayoutIds.tile_extra_bookmark, LayoutIds.tile_extra_hint, LayoutIds.tile_extra_series, LayoutIds.tile_extra_channel_logo};
        includedLayouts.setIncludes(1, _includes1, _includes0, _includes2);
    }
    /**
     * Root TileView from slot 0. It carries the click, long-click and attach listeners and the
     * accessibility description.
     */
    public final TileView mboundView0;
    /**
     * Bookmark extra from slot 8. It receives the play-bookmark percent.
     */
    public final BookmarkBinding mboundView10;
    public final ImageItemBinding hintBinding;
    public final ItemImageBinding2 seriesBinding;
    public final ChannelLogoBaseBinding channelLogoBinding;
    /**
     * Taken from slot 5. It is shown or hidden together with mboundView5 (slot 7) by
     * TileData.isLoading().
     */
    public final View mboundView2;
    public final View mboundView5;

    /**
     * mapBindings scans root into 12 slots. The private constructor then casts each slot to the
     * type that executeBindings expects.
     */
    public TileBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, null));
    }

    private TileBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rowView (bindings[2]) has to be an ImageView, because executeBindings() casts it when loading the tile
        // image.
        super(bindingComponent, root, null, (View) bindings[2], (ProgressBar) bindings[3], (TextView) bindings[6], (TextView) bindings[4], null);
        // executeBindings calls mBindingComponent.tileViews(), so a component without TileViews is
        // reported here at construction instead of at the first bind.
        this.ensureBindingComponentIsNotNull(TileViews.class);
        this.mboundView0 = (TileView) bindings[0];
        // Clearing the tags that mapBindings used to locate views leaves each view's tag free.
        this.mboundView0.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.mboundView10 = (BookmarkBinding) bindings[8];
        // setContainedBinding makes this binding the parent of the included binding.
        if (this.mboundView10 != null) {
            setContainedBinding(this.mboundView10);
        }
        this.hintBinding = (ImageItemBinding) bindings[9];
        if (this.hintBinding != null) {
            setContainedBinding(this.hintBinding);
        }
        this.seriesBinding = (ItemImageBinding2) bindings[10];
        if (this.seriesBinding != null) {
            setContainedBinding(this.seriesBinding);
        }
        this.channelLogoBinding = (ChannelLogoBaseBinding) bindings[11];
        if (this.channelLogoBinding != null) {
            setContainedBinding(this.channelLogoBinding);
        }
        this.mboundView2 = (View) bindings[5];
        this.mboundView2.setTag(null);
        this.mboundView5 = (View) bindings[7];
        this.mboundView5.setTag(null);
        this.rowView.setTag(null);
        this.progressBar.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Listeners are created once here, and executeBindings() attaches them only on a full-rebind pass (bit
        // 0x2000).
        this.mCallback18 = new ItemLongClickListener(this, 3);
        this.mCallback19 = new ItemClickListener(this, 2);
        this.mCallback20 = new ViewActionListener(this);
        // invalidateAll() replaces the all-ones initial value of mDirtyFlags with only the full-rebind bit, so
        // the first pass recomputes every value.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigned, not OR-ed, because 0x2000 is part of every mask in executeBindings(), so any pending
                // bits are covered anyway.
                mDirtyFlags = 0x2000L;
        }
        // Included bindings are invalidated as well, so each recomputes fully when
        // executeBindingsOn runs it at the end of the next pass.
        this.mboundView10.invalidateAll();
        this.hintBinding.invalidateAll();
        this.seriesBinding.invalidateAll();
        this.channelLogoBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit, or if an included binding's hasPendingBindings() is
     * true. It stops at the first true.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        if (hintBinding.hasPendingBindings()) {
            return true;
        }
        if (seriesBinding.hasPendingBindings()) {
            return true;
        }
        if (channelLogoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same owner down to each included binding, so all five bindings follow one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView10.setLifecycleOwner(lifecycleOwner);
        this.hintBinding.setLifecycleOwner(lifecycleOwner);
        this.seriesBinding.setLifecycleOwner(lifecycleOwner);
        this.channelLogoBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Local field 0 is the TileData registered by updateRegistration(0, ...) in
        // executeBindings. Any other local field id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemTileData((TileData) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a changed TileData field id to one dirty bit and returns true. Unknown ids return false
     * and mark nothing. Id 0 sets 0x1, which every mask in executeBindings() includes, so it refreshes all
     * tile-derived values.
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
                    // Example: id 25 sets 0x80, which appears only in 0x3ffb and 0x2083. The next
                    // pass therefore rereads playBookmarkPercent and calls only
                    // mboundView10.setPosition.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    // Id 37 sets 0x800, which is in the title, subtitle, setTextOrHide and
                    // setTitleLines masks but not in 0x201b, so the accessibility description
                    // stays as it was.
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    // 0x1000 appears only in 0x3ffb and the isLoading mask 0x3003, so id 20
                    // toggles just the two loading views.
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Id 6 is the item and 12 the handler. Any other id leaves state untouched and returns
        // false.
        boolean variableSet = true;
        if (6 == variableId) {
            this.item = (TileDataWithScope) variable;
            synchronized(this) {
                // 0x2 is in every read and apply mask except the listener block (0x2000). A new
                // item refreshes every item-derived view while the listeners stay as attached.
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(6);
            requestRebind();
        }
        else if (12 == variableId) {
            // Routed through setHandler, which sets bit 0x4 and notifies id 12.
            setHandler((TileViews) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No mask in executeBindings() includes the handler bit 0x4. The clicks read mHandler when they fire, so a
     * new handler needs no view update.
     */
    public final void setHandler(TileViews Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means changes that arrive during this pass set fresh
        // bits and get their own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TileDataWithScope viewModelItem = item;
        TileData viewModelItemTileData = null;
        TileStatus viewModelItemTileDataHint = null;
        TileImage viewModelItemTileDataContentKind = null;
        CharSequence viewModelItemTileDataTitle = null;
        boolean viewModelItemShowChannelLogo = false;
        Long viewModelItemTileDataEventProgressMs = null;
        Long viewModelItemTileDataEventDurationMs = null;
        boolean viewModelItemTileDataIsLoading = false;
        int viewModelItemTileDataPlayBookmarkPercent = 0;
        Object viewModelItemTileDataImageUrl = null;
        Channel viewModelItemTileDataChannel = null;
        CharSequence viewModelItemTileDataAccessibilitySubtitle = null;
        CharSequence viewModelItemTileDataSubtitle = null;

        // 0x3ffb is every bit except the handler bit 0x4, so a handler-only change skips all
        // reads. No apply mask matches 0x4 either, so nothing is pushed.
        if ((dirtyFlags & 0x3ffbL) != 0) {
            // showChannelLogo belongs to the item, not to TileData, so only a new item (0x2) or a
            // full rebind rereads it.
            if ((dirtyFlags & 0x2002L) != 0) {
                viewModelItemShowChannelLogo = (viewModelItem != null) ? viewModelItem.showChannelLogo : false;
            }

            if (viewModelItem != null) {
                viewModelItemTileData = viewModelItem.tileData;
            }
            // Runs on every pass that reaches this block and moves the field-change listener to
            // the current TileData. A null item passes null and leaves no TileData observed.
            updateRegistration(0, viewModelItemTileData);

            // Ids 9 and 10 set 0x200 and 0x400. Either one rereads both progress and duration,
            // because bindProgress takes the pair.
            if ((dirtyFlags & 0x2603L) != 0) {
                viewModelItemTileDataEventDurationMs = (viewModelItemTileData != null) ? viewModelItemTileData.eventDurationMs : null;
                viewModelItemTileDataEventProgressMs = (viewModelItemTileData != null) ? viewModelItemTileData.eventProgressMs : null;
            }
            // Title is read under 0x281b because both the accessibility description (0x201b) and
            // setTitleLines (0x280b) use it.
            if ((dirtyFlags & 0x281bL) != 0) {
                viewModelItemTileDataTitle = (viewModelItemTileData != null) ? viewModelItemTileData.title : null;
            }
            if ((dirtyFlags & 0x2083L) != 0) {
                viewModelItemTileDataPlayBookmarkPercent = (viewModelItemTileData != null) ? viewModelItemTileData.playBookmarkPercent : 0;
            }
            if ((dirtyFlags & 0x280bL) != 0) {
                viewModelItemTileDataSubtitle = (viewModelItemTileData != null) ? viewModelItemTileData.subtitle : null;
            }
            // Read under 0x2063 for the image, while seriesBinding takes contentKind only under
            // 0x2043. Id 16 (0x20) therefore reloads the image without touching the series extra.
            if ((dirtyFlags & 0x2063L) != 0) {
                viewModelItemTileDataContentKind = (viewModelItemTileData != null) ? viewModelItemTileData.contentKind : null;
                viewModelItemTileDataImageUrl = (viewModelItemTileData != null) ? viewModelItemTileData.imageUrl : null;
            }
            if ((dirtyFlags & 0x201bL) != 0) {
                viewModelItemTileDataChannel = (viewModelItemTileData != null) ? viewModelItemTileData.channel : null;
                viewModelItemTileDataAccessibilitySubtitle = (viewModelItemTileData != null) ? viewModelItemTileData.accessibilitySubtitle : null;
            }
            if ((dirtyFlags & 0x3003L) != 0) {
                // Defaults to false when there is no TileData.
                viewModelItemTileDataIsLoading = (viewModelItemTileData != null) ? viewModelItemTileData.isLoading() : false;
            }
            if ((dirtyFlags & 0x2103L) != 0) {
                viewModelItemTileDataHint = (viewModelItemTileData != null) ? viewModelItemTileData.hint : null;
            }
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            this.mboundView0.setOnClickListener(mCallback19);
            this.mboundView0.setOnLongClickListener(mCallback18);
            // The adapter takes a detach listener and an attach listener. Null for the first
            // installs only mCallback20, so onViewAction runs when the tile is attached to a
            // window.
            androidx.databinding.adapters.ViewBindingAdapter.setOnAttachStateChangeListener(this.mboundView0, null, mCallback20);
        }
        if ((dirtyFlags & 0x201bL) != 0) {
            this.mBindingComponent.tileViews().setAccessibilityDescription(this.mboundView0, viewModelItemTileDataChannel, viewModelItemTileDataTitle, viewModelItemTileDataAccessibilitySubtitle);
        }
        if ((dirtyFlags & 0x2083L) != 0) {
            // playBookmarkPercent defaults to 0 with no TileData, so a null item still sets
            // position 0.
            this.mboundView10.setPosition(viewModelItemTileDataPlayBookmarkPercent);
        }
        if ((dirtyFlags & 0x2103L) != 0) {
            this.hintBinding.setViewModel(viewModelItemTileDataHint);
        }
        if ((dirtyFlags & 0x2043L) != 0) {
            this.seriesBinding.setModel(viewModelItemTileDataContentKind);
        }
        if ((dirtyFlags & 0x2003L) != 0) {
            // 0x2003 is narrower than the 0x201b mask under which the channel is read. Ids 40 and
            // 1 refresh the accessibility text but do not reach setChannel.
            this.channelLogoBinding.setChannel(viewModelItemTileDataChannel);
        }
        if ((dirtyFlags & 0x2002L) != 0) {
            this.channelLogoBinding.setVisible(viewModelItemShowChannelLogo);
        }
        if ((dirtyFlags & 0x3003L) != 0) {
            ViewExtensionsKt.setVisible(this.mboundView2, viewModelItemTileDataIsLoading);
            ViewExtensionsKt.setVisible(this.mboundView5, viewModelItemTileDataIsLoading);
        }
        if ((dirtyFlags & 0x2063L) != 0) {
            this.mBindingComponent.tileViews().loadTileImage((ImageView) this.rowView, viewModelItem, viewModelItemTileDataImageUrl, viewModelItemTileDataContentKind);
        }
        if ((dirtyFlags & 0x2603L) != 0) {
            // Both Longs are null when there is no TileData, and bindProgress receives them as
            // they are.
            this.mBindingComponent.tileViews().bindProgress(this.progressBar, viewModelItemTileDataEventProgressMs, viewModelItemTileDataEventDurationMs);
        }
        if ((dirtyFlags & 0x2803L) != 0) {
            // The subtitle view alone uses 0x2803: it follows id 37 (0x800) but not id 40 (0x8),
            // which setTitleLines below does follow.
            this.mBindingComponent.tileViews().setTextOrHide(this.subtitleView, viewModelItemTileDataSubtitle);
        }
        if ((dirtyFlags & 0x280bL) != 0) {
            this.mBindingComponent.tileViews().setTitleLines(this.detailView, viewModelItemTileDataTitle, viewModelItemTileDataSubtitle);
        }
        // These run on every pass, even one with no dirty bits of its own, so values just set on
        // the included bindings take effect in this same pass.
        executeBindingsOn(mboundView10);
        executeBindingsOn(hintBinding);
        executeBindingsOn(seriesBinding);
        executeBindingsOn(channelLogoBinding);
    }

    @Override
    public final boolean onItemLongClick(View view) {
        TileViews viewModelPtr = handler;
        TileDataWithScope viewModelItem = item;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModelPtr) != (null);
        // Returns true only when a handler took the long click. With no handler, the event is
        // reported as not handled.
        if (viewModelJavaLangObjectNull) {
            viewModelPtr.launchTileDetails(view, viewModelItem);
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int index, View view) {
        // The index argument is not used. The click goes to bindTileFocused with the tile view and
        // the current item.
        TileViews viewModelPtr = handler;
        TileDataWithScope viewModelItem = item;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModelPtr) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModelPtr.bindTileFocused(view, viewModelItem);
        }
    }

    @Override
    public final void onViewAction(View view) {
        TileViews viewModelPtr = handler;
        TileDataWithScope viewModelItem = item;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModelPtr) != (null);
        // With no handler, the attach event is dropped.
        if (viewModelJavaLangObjectNull) {
            viewModelPtr.addLongClickAction(view, viewModelItem);
        }
    }
    // Bits of the bindings that still need an update
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
