/*
 * Binds a tile layout that may have several roots, with the same four included extras, to a
 * TileDataWithScope. Setting the item sets bit 4, each observed TileData field change one of bits
 * 1 and 8 to 2048, and a full rebind 4096. executeBindings reads the item's tileData, registers it
 * as observer slot 0, pushes changed values into the views and includes, then runs the includes'
 * bindings. No click listeners or accessibility description are set here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import app.content.TileViews;
import app.dialogs.ViewExtensionsKt;
import app.resources11.LayoutIds;
import app.tile.TileData;
import app.tile.TileDataWithScope;
import app.tile.TileImage;
import app.tile.TileStatus;
import com.alrelio.raltetro.base.data.model.Channel;

public final class TileListBinding extends TileBaseBinding3 {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    public long dirtyFlags = -1;
    public final BookmarkBinding bookmarkExtra;
    public final ImageItemBinding hintExtra;
    public final ItemImageBinding2 seriesExtra;
    public final ChannelLogoBaseBinding channelLogoExtra;
    public final View childView;

    static {
        // Under slot 0, the ConstraintLayout, the four included layouts go into slots 5 to 8.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(0, new int[]{5, 6, 7, 8}, new String[]{"tile_extra_bookmark", "tile_extra_hint", "tile_extra_series", "tile_extra_channel_logo"}, new int[]{LayoutIds.tile_extra_bookmark, LayoutIds.tile_extra_hint, LayoutIds.tile_extra_series, LayoutIds.tile_extra_channel_logo});
    }

    public TileListBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // Nine slots are mapped across all the roots; roots[0] becomes the root passed to the base
        // class.
        this(bindingComponent, roots, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, roots, 9, INCLUDES, null));
    }

    private TileListBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] arrobject) {
        super(roots[0], (View) arrobject[1], (ProgressBar) arrobject[2], (TextView) arrobject[3], bindingComponent);
        // Fails fast without a binding component, which executeBindings needs for tileViews().
        ensureBindingComponentIsNotNull(TileViews.class);

        ((ConstraintLayout) arrobject[0]).setTag(null);
        this.bookmarkExtra = (BookmarkBinding) arrobject[5];
        // Later methods use all four includes without a null check, so each must be present in the
        // layout.
        if (this.bookmarkExtra != null) {
            setContainedBinding(this.bookmarkExtra);
        }
        this.hintExtra = (ImageItemBinding) arrobject[6];
        if (this.hintExtra != null) {
            setContainedBinding(this.hintExtra);
        }
        this.seriesExtra = (ItemImageBinding2) arrobject[7];
        if (this.seriesExtra != null) {
            setContainedBinding(this.seriesExtra);
        }
        this.channelLogoExtra = (ChannelLogoBaseBinding) arrobject[8];
        if (this.channelLogoExtra != null) {
            setContainedBinding(this.channelLogoExtra);
        }
        this.childView = (View) arrobject[4];
        this.childView.setTag(null);
        this.leftView.setTag(null);
        ((ProgressBar) this.rightView).setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(roots);
        // Must follow the include assignments, since invalidateAll() also invalidates them.
        invalidateAll();
    }

    /**
     * Forwards the owner to each include so they observe under the same lifecycle.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.bookmarkExtra.setLifecycleOwner(lifecycleOwner);
        this.hintExtra.setLifecycleOwner(lifecycleOwner);
        this.seriesExtra.setLifecycleOwner(lifecycleOwner);
        this.channelLogoExtra.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Setting the handler (id 12) marks nothing dirty, because executeBindings() never reads it. The item is id
     * 6, bit 4.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (12 == variableId) {
            this.tileHandler = (TileViews) variable;
            variableSet = true;
        } else if (6 == variableId) {
            this.item = (TileDataWithScope) variable;
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            notifyPropertyChanged(6);
            requestRebind();
            variableSet = true;
        } else variableSet = false;
        return variableSet;
    }

    /**
     * Bit 2 is never set in this class, and the outer mask 8189 covers every other bit from 1 to
     * 4096. Example: a field-9 change sets 128, which only the progress mask 4485 contains, so
     * just the two event times are read and bindProgress called.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        TileDataWithScope item;
        int bookmarkPercentage;
        TileImage appType;
        TileStatus hint;
        Channel channel;
        boolean isLoading;
        Long eventProgressMs;
        CharSequence title;
        Long eventDurationMs;
        Object viewModel;
        boolean showChannelLogo;
        CharSequence description;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        item = this.item;
        if ((8189 & dirtyFlags) != 0) {
            if ((dirtyFlags & 4100) != 0 && item != null) {
                showChannelLogo = item.showChannelLogo;
            } else {
                showChannelLogo = false;
            }
            // Registering on each pass keeps slot 0 on the current item's tileData; with a null
            // item every value below falls back to null, false or 0.
            TileData tileData = item != null ? item.tileData : null;
            updateRegistration(0, tileData);
            if ((dirtyFlags & 4101) != 0 && tileData != null) {
                channel = tileData.channel;
            } else {
                channel = null;
            }
            if ((dirtyFlags & 4485) != 0 && tileData != null) {
                eventProgressMs = tileData.eventProgressMs;
                eventDurationMs = tileData.eventDurationMs;
            } else {
                eventProgressMs = null;
                eventDurationMs = null;
            }
            if ((dirtyFlags & 6149) != 0 && tileData != null) {
                isLoading = tileData.isLoading();
            } else {
                isLoading = false;
            }
            // Title and subtitle share mask 5637, so either field 37 (1024) or field 40 (512)
            // re-reads both and redoes setTitleLines.
            if ((dirtyFlags & 5637) != 0 && tileData != null) {
                title = tileData.title;
                description = tileData.subtitle;
            } else {
                title = null;
                description = null;
            }
            if ((dirtyFlags & 4165) != 0 && tileData != null) {
                hint = tileData.hint;
            } else {
                hint = null;
            }
            if ((dirtyFlags & 4125) != 0 && tileData != null) {
                viewModel = tileData.imageUrl;
                appType = tileData.contentKind;
            } else {
                appType = null;
                viewModel = null;
            }
            if ((dirtyFlags & 4133) != 0 && tileData != null) {
                bookmarkPercentage = tileData.playBookmarkPercent;
            } else {
                bookmarkPercentage = 0;
            }
        } else {
            bookmarkPercentage = 0;
            hint = null;
            viewModel = null;
            channel = null;
            isLoading = false;
            eventProgressMs = null;
            eventDurationMs = null;
            title = null;
            description = null;
            appType = null;
            showChannelLogo = false;
        }

        if ((4133 & dirtyFlags) != 0)
            this.bookmarkExtra.setPosition(bookmarkPercentage);
        if ((4165 & dirtyFlags) != 0)
            this.hintExtra.setViewModel(hint);
        // The series model uses 4117 and follows only field 5 (16), while the image load at 4125
        // follows both field 5 and field 16 (8).
        if ((4117 & dirtyFlags) != 0)
            this.seriesExtra.setModel(appType);
        // The logo channel is refreshed only by an item change, a field-0 change or a full rebind.
        if ((4101 & dirtyFlags) != 0)
            this.channelLogoExtra.setChannel(channel);
        if ((4100 & dirtyFlags) != 0)
            this.channelLogoExtra.setVisible(showChannelLogo);
        if ((6149 & dirtyFlags) != 0)
            ViewExtensionsKt.setVisible(this.childView, isLoading);
        if ((4125 & dirtyFlags) != 0)
            mBindingComponent.tileViews().loadTileImage((AppCompatImageView) this.leftView, item, viewModel, appType);
        // Duration is passed before progress.
        if ((4485 & dirtyFlags) != 0)
            mBindingComponent.tileViews().bindProgress((ProgressBar) this.rightView, eventDurationMs, eventProgressMs);
        if ((5637 & dirtyFlags) != 0)
            mBindingComponent.tileViews().setTitleLines(this.subtitleText, title, description);
        // Applies the includes' pending bindings now so they update in the same pass as this
        // layout.
        executeBindingsOn(this.bookmarkExtra);
        executeBindingsOn(this.hintExtra);
        executeBindingsOn(this.seriesExtra);
        executeBindingsOn(this.channelLogoExtra);
    }

    /**
     * True while this layout or any include still has unapplied changes.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
        }
        return this.bookmarkExtra.hasPendingBindings() || this.hintExtra.hasPendingBindings() || this.seriesExtra.hasPendingBindings() || this.channelLogoExtra.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4096 is in every mask in executeBindings(), so this forces a full rebind of the list and its
            // includes.
            this.dirtyFlags = 4096L;
        }
        this.bookmarkExtra.invalidateAll();
        this.hintExtra.invalidateAll();
        this.seriesExtra.invalidateAll();
        this.channelLogoExtra.invalidateAll();
        requestRebind();
    }

    // Maps property changes of the observed tile data to dirty-flag bits.
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Only slot 0, the tileData, is observed; e.g. field 25 sets 32, which only the bookmark
        // mask 4133 holds. Unrecognized field ids return false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                TileData tileData = (TileData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                    return true;
                } else if (fieldId == 16) {
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                    return true;
                } else if (fieldId == 5) {
                    synchronized (this) {
                        this.dirtyFlags |= 16;
                    }
                    return true;
                } else if (fieldId == 25) {
                    synchronized (this) {
                        this.dirtyFlags |= 32;
                    }
                    return true;
                } else if (fieldId == 14) {
                    synchronized (this) {
                        this.dirtyFlags |= 64;
                    }
                    return true;
                } else if (fieldId == 9) {
                    synchronized (this) {
                        this.dirtyFlags |= 128;
                    }
                    return true;
                } else if (fieldId == 10) {
                    synchronized (this) {
                        this.dirtyFlags |= 256;
                    }
                    return true;
                } else if (fieldId == 40) {
                    synchronized (this) {
                        this.dirtyFlags |= 512;
                    }
                    return true;
                } else if (fieldId == 37) {
                    synchronized (this) {
                        this.dirtyFlags |= 1024;
                    }
                    return true;
                } else if (fieldId == 20) {
                    synchronized (this) {
                        this.dirtyFlags |= 2048;
                    }
                    return true;
                } else return false;
            default:
                return false;
        }
    }
}
