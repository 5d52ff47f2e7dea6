/*
 * Binds one TileDataWithScope item to a compact tile spread over several root views: image,
 * progress bar, title lines, a divider and four included extras, with no listeners of its own.
 * setVariable (item) and onFieldChange (observed TileData fields) OR bits into mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits, rereads only matching fields,
 * updates views and included bindings, then runs those bindings. Bit values differ from the other
 * tile bindings even for the same field id, so masks here must be checked against this class's own
 * onChangeItemTileData.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.alrelio.raltetro.base.data.model.Channel;

import app.content.TileViews;
import app.dialogs.ViewExtensionsKt;
import app.resources11.LayoutIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.tile.TileData;
import app.tile.TileDataWithScope;
import app.tile.TileImage;
import app.tile.TileStatus;

public final class TileCompactBinding extends BaseTileBinding {
    
    /**
     * Nine slots. The four tile-extra layouts are registered under index 0 and land in slots 5 to
     * 8.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        String[] _includes0 = new String[]{"tile_extra_bookmark", "tile_extra_hint", "tile_extra_series", "tile_extra_channel_logo"};
        int[] _includes1 = new int[]{5, 6, 7, 8};
        int[] _includes2 = new int[]{LayoutIds.tile_extra_bookmark, LayoutIds.tile_extra_hint, LayoutIds.tile_extra_series, LayoutIds.tile_extra_channel_logo};
        includedLayouts.setIncludes(0, _includes1, _includes0, _includes2);
    }
    /**
     * Bookmark extra from slot 5. It receives the play-bookmark percent.
     */
    public final BookmarkBinding mboundView5;
    public final ImageItemBinding hintBinding;
    public final ItemImageBinding2 seriesBinding;
    public final ChannelLogoBaseBinding channelLogoBinding;
    /**
     * Slot 4. It is shown or hidden by TileData.isLoading().
     */
    public final View divider;

    /**
     * The layout has several roots. mapBindings scans all of them, and roots[0] becomes the root
     * view of the binding.
     */
    public TileCompactBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 9, includedLayouts, null));
    }

    private TileCompactBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // extraView (bindings[1]) has to be an AppCompatImageView, because executeBindings() casts it when
        // loading the tile image.
        super(bindingComponent, roots[0], (View) bindings[1], (ProgressBar) bindings[2], (TextView) bindings[3]);
        // executeBindings calls tileViews() on the component, so a missing TileViews is reported
        // here at construction.
        this.ensureBindingComponentIsNotNull(TileViews.class);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView5 = (BookmarkBinding) bindings[5];
        if (this.mboundView5 != null) {
            setContainedBinding(this.mboundView5);
        }
        this.hintBinding = (ImageItemBinding) bindings[6];
        if (this.hintBinding != null) {
            setContainedBinding(this.hintBinding);
        }
        this.seriesBinding = (ItemImageBinding2) bindings[7];
        if (this.seriesBinding != null) {
            setContainedBinding(this.seriesBinding);
        }
        this.channelLogoBinding = (ChannelLogoBaseBinding) bindings[8];
        if (this.channelLogoBinding != null) {
            setContainedBinding(this.channelLogoBinding);
        }
        this.divider = (View) bindings[4];
        this.divider.setTag(null);
        this.extraView.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        // Tags every root view with this binding, not only roots[0].
        setRootTag(roots);
        // invalidateAll() replaces the all-ones initial value of mDirtyFlags with 0x1000, so the first pass
        // recomputes every value.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1000 is part of every mask in executeBindings(), so assigning it covers any pending bits.
                mDirtyFlags = 0x1000L;
        }
        // Included bindings are reset too, so each recomputes fully when executeBindingsOn runs it
        // at the end of the next pass.
        this.mboundView5.invalidateAll();
        this.hintBinding.invalidateAll();
        this.seriesBinding.invalidateAll();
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
        if (mboundView5.hasPendingBindings()) {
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
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView5.setLifecycleOwner(lifecycleOwner);
        this.hintBinding.setLifecycleOwner(lifecycleOwner);
        this.seriesBinding.setLifecycleOwner(lifecycleOwner);
        this.channelLogoBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Local field 0 is the TileData observed through updateRegistration(0, ...). Other ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemTileData((TileData) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a changed TileData field id to one dirty bit and returns true. Unknown ids mark nothing
     * and return false. Id 0 sets 0x1, which is in every mask except the item-only 0x1004.
     */
    private boolean onChangeItemTileData(TileData ItemTileData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    // Example: id 16 sets 0x8, which 0x101d holds but 0x1015 does not. The image
                    // reloads while seriesBinding keeps its model.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    // Id 40 maps to 0x200 here, held only by 0x1ffd and the title/subtitle mask
                    // 0x1605, so it reruns setTitleLines alone.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Id 6 is the item and 12 the handler. Other ids return false.
        boolean variableSet = true;
        if (6 == variableId) {
            this.item = (TileDataWithScope) variable;
            synchronized(this) {
                // 0x4 is in every read and apply mask, so a new item refreshes every bound value.
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(6);
            requestRebind();
        }
        else if (12 == variableId) {
            // The handler is stored with no dirty bit, notification or rebind. Nothing in this
            // class reads it.
            this.handler = (TileViews) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets changes that arrive during this pass set fresh
        // bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TileDataWithScope viewModel = item;
        Channel viewModelTileDataChannel = null;
        TileImage viewModelTileDataContentKind = null;
        boolean viewModelTileDataIsLoading = false;
        TileData viewModelTileData = null;
        boolean viewModelShowChannelLogo = false;
        CharSequence viewModelTileDataTitle = null;
        CharSequence viewModelTileDataSubtitle = null;
        TileStatus viewModelTileDataHint = null;
        Long viewModelTileDataEventProgressMs = null;
        Long viewModelTileDataEventDurationMs = null;
        int viewModelTileDataPlayBookmarkPercent = 0;
        Object viewModelTileDataImageUrl = null;

        // 0x1ffd leaves out 0x2, which nothing in this class sets.
        if ((dirtyFlags & 0x1ffdL) != 0) {
            // showChannelLogo belongs to the item, so only a new item (0x4) or a full rebind
            // rereads it.
            if ((dirtyFlags & 0x1004L) != 0) {
                viewModelShowChannelLogo = (viewModel != null) ? viewModel.showChannelLogo : false;
            }

            if (viewModel != null) {
                viewModelTileData = viewModel.tileData;
            }
            // Moves the field-change listener to the current TileData on every pass through this
            // block. A null item leaves no TileData observed.
            updateRegistration(0, viewModelTileData);

            if ((dirtyFlags & 0x1005L) != 0) {
                // With no TileData the channel stays null, the same result the conditional form
                // gives.
                if (viewModelTileData != null) {
                    viewModelTileDataChannel = viewModelTileData.channel;
                }
            }
            // Ids 9 and 10 (0x80, 0x100) each reread progress and duration as a pair for
            // bindProgress.
            if ((dirtyFlags & 0x1185L) != 0) {
                viewModelTileDataEventDurationMs = (viewModelTileData != null) ? viewModelTileData.eventDurationMs : null;
                viewModelTileDataEventProgressMs = (viewModelTileData != null) ? viewModelTileData.eventProgressMs : null;
            }
            if ((dirtyFlags & 0x1805L) != 0) {
                viewModelTileDataIsLoading = (viewModelTileData != null) ? viewModelTileData.isLoading() : false;
            }
            // Title and subtitle share one mask, so ids 40 and 37 (0x200, 0x400) each reread both.
            if ((dirtyFlags & 0x1605L) != 0) {
                if (viewModelTileData != null) {
                    viewModelTileDataTitle = viewModelTileData.title;
                    viewModelTileDataSubtitle = viewModelTileData.subtitle;
                }
            }
            if ((dirtyFlags & 0x1045L) != 0) {
                viewModelTileDataHint = (viewModelTileData != null) ? viewModelTileData.hint : null;
            }
            if ((dirtyFlags & 0x101dL) != 0) {
                if (viewModelTileData != null) {
                    viewModelTileDataContentKind = viewModelTileData.contentKind;
                    viewModelTileDataImageUrl = viewModelTileData.imageUrl;
                }
            }
            if ((dirtyFlags & 0x1025L) != 0) {
                // Defaults to 0 with no TileData, so the bookmark position is then set to 0.
                viewModelTileDataPlayBookmarkPercent = (viewModelTileData != null) ? viewModelTileData.playBookmarkPercent : 0;
            }
        }
        if ((dirtyFlags & 0x1025L) != 0) {
            this.mboundView5.setPosition(viewModelTileDataPlayBookmarkPercent);
        }
        if ((dirtyFlags & 0x1045L) != 0) {
            this.hintBinding.setViewModel(viewModelTileDataHint);
        }
        if ((dirtyFlags & 0x1015L) != 0) {
            this.seriesBinding.setModel(viewModelTileDataContentKind);
        }
        if ((dirtyFlags & 0x1005L) != 0) {
            // 0x1005 matches only a new item, a TileData-wide change (id 0) or a full rebind. No
            // single field id reaches setChannel.
            this.channelLogoBinding.setChannel(viewModelTileDataChannel);
        }
        if ((dirtyFlags & 0x1004L) != 0) {
            this.channelLogoBinding.setVisible(viewModelShowChannelLogo);
        }
        if ((dirtyFlags & 0x1805L) != 0) {
            // Apart from the item and full-rebind bits, only id 20 (0x800) changes the divider.
            ViewExtensionsKt.setVisible(this.divider, viewModelTileDataIsLoading);
        }
        if ((dirtyFlags & 0x101dL) != 0) {
            // The whole item is passed along with the URL and the content kind.
            this.mBindingComponent.tileViews().loadTileImage((AppCompatImageView) this.extraView, viewModel, viewModelTileDataImageUrl, viewModelTileDataContentKind);
        }
        if ((dirtyFlags & 0x1185L) != 0) {
            this.mBindingComponent.tileViews().bindProgress(this.progressBar, viewModelTileDataEventProgressMs, viewModelTileDataEventDurationMs);
        }
        if ((dirtyFlags & 0x1605L) != 0) {
            this.mBindingComponent.tileViews().setTitleLines(this.titleText, viewModelTileDataTitle, viewModelTileDataSubtitle);
        }
        // Runs on every pass, so values just set on the included bindings take effect now.
        executeBindingsOn(mboundView5);
        executeBindingsOn(hintBinding);
        executeBindingsOn(seriesBinding);
        executeBindingsOn(channelLogoBinding);
    }
    // Bits of the bindings that still need an update
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
