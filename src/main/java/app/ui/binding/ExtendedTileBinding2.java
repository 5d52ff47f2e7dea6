/*
 * Binds a TileDataWithScope to a larger tile: the tile root, an image, a progress bar, title text,
 * a loading row, and four included layouts for bookmark, hint, series and channel logo. The
 * binding is also the click, long-click and attach-state callback target, forwarding the current
 * item to the handler variable. setVariable, setHandler and onFieldChange only set bits in
 * mDirtyFlags. executeBindings snapshots those bits, updates the views whose masks they hit, then
 * runs the included bindings. View updates go through the TileViews from the binding component,
 * not through the handler.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import app.tile.TileStatus;
import app.dialogs.ViewExtensionsKt;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ExtendedTileBinding2 extends BaseTileBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback, ViewActionListener.ViewActionCallback {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public final BookmarkBinding bookmarkExtra;
    public final ImageItemBinding HintExtra;
    public final ItemImageBinding2 SeriesExtra;
    public final ChannelLogoBaseBinding channelLogoExtra;
    public final TileView tileView;
    /**
     * Bits: 2 is the item and 4 the handler; 1 and 8 through 4096 come from the observed TileData;
     * 8192 is the full rebind.
     */
    public long mDirtyFlags;
    public final View rowView;
    public final ItemClickListener clickListener;
    public final ViewActionListener touchListener;
    public final ItemLongClickListener longClickListener;

    static {
        // Ten slots: 0 is the tile, 1 is the constraint layout that hosts the four includes in
        // slots 6 to 9, 2 to 4 are the base class views, and 5 is the loading row.
        includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        includedLayouts.setIncludes(1, new int[]{6, 7, 8, 9}, new String[]{"tile_extra_bookmark", "tile_extra_hint", "tile_extra_series", "tile_extra_channel_logo"}, new int[]{LayoutIds.tile_extra_bookmark, LayoutIds.tile_extra_hint, LayoutIds.tile_extra_series, LayoutIds.tile_extra_channel_logo});
    }

    public ExtendedTileBinding2(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 10, includedLayouts, null));
    }

    // Receives the views mapped once from the layout
    private ExtendedTileBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // executeBindings() casts bindings[2] to ImageView, so the layout must put an image view in that slot.
        super(component, root, (View) bindings[2], (ProgressBar) bindings[3], (TextView) bindings[4]);
        mDirtyFlags = -1L;
        // Fails at construction if no binding component is given, because executeBindings() calls
        // mBindingComponent.tileViews() for the image, progress, title and accessibility updates.
        ensureBindingComponentIsNotNull(TileViews.class);
        this.tileView = (TileView) bindings[0];
        this.tileView.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.bookmarkExtra = (BookmarkBinding) bindings[6];
        if (this.bookmarkExtra != null) {
            setContainedBinding(this.bookmarkExtra);
        }
        this.HintExtra = (ImageItemBinding) bindings[7];
        if (this.HintExtra != null) {
            setContainedBinding(this.HintExtra);
        }
        this.SeriesExtra = (ItemImageBinding2) bindings[8];
        if (this.SeriesExtra != null) {
            setContainedBinding(this.SeriesExtra);
        }
        this.channelLogoExtra = (ChannelLogoBaseBinding) bindings[9];
        if (this.channelLogoExtra != null) {
            setContainedBinding(this.channelLogoExtra);
        }
        this.rowView = (View) bindings[5];
        this.rowView.setTag(null);
        this.extraView.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // onItemClick receives a source id but never reads it, so the 2 and 3 passed here do not
        // change what the callbacks do.
        clickListener = new ItemClickListener(this, 2);
        longClickListener = new ItemLongClickListener(this, 3);
        touchListener = new ViewActionListener(this);
        // Replaces the -1 set above with 8192 and requests the first pass.
        invalidateAll();
    }


    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // All four includes get the same owner, so their observations follow the tile's lifecycle.
        this.bookmarkExtra.setLifecycleOwner(lifecycleOwner);
        this.HintExtra.setLifecycleOwner(lifecycleOwner);
        this.SeriesExtra.setLifecycleOwner(lifecycleOwner);
        this.channelLogoExtra.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    public final boolean setVariable(int i, Object obj) {
        boolean handled = true;
        // Item id 6 sets bit 2, which every mask includes except the listener-only 8192, so a new
        // item, even null, refreshes every tile value.
        if (6 == i) {
            this.item = (TileDataWithScope) obj;
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
            return handled;

        }
        if (12 == i) {
            this.setHandler((TileViews) obj);
            return handled;

        }
        // Unknown ids return false and leave the state untouched.
        handled = false;
        return handled;
    }

    /**
     * Bit 4 is left out of every mask in executeBindings(), so a new handler schedules a pass that updates no
     * views. The callbacks read handler when they fire.
     */
    public final void setHandler(@Nullable TileViews tileView) {
        this.handler = tileView;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Returns true, consuming the long press, only when a handler is set; without one the press is
     * reported as unhandled.
     */
    @Override
    public final boolean onItemLongClick(View view) {
        TileViews tileViews = this.handler;
        TileDataWithScope tileDataWithScope = this.item;

        if (tileViews != null) {
            tileViews.launchTileDetails(view, tileDataWithScope);

            return true;
        }
        return false;
    }

    /**
     * Handler and item are read at click time, so a handler set after the listeners were attached
     * still takes effect; with no handler the click does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        TileViews tileViews = this.handler;
        TileDataWithScope tileDataWithScope = this.item;

        if (tileViews != null) {
            tileViews.bindTileFocused(view, tileDataWithScope);

        }

    }

    @Override
    public final void onViewAction(View view) {

        // The handler only gates the call; the static method receives just the view and the
        // current item.
        TileViews tileViews = this.handler;
        TileDataWithScope tileDataWithScope = this.item;

        if (tileViews != null) {
            TileViews.addLongClickAction(view, tileDataWithScope);

        }

    }


    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so bits set after this point stay pending for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        CharSequence tileDataTitle = null;
        boolean channelLogoVisible = false;
        CharSequence tileDataSubtitle = null;
        TileStatus tileDataHint = null;
        Object tileDataImageUrl = null;
        CharSequence tileDataAccessibilitySubtitle = null;
        TileImage tileDataContentKind = null;
        Channel tileDataChannel = null;
        Long tileDataEventDurationMs = null;
        Long tileDataEventProgressMs = null;
        boolean tileDataIsLoading = false;
        int bookmarkPosition = 0;
        TileDataWithScope tileDataWithScope = this.item;
        // 16379 is every bit but 4, so any change except a handler-only one enters this block and
        // re-observes the TileData.
        if ((dirtyFlags & 16379L) != 0L) {
            // Logo visibility comes from the scoped item, not the TileData, so only bits 2 and
            // 8192 reach it and TileData changes never show or hide the logo.
            if ((dirtyFlags & 8194L) != 0L && tileDataWithScope != null) {
                channelLogoVisible = tileDataWithScope.showChannelLogo;
            }
            TileData tileData = tileDataWithScope != null ? tileDataWithScope.tileData : null;
            // Observes the current TileData as local field 0, so its property changes reach
            // onFieldChange; a new item switches which object is watched.
            updateRegistration(0, tileData);
            if ((dirtyFlags & 9731L) != 0L) {
                if (tileData != null) {
                    tileDataEventDurationMs = tileData.eventDurationMs;
                    tileDataEventProgressMs = tileData.eventProgressMs;
                }
            }
            // 10267 is the union of the two consumers of title, 8219 for the accessibility text
            // and 10251 for the title lines, so title is read whenever either one will run.
            if ((dirtyFlags & 10267L) != 0L) {
                if (tileData != null) {
                    tileDataTitle = tileData.title;
                }
            }
            if ((dirtyFlags & 8323L) != 0L) {
                if (tileData != null) {
                    bookmarkPosition = tileData.playBookmarkPercent;
                }
            }
            if ((dirtyFlags & 10251L) != 0L) {
                if (tileData != null) {
                    tileDataSubtitle = tileData.subtitle;
                }
            }
            // Both values are read under 8291, but the series include uses only 8259, which lacks
            // bit 32: field 16 reloads the image without touching the series, while field 5 (bit
            // 64) reaches both.
            if ((dirtyFlags & 8291L) != 0L) {
                if (tileData != null) {
                    tileDataContentKind = tileData.contentKind;
                    tileDataImageUrl = tileData.imageUrl;
                }
            }
            // Channel is read under 8219 for the accessibility text, yet the logo include updates
            // only under 8195, so fields 40 and 1 change the description but not the logo.
            if ((dirtyFlags & 8219L) != 0L) {
                if (tileData != null) {
                    tileDataChannel = tileData.channel;
                    tileDataAccessibilitySubtitle = tileData.accessibilitySubtitle;
                }
            }
            if ((dirtyFlags & 12291L) != 0L) {
                if (tileData != null) {
                    tileDataIsLoading = tileData.isLoading();
                }
            }
            if ((dirtyFlags & 8451L) != 0L) {
                if (tileData != null) {
                    tileDataHint = tileData.hint;
                }
            }
        }
        // Listeners are attached only on a full rebind; invalidateAll() sets 8192, so the first pass does it.
        if ((dirtyFlags & 8192L) != 0L) {
            this.tileView.setOnClickListener(this.clickListener);
            this.tileView.setOnLongClickListener(this.longClickListener);
            androidx.databinding.adapters.ViewBindingAdapter.setOnAttachStateChangeListener(this.tileView, null, this.touchListener);
        }
        if ((dirtyFlags & 8219L) != 0L) {
            // With a null item or TileData, the description receives a null channel, title and
            // subtitle.
            mBindingComponent.tileViews().setAccessibilityDescription(this.tileView, tileDataChannel, tileDataTitle, tileDataAccessibilitySubtitle);
        }
        if ((dirtyFlags & 8323L) != 0L) {
            this.bookmarkExtra.setPosition(bookmarkPosition);
        }
        if ((dirtyFlags & 8451L) != 0L) {
            this.HintExtra.setViewModel(tileDataHint);
        }
        if ((dirtyFlags & 8259L) != 0L) {
            this.SeriesExtra.setModel(tileDataContentKind);
        }
        if ((dirtyFlags & 8195L) != 0L) {
            this.channelLogoExtra.setChannel(tileDataChannel);
        }
        if ((dirtyFlags & 8194L) != 0L) {
            this.channelLogoExtra.setVisible(channelLogoVisible);
        }
        // Field 20 (bit 4096) reaches only this visibility update and the isLoading read above.
        if ((dirtyFlags & 12291L) != 0L) {
            ViewExtensionsKt.setVisible(this.rowView, tileDataIsLoading);
        }
        if ((dirtyFlags & 8291L) != 0L) {
            mBindingComponent.tileViews().loadTileImage((ImageView) this.extraView, tileDataWithScope, tileDataImageUrl, tileDataContentKind);
        }
        // Example: field 9 changes, so dirty is 512; 512 & 9731 = 512 and every other mask gives
        // 0, so only the progress bar rebinds, with both times read fresh and possibly null.
        if ((dirtyFlags & 9731L) != 0L) {
            mBindingComponent.tileViews().bindProgress(this.progressBar, tileDataEventProgressMs, tileDataEventDurationMs);
        }
        if ((dirtyFlags & 10251L) != 0L) {
            mBindingComponent.tileViews().setTitleLines(this.titleText, tileDataTitle, tileDataSubtitle);
        }

        // Includes run after their setters, so their passes use the values set in this one.
        executeBindingsOn(bookmarkExtra);
        executeBindingsOn(HintExtra);
        executeBindingsOn(SeriesExtra);
        executeBindingsOn(channelLogoExtra);
    }

    /**
     * Own bits are checked under the lock first; the four includes are asked in turn only when
     * this binding is clean.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.bookmarkExtra.hasPendingBindings()) {
            return true;
        }
        if (this.HintExtra.hasPendingBindings()) {
            return true;
        }
        if (this.SeriesExtra.hasPendingBindings()) {
            return true;
        }
        if (this.channelLogoExtra.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 8192 alone satisfies every mask in executeBindings(). Pending bits are replaced, not merged.
            this.mDirtyFlags = 8192L;
        }
        // Each include is invalidated as well, so its own next pass redraws fully.
        bookmarkExtra.invalidateAll();
        HintExtra.invalidateAll();
        SeriesExtra.invalidateAll();
        channelLogoExtra.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Only local field 0, the registered TileData, is observed. Each known field id sets one
        // bit: 0 sets 1, 40 sets 8, 1 sets 16, 16 sets 32, 5 sets 64, 25 sets 128, 14 sets 256, 9
        // sets 512, 10 sets 1024, 37 sets 2048 and 20 sets 4096. Returning true requests a rebind;
        // unknown ids return false.
        if (localFieldId == 0) {
            TileData tileData = (TileData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            }
            if (fieldId == 40) {
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                    return true;
                }
            }
            if (fieldId == 1) {
                synchronized (this) {
                    this.mDirtyFlags |= 16L;
                    return true;
                }
            }
            if (fieldId == 16) {
                synchronized (this) {
                    this.mDirtyFlags |= 32L;
                    return true;
                }
            }
            if (fieldId == 5) {
                synchronized (this) {
                    this.mDirtyFlags |= 64L;
                    return true;
                }
            }
            if (fieldId == 25) {
                synchronized (this) {
                    this.mDirtyFlags |= 128L;
                    return true;
                }
            }
            if (fieldId == 14) {
                synchronized (this) {
                    this.mDirtyFlags |= 256L;
                    return true;
                }
            }
            if (fieldId == 9) {
                synchronized (this) {
                    this.mDirtyFlags |= 512L;
                    return true;
                }
            }
            if (fieldId == 10) {
                synchronized (this) {
                    this.mDirtyFlags |= 1024L;
                    return true;
                }
            }
            if (fieldId == 37) {
                synchronized (this) {
                    this.mDirtyFlags |= 2048L;
                    return true;
                }
            }
            if (fieldId == 20) {
                synchronized (this) {
                    this.mDirtyFlags |= 4096L;
                    return true;
                }
            }
        }
        return false;
    }
}
