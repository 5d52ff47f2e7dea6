/*
 * Binds a grid tile's image, progress bar, title lines, loading view, accessibility text and four
 * included extras from one tile data object. It also routes click, long click and attach events to
 * the TileViews handler. Each setter and each onFieldChange case raises one dirty bit and requests
 * a rebind. executeBindings later takes all bits at once and runs each view update whose mask
 * shares a bit with them. Every mask holds 0x2000 (full bind), and every mask for a value from
 * TileData also holds 0x1 and 0x2, so a new tile or a whole-object change refreshes all of them.
 * The callbacks read mTileData and mHandler when they fire, not when bound.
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
import app.tile.TileData;
import app.tile.TileDataWithScope;
import app.tile.TileImage;
import app.tile.TileStatus;

/**
 * Binding of layout/tile_grid, the default tile of a grid; that layout has the views of
 * tile_medium_grid, so this is TileExtrasBinding2 under its own name. Tile with four included
 * layouts (bookmark, hint, series, channel logo) plus image, progress bar, title and a loading view. Lifecycle, pending checks and rebinds all fan out to the four included
 * bindings, so every one of them must be present.
 */
public final class TileGridBinding extends BaseChannelItemBinding implements ItemLongClickListener.ItemLongClickCallback, ItemClickListener.ItemClickCallback, ViewActionListener.ViewActionCallback {

    /**
     * Ten binding slots: 0 the TileView root, 1 its ConstraintLayout, 2 to 4 the image, progress
     * bar and title handed to the base class, 5 the loading view, and 6 to 9 the four included
     * bindings.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
    static {
        // The four extras are included under the view in slot 1 and are bound into slots 6 to 9 in
        // the order bookmark, hint, series, channel logo. The constructor casts them in that same
        // order.
        INCLUDES.setIncludes(1, new int[]{6, 7, 8, 9},
                new String[]{"tile_extra_bookmark", "tile_extra_hint", "tile_extra_series", "tile_extra_channel_logo"},
                new int[]{LayoutIds.tile_extra_bookmark, LayoutIds.tile_extra_hint, LayoutIds.tile_extra_series, LayoutIds.tile_extra_channel_logo});
    }
    public final View mboundView5;
    public final TileView tileView;
    public final BookmarkBinding includedBookmark;
    public final ChannelLogoBaseBinding includedChannelLogo;
    public final ImageItemBinding includedHint;
    public final ItemImageBinding2 includedSeries;
    public final ItemClickListener mCallback3;
    public final ItemLongClickListener mCallback2;
    public final ViewActionListener mCallback4;

    public TileGridBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, null));
    }
    private TileGridBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (ImageView) bindings[2], (ProgressBar) bindings[3], (TextView) bindings[4], bindingComponent);
        // executeBindings calls mBindingComponent.tileViews() for the image, progress, title and
        // accessibility updates, so a binding component must be present from construction on.
        ensureBindingComponentIsNotNull(TileViews.class);
        this.tileView = (TileView) bindings[0];
        this.tileView.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.includedBookmark = (BookmarkBinding) bindings[6];
        if (this.includedBookmark != null) {
            setContainedBinding(this.includedBookmark);
        }
        this.includedHint = (ImageItemBinding) bindings[7];
        if (this.includedHint != null) {
            setContainedBinding(this.includedHint);
        }
        this.includedSeries = (ItemImageBinding2) bindings[8];
        if (this.includedSeries != null) {
            setContainedBinding(this.includedSeries);
        }
        this.includedChannelLogo = (ChannelLogoBaseBinding) bindings[9];
        if (this.includedChannelLogo != null) {
            setContainedBinding(this.includedChannelLogo);
        }
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        ((ImageView) this.imageView).setTag(null);
        ((ProgressBar) this.progressBar).setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // The three listeners are built once here. They are put on the tile view only in a pass
        // that sees bit 0x2000.
        mCallback2 = new ItemLongClickListener(this, 3);
        mCallback3 = new ItemClickListener(this, 2);
        mCallback4 = new ViewActionListener(this);
        // Replaces the all-ones starting value of mDirtyFlags with the full-bind bit and schedules
        // the first bind.
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        // Each included binding gets the same owner, so all of them observe under one lifecycle.
        super.setLifecycleOwner(owner);
        includedBookmark.setLifecycleOwner(owner);
        includedHint.setLifecycleOwner(owner);
        includedSeries.setLifecycleOwner(owner);
        includedChannelLogo.setLifecycleOwner(owner);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs because 0x2000 is in every mask used in executeBindings(). A full
                // rebind already covers any other pending bit.
                mDirtyFlags = 0x2000L;
        }
        // The included bindings are invalidated as well, so their own views are fully rebound in
        // the next pass.
        includedBookmark.invalidateAll();
        includedHint.invalidateAll();
        includedSeries.invalidateAll();
        includedChannelLogo.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts too, because executeBindings runs them as
        // part of this binding's pass.
        if (includedBookmark.hasPendingBindings()) {
            return true;
        }
        if (includedHint.hasPendingBindings()) {
            return true;
        }
        if (includedSeries.hasPendingBindings()) {
            return true;
        }
        if (includedChannelLogo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Variable 6 is the tile data, variable 12 the handler.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Bit 0x2 is in every data mask in executeBindings(), so a new tile data re-reads every field.
        if (6 == variableId) {
            this.mTileData = (TileDataWithScope) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(6);
            requestRebind();
        }
        else if (12 == variableId) {
            // Going through setHandler means both ways of setting the handler raise bit 0x4 and
            // notify property 12.
            setHandler((TileViews) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is tested nowhere in executeBindings(). The callbacks read mHandler when they fire, so a new
     * handler needs no view update.
     */
    public final void setHandler(TileViews Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    // Marks which properties of the observed tile data changed.
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // What each property id's bit drives in executeBindings: 0 (0x1) redoes every tile data
        // view; 40 (0x8) the accessibility text and title lines; 1 (0x10) only the accessibility
        // text; 16 (0x20) the image; 5 (0x40) the image and series extra; 25 the bookmark; 14 the
        // hint; 9 and 10 the progress bar; 37 the title lines; 20 the loading view. Unknown ids
        // return false.
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
            if (fieldId == 40) {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
                }
            }
            if (fieldId == 1) {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
                }
            }
            if (fieldId == 16) {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                    return true;
                }
            }
            if (fieldId == 5) {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                    return true;
                }
            }
            if (fieldId == 25) {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                    return true;
                }
            }
            if (fieldId == 14) {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                    return true;
                }
            }
            if (fieldId == 9) {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                    return true;
                }
            }
            if (fieldId == 10) {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                    return true;
                }
            }
            if (fieldId == 37) {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                    return true;
                }
            }
            if (fieldId == 20) {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so bits raised while this pass runs
            // stay set for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TileDataWithScope tileData = (TileDataWithScope) mTileData;
        TileStatus hint = null;
        Long eventDurationMs = null;
        Long eventProgressMs = null;
        Channel channel = null;
        CharSequence accessibilitySubStrings = null;
        boolean tileDataIsLoading = false;
        boolean showChannelLogo = false;
        int tileDataPlayBookmarkPercent = 0;
        TileImage contentKind = null;
        Object imageUrl = null;
        CharSequence subtitle = null;
        CharSequence title = null;

        // This mask is every bit up to 0x2000 except 0x4. A handler change alone therefore reads
        // nothing, and only the included bindings run.
        if ((dirtyFlags & 0x3ffbL) != 0) {
            // showChannelLogo comes from the wrapper, not from TileData, so only a new tile
            // variable (0x2) or a full bind reads it.
            if ((dirtyFlags & 0x2002L) != 0) {
                    if (tileData != null) {
                        showChannelLogo = tileData.showChannelLogo;
                    }
            }
            TileData tileDataTileData = tileData != null ? tileData.tileData : null;
            // Makes the current TileData the watched object for local field 0 and drops any
            // earlier one. Null data leaves every value below at its default.
            updateRegistration(0, tileDataTileData);

            if (((dirtyFlags & 0x2603L) != 0)) {
                    if (tileDataTileData != null) {
                        eventDurationMs = tileDataTileData.eventDurationMs;
                        eventProgressMs = tileDataTileData.eventProgressMs;
                    }
            }
            if (((dirtyFlags & 0x3003L) != 0)) {
                    if (tileDataTileData != null) {
                        tileDataIsLoading = tileDataTileData.isLoading();
                    }
            }
            // Channel is read under the accessibility mask 0x201b. That mask contains setChannel's
            // mask 0x2003, so the logo extra gets a freshly read channel whenever it is updated.
            if (((dirtyFlags & 0x201bL) != 0)) {
                    if (tileDataTileData != null) {
                        channel = tileDataTileData.channel;
                        accessibilitySubStrings = tileDataTileData.accessibilitySubtitle;
                    }
            }
            if (((dirtyFlags & 0x2083L) != 0)) {
                    if (tileDataTileData != null) {
                        tileDataPlayBookmarkPercent = tileDataTileData.playBookmarkPercent;
                    }
            }
            // Read under 0x2063, which covers the series mask 0x2043. Example: field 16 raises
            // 0x20, so the image reloads, but 0x20 & 0x2043 is 0, so the series extra keeps its
            // model.
            if (((dirtyFlags & 0x2063L) != 0)) {
                    if (tileDataTileData != null) {
                        contentKind = tileDataTileData.contentKind;
                        imageUrl = tileDataTileData.imageUrl;
                    }
            }
            if (((dirtyFlags & 0x2103L) != 0)) {
                    if (tileDataTileData != null) {
                        hint = tileDataTileData.hint;
                    }
            }
            if (((dirtyFlags & 0x280bL) != 0)) {
                    if (tileDataTileData != null) {
                        subtitle = tileDataTileData.subtitle;
                    }
            }
            // Title's mask 0x281b is the union of the accessibility mask 0x201b and the title
            // lines mask 0x280b, so title is read whenever either of them runs. Example: field 37
            // raises 0x800; title and subtitle are read and setTitleLines runs, but 0x800 & 0x201b
            // is 0, so the accessibility text is left as it was.
            if (((dirtyFlags & 0x281bL) != 0)) {
                    if (tileDataTileData != null) {
                        title = tileDataTileData.title;
                    }
            }
        }
        // ViewBindingAdapter takes the detach callback before the attach callback. Passing null
        // and then mCallback4 makes onViewAction run when the tile view is attached to a window.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.tileView.setOnClickListener(mCallback3);
            this.tileView.setOnLongClickListener(mCallback2);
            androidx.databinding.adapters.ViewBindingAdapter.setOnAttachStateChangeListener(this.tileView, null, mCallback4);
        }
        if ((dirtyFlags & 0x201bL) != 0) {
            mBindingComponent.tileViews().setAccessibilityDescription(this.tileView, channel, title, accessibilitySubStrings);
        }
        if ((dirtyFlags & 0x2083L) != 0) {
            this.includedBookmark.setPosition(tileDataPlayBookmarkPercent);
        }
        if ((dirtyFlags & 0x2103L) != 0) {
            this.includedHint.setViewModel(hint);
        }
        if ((dirtyFlags & 0x2043L) != 0) {
            this.includedSeries.setModel(contentKind);
        }
        if ((dirtyFlags & 0x2003L) != 0) {
            this.includedChannelLogo.setChannel(channel);
        }
        if ((dirtyFlags & 0x2002L) != 0) {
            this.includedChannelLogo.setVisible(showChannelLogo);
        }
        if ((dirtyFlags & 0x3003L) != 0) {
            // The loading view follows isLoading(); with no tile data it gets false.
            ViewExtensionsKt.setVisible(this.mboundView5, tileDataIsLoading);
        }
        if ((dirtyFlags & 0x2063L) != 0) {
            mBindingComponent.tileViews().loadTileImage((ImageView) this.imageView, tileData, imageUrl, contentKind);
        }
        if ((dirtyFlags & 0x2603L) != 0) {
            mBindingComponent.tileViews().bindProgress((ProgressBar) this.progressBar, eventProgressMs, eventDurationMs);
        }
        if ((dirtyFlags & 0x280bL) != 0) {
            mBindingComponent.tileViews().setTitleLines(this.titleText, title, subtitle);
        }
        // The included bindings run after their setters above, so they bind the new values in this
        // same pass.
        executeBindingsOn(includedBookmark);
        executeBindingsOn(includedHint);
        executeBindingsOn(includedSeries);
        executeBindingsOn(includedChannelLogo);
    }

    @Override
    public final boolean onItemLongClick(View callbackArg_0) {
        // Handler and tile are read when the press happens. True, which marks the long press as
        // handled, is returned only when a handler is set.
        TileViews handler = (TileViews) mHandler;
        TileDataWithScope tileData = (TileDataWithScope) mTileData;
        if (handler != null) {
            handler.launchTileDetails(callbackArg_0, tileData);
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        TileViews handler = (TileViews) mHandler;
        TileDataWithScope tileData = (TileDataWithScope) mTileData;
        if (handler != null) {
            // The click id argument is not used. A click with no handler does nothing.
            handler.bindTileFocused(callbackArg_1, tileData);
        }
    }

    @Override
    public final void onViewAction(View callbackArg_0) {
        TileViews handler = (TileViews) mHandler;
        TileDataWithScope tileData = (TileDataWithScope) mTileData;
        if (handler != null) {
            // The handler is only checked here. The action goes through the static
            // addLongClickAction with the attached view and the current tile.
            TileViews.addLongClickAction(callbackArg_0, tileData);
        }
    }

    // Bit set of pending updates; 0x2000 requests a full rebind.
    public long mDirtyFlags = 0xffffffffffffffffL;
}
