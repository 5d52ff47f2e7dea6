/*
 * Binds a tile view, with four included extra layouts for bookmark, hint, series and channel logo,
 * to a TileDataWithScope and a TileViews handler. Setters and onFieldChange only set dirty bits:
 * the item is 0x2, the handler 0x4, each observed TileData field change one of 0x1 and 0x8 to
 * 0x1000, and a full rebind 0x2000. executeBindings reads the item's tileData, registers it as
 * observer slot 0, pushes changed values into the tile and the includes, then runs the includes'
 * own bindings. Clicks, long clicks and attach events on the tile go through listener objects to
 * callbacks that forward to the handler.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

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
import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.ui.tile.TileView;

/**
 * Binds one TileView to a TileDataWithScope. Each dirty bit stands for one input, and executeBindings() redraws
 * only the views whose mask contains a set bit.
 */
public final class TileBinding4 extends TileBaseBinding3 implements ItemLongClickListener.ItemLongClickCallback, ViewActionListener.ViewActionCallback, ItemClickListener.ItemClickCallback {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    public final ItemLongClickListener longClickListener;
    public final ItemClickListener clickListener;
    public final ViewActionListener viewActionListener;
    /**
     * Starts with every bit set, but the invalidateAll() call at the end of the constructor replaces this with
     * only the full-rebind bit 0x2000.
     */
    public long dirtyFlags = -1;
    public final TileView tile;
    public final BookmarkBinding bookmarkExtra;
    public final ImageItemBinding hintExtra;
    public final ItemImageBinding2 seriesExtra;
    public final ChannelLogoBaseBinding channelLogoExtra;
    public final View childView;

    static {
        // Under slot 1, the ConstraintLayout, mapBindings inflates the four included layouts into
        // slots 6 to 9, which the constructor casts to the extra bindings.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        INCLUDES.setIncludes(1, new int[]{6, 7, 8, 9}, new String[]{"tile_extra_bookmark", "tile_extra_hint", "tile_extra_series", "tile_extra_channel_logo"}, new int[]{LayoutIds.tile_extra_bookmark, LayoutIds.tile_extra_hint, LayoutIds.tile_extra_series, LayoutIds.tile_extra_channel_logo});
    }

    public TileBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: 0 is the TileView root, 1 the ConstraintLayout, 2 to 5 plain views and 6 to 9
        // the included bindings.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, null));
    }

    private TileBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] arrobject) {
        super(root, (View) arrobject[2], (ProgressBar) arrobject[3], (TextView) arrobject[4], bindingComponent);

        // Fails fast when no binding component was supplied, since executeBindings calls
        // mBindingComponent.tileViews().
        ensureBindingComponentIsNotNull(TileViews.class);
        this.tile = (TileView) arrobject[0];
        this.tile.setTag(null);
        ((ConstraintLayout) arrobject[1]).setTag(null);
        this.bookmarkExtra = (BookmarkBinding) arrobject[6];
        // Later methods call every include without a null check, so the layout has to supply all
        // four.
        if (this.bookmarkExtra != null) {
            setContainedBinding(this.bookmarkExtra);
        }
        this.hintExtra = (ImageItemBinding) arrobject[7];
        if (this.hintExtra != null) {
            setContainedBinding(this.hintExtra);
        }
        this.seriesExtra = (ItemImageBinding2) arrobject[8];
        if (this.seriesExtra != null) {
            setContainedBinding(this.seriesExtra);
        }
        this.channelLogoExtra = (ChannelLogoBaseBinding) arrobject[9];
        if (this.channelLogoExtra != null) {
            setContainedBinding(this.channelLogoExtra);
        }
        this.childView = (View) arrobject[5];
        this.childView.setTag(null);
        this.leftView.setTag(null);
        ((ProgressBar) this.rightView).setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll(), so the full-rebind bit that invalidateAll() sets finds them assigned when executeBindings()
        // attaches them.
        this.longClickListener = new ItemLongClickListener(this, 3);
        this.clickListener = new ItemClickListener(this, 2);
        this.viewActionListener = new ViewActionListener(this);
        // invalidateAll() also invalidates the includes, so it has to follow their assignment
        // above.
        invalidateAll();
    }

    /**
     * Passes the owner on to each include so their bindings observe under the same lifecycle as
     * this one.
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
     * Id 6 stores the item and sets bit 0x2, id 12 goes through setHandler, and other ids return
     * false. The item itself is not observed; only its tileData is, from executeBindings.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (6 == variableId) {
            this.item = (TileDataWithScope) variable;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(6);
            requestRebind();
            variableSet = true;
        } else if (12 == variableId) {
            setHandler((TileViews) variable);
            variableSet = true;
        } else variableSet = false;
        return variableSet;
    }

    /**
     * Bit 0x4 is in none of the masks in executeBindings(), so a new handler redraws nothing. The click
     * callbacks read the field when they fire.
     */
    public final void setHandler(TileViews handler) {
        this.tileHandler = handler;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    /**
     * Returns true, consuming the long press, only when a handler is set; it passes the view and
     * the item, which may be null, to launchTileDetails.
     */
    @Override
    public final boolean onItemLongClick(View view) {
        TileViews handler = this.tileHandler;
        TileDataWithScope item = this.item;
        if (handler != null) {
            handler.launchTileDetails(view, item);
            return true;
        }
        return false;
    }

    /**
     * A tap without a handler does nothing, and the listener id is ignored.
     */
    @Override
    public final void onItemClick(int id, View view) {
        TileViews handler = this.tileHandler;
        TileDataWithScope item = this.item;
        if (handler != null) {
            handler.bindTile(view, item);
        }
    }

    /**
     * Runs as the tile's attach callback. The handler is only checked for null; the work is done
     * by the static addLongClickAction with the view and the item.
     */
    @Override
    public final void onViewAction(View view) {
        TileViews handler = this.tileHandler;
        TileDataWithScope item = this.item;
        if (handler != null) {
            TileViews.addLongClickAction(view, item);
        }
    }

    /**
     * Each value is read under the union of the masks of the views it feeds: title is read under
     * 0x281b because it goes to both the accessibility description (0x201b) and the title lines
     * (0x280b). Example: a field-25 change sets 0x80, which only 0x2083 contains, so just
     * playBookmarkPercent is read and bookmarkExtra.setPosition called.
     */
    @Override
    public final void executeBindings() {
        long l2;
        TileImage image;
        Channel channel;
        boolean showChannelLogo;
        boolean isLoading;
        Long l;
        CharSequence title;
        TileStatus hint;
        Long l3;
        int playBookmarkPercent;
        Object imageUrl;
        CharSequence subtitle;
        CharSequence contentDescription;
        synchronized (this) {
            l2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TileDataWithScope item = this.item;
        // 0x3ffb is every bit except the handler bit 0x4, so a handler change alone leaves all
        // values at their defaults and skips the reads.
        if ((l2 & 0x3ffbL) != 0L) {
            TileData tileData;
            if ((l2 & 0x2002L) != 0L && item != null) {
                showChannelLogo = item.showChannelLogo;
            } else {
                showChannelLogo = false;
            }
            // With a null item tileData is null, so every value read below falls back to null,
            // false or 0, and those defaults still reach the views whose bits are set.
            if (item != null) {
                tileData = item.tileData;
            } else {
                tileData = null;
            }
            // Registering on each pass moves observation to the current item's tileData, so its
            // field changes reach onFieldChange.
            updateRegistration(0, tileData);
            if ((l2 & 0x2603L) != 0L && tileData != null) {
                l = tileData.eventProgressMs;
                l3 = tileData.eventDurationMs;
            } else {
                l = null;
                l3 = null;
            }
            if ((l2 & 0x281bL) != 0L && tileData != null) {
                title = tileData.title;
            } else {
                title = null;
            }
            if ((l2 & 0x2083L) != 0L && tileData != null) {
                playBookmarkPercent = tileData.playBookmarkPercent;
            } else {
                playBookmarkPercent = 0;
            }
            if ((l2 & 0x280bL) != 0L && tileData != null) {
                subtitle = tileData.subtitle;
            } else {
                subtitle = null;
            }
            if ((l2 & 0x2063L) != 0L && tileData != null) {
                image = tileData.contentKind;
                imageUrl = tileData.imageUrl;
            } else {
                image = null;
                imageUrl = null;
            }
            if ((l2 & 0x201bL) != 0L && tileData != null) {
                channel = tileData.channel;
                contentDescription = tileData.accessibilitySubtitle;
            } else {
                channel = null;
                contentDescription = null;
            }
            if ((l2 & 0x3003L) != 0L && tileData != null) {
                isLoading = tileData.isLoading();
            } else {
                isLoading = false;
            }
            if ((l2 & 0x2103L) != 0L && tileData != null) {
                hint = tileData.hint;
            } else {
                hint = null;
            }
        } else {
            l3 = null;
            l = null;
            channel = null;
            subtitle = null;
            title = null;
            playBookmarkPercent = 0;
            isLoading = false;
            image = null;
            hint = null;
            imageUrl = null;
            showChannelLogo = false;
            contentDescription = null;
        }
        // Only a full rebind attaches the listeners; the view-action listener is passed as the
        // attach callback, with no detach callback.
        if ((l2 & 0x2000L) != 0L) {
            this.tile.setOnClickListener(this.clickListener);
            this.tile.setOnLongClickListener(this.longClickListener);
            androidx.databinding.adapters.ViewBindingAdapter.setOnAttachStateChangeListener(this.tile, null, this.viewActionListener);
        }
        // Channel, title and accessibility text feed this call, so field 40 (0x8) and field 1
        // (0x10) refresh it as well as item changes.
        if ((l2 & 0x201bL) != 0L) {
            mBindingComponent.tileViews().setAccessibilityDescription(this.tile, channel, title, contentDescription);
        }
        if ((l2 & 0x2083L) != 0L) {
            this.bookmarkExtra.setPosition(playBookmarkPercent);
        }
        if ((l2 & 0x2103L) != 0L) {
            this.hintExtra.setViewModel(hint);
        }
        // The series extra uses 0x2043, narrower than the image read mask 0x2063: a field-16
        // change (0x20) reloads the image but leaves the series model alone.
        if ((l2 & 0x2043L) != 0L) {
            this.seriesExtra.setModel(image);
        }
        // The logo's channel is reset only on a field-0 change, an item change or a full rebind,
        // not on the field bits that refresh the accessibility description.
        if ((l2 & 0x2003L) != 0L) {
            this.channelLogoExtra.setChannel(channel);
        }
        if ((l2 & 0x2002L) != 0L) {
            this.channelLogoExtra.setVisible(showChannelLogo);
        }
        // The child view's visibility follows isLoading(), refreshed on field 20 (0x1000).
        if ((l2 & 0x3003L) != 0L) {
            ViewExtensionsKt.setVisible(this.childView, isLoading);
        }
        if ((l2 & 0x2063L) != 0L) {
            mBindingComponent.tileViews().loadTileImage((ImageView) this.leftView, item, imageUrl, image);
        }
        if ((l2 & 0x2603L) != 0L) {
            // Duration is passed before progress; both are refreshed by field 9 (0x200) or field
            // 10 (0x400).
            mBindingComponent.tileViews().bindProgress((ProgressBar) this.rightView, l3, l);
        }
        if ((l2 & 0x280bL) != 0L) {
            // Field 37 (0x800) refreshes only this call, while field 40 (0x8) also redoes the
            // accessibility description.
            mBindingComponent.tileViews().setTitleLines(this.subtitleText, title, subtitle);
        }
        // Runs each include's pending bindings now, after the setters above marked them dirty, so
        // the included views update in the same pass.
        executeBindingsOn(this.bookmarkExtra);
        executeBindingsOn(this.hintExtra);
        executeBindingsOn(this.seriesExtra);
        executeBindingsOn(this.channelLogoExtra);
    }

    /**
     * True while this binding or any of its four includes still has unapplied changes.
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
            // 0x2000 appears in every mask in executeBindings(), so this forces a complete rebind of the tile
            // and its includes.
            this.dirtyFlags = 8192L;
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
        // Only slot 0, the tileData, is observed. Each recognized field id sets one bit, e.g.
        // field 14 sets 0x100 and so refreshes only the hint; unknown ids return false, so no
        // rebind is requested.
        if (localFieldId != 0) return false;
        TileData tileData = (TileData) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        if (fieldId == 40) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        if (fieldId == 1) {
            synchronized (this) {
                this.dirtyFlags |= 0x10;
            }
            return true;
        }
        if (fieldId == 16) {
            synchronized (this) {
                this.dirtyFlags |= 0x20;
            }
            return true;
        }
        if (fieldId == 5) {
            synchronized (this) {
                this.dirtyFlags |= 0x40;
            }
            return true;
        }
        if (fieldId == 25) {
            synchronized (this) {
                this.dirtyFlags |= 0x80;
            }
            return true;
        }
        if (fieldId == 14) {
            synchronized (this) {
                this.dirtyFlags |= 0x100;
            }
            return true;
        }
        if (fieldId == 9) {
            synchronized (this) {
                this.dirtyFlags |= 0x200;
            }
            return true;
        }
        if (fieldId == 10) {
            synchronized (this) {
                this.dirtyFlags |= 0x400;
            }
            return true;
        }
        if (fieldId == 37) {
            synchronized (this) {
                this.dirtyFlags |= 0x800;
            }
            return true;
        }
        if (fieldId == 20) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000;
            }
            return true;
        }
        return false;
    }
}
