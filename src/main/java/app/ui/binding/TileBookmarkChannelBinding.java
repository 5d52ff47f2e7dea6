/*
 * Binds a TileDataWithScope to a tile with an image and two included layouts, bookmark and channel
 * logo, and acts as its click, long-click and attach-state callback target. setItem, setVariable
 * and onFieldChange set bits in mDirtyFlags under the lock. executeBindings snapshots and clears
 * those bits, re-observes the item's TileData, updates only the views whose masks they hit, and
 * attaches the listeners on full rebinds. The callbacks forward the current item to the handler
 * variable, while view work goes through the binding component's TileViews.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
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
import app.tile.TileData;
import app.tile.TileDataWithScope;
import app.tile.TileImage;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class TileBookmarkChannelBinding extends TileSimpleBaseBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback, ViewActionListener.ViewActionCallback {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Bits: 2 is the handler and 4 the item; 1, 8, 16, 32, 64 and 128 come from the observed
     * TileData; 256 is the full rebind.
     */
    public long mDirtyFlags;
    public final BookmarkBinding bookmarkExtra;
    public final ChannelLogoBaseBinding channelLogoExtra;
    public final TileView tileView;
    public final ItemClickListener clickCallback;
    public final ViewActionListener viewActionCallback;
    public final ItemLongClickListener longClickCallback;

    static {
        // Five slots: 0 is the tile, 1 is the constraint layout hosting the includes in slots 3
        // and 4, and 2 is the image view passed to the base class.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(1, new int[]{3, 4}, new String[]{"tile_extra_bookmark", "tile_extra_channel_logo"}, new int[]{LayoutIds.tile_extra_bookmark, LayoutIds.tile_extra_channel_logo});
    }

    public TileBookmarkChannelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, null));
    }

    // Receives the views mapped once from the layout
    private TileBookmarkChannelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[2]);
        // invalidateAll() at the end of the constructor replaces this value with exactly 256.
        mDirtyFlags = -1L;
        // Fails at construction if no binding component is given, because executeBindings() calls
        // mBindingComponent.tileViews().
        ensureBindingComponentIsNotNull(TileViews.class);
        this.tileView = (TileView) bindings[0];
        this.tileView.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.bookmarkExtra = (BookmarkBinding)bindings[3];
        if (this.bookmarkExtra != null) setContainedBinding(this.bookmarkExtra);
        this.channelLogoExtra = (ChannelLogoBaseBinding)bindings[4];
        if (this.channelLogoExtra != null) setContainedBinding(this.channelLogoExtra);
        this.imageView.setTag(null);
        setRootTag(root);
        // The listeners are created once here. m() attaches them only when bit 256 is set, which
        // invalidateAll() ensures on the first pass.
        this.clickCallback = new ItemClickListener(this, 2);
        this.longClickCallback = new ItemLongClickListener(this, 3);
        this.viewActionCallback = new ViewActionListener(this);
        invalidateAll();
    }


    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Both includes share the owner, so their observations follow the tile's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.bookmarkExtra.setLifecycleOwner(lifecycleOwner);
        this.channelLogoExtra.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // Variable 12 sets only bit 2, which no mask in executeBindings() tests, so a handler change alone
        // updates no view here. The callbacks read the field when they fire.
        if (12 == variableId) {
            this.handler = (TileViews) value;
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            notifyPropertyChanged(12);
            requestRebind();
        } else if (6 == variableId) {
            setItem((TileDataWithScope) value);
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Bit 4 is in every mask except the listener-only 256, so a new item, even null, refreshes the
     * accessibility text, bookmark, channel, logo visibility and image.
     */
    public final void setItem(@Nullable TileDataWithScope Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Returns true, consuming the long press, only when a handler is set; otherwise the press is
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
     * Handler and item are read at click time; with no handler the click does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        TileViews tileViews = this.handler;
        TileDataWithScope tileDataWithScope = this.item;

        if (tileViews != null) {
            tileViews.bindTileFocused(view, tileDataWithScope);

        }

    }

    /**
     * The handler only gates the call; the static method receives just the view and the item.
     */
    @Override
    public final void onViewAction(View view) {

        TileViews tileViews = this.handler;
        TileDataWithScope tileDataWithScope = this.item;

        if (tileViews != null) {
            TileViews.addLongClickAction(view, tileDataWithScope);

        }

    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        Object tileViews;
        // Snapshot and clear under the lock, so bits set during this pass wait for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        CharSequence subtitleAccessibility=null,title=null;
        Channel tileDataChannel = null;
        boolean channelLogoVisible = false;
        Object tileDataImageUrl = null;
        TileImage tileDataContentKind = null;

        TileDataWithScope tileDataWithScope = this.item;
        int tileDataPlayBookmarkPercent = 0;
        TileData tileData = null;
        if ((dirtyFlags & 509L) != 0L) {
            if ((dirtyFlags & 260L) != 0L) {
                if (tileDataWithScope != null) {
                    channelLogoVisible = tileDataWithScope.showChannelLogo;
                }
            }
            if (tileDataWithScope != null) {
                tileData = tileDataWithScope.tileData;            }
            // Observes the current TileData as local field 0, so its property changes reach
            // onFieldChange; a new item switches which object is watched.
            this.updateRegistration(0, tileData);
            // Channel, title and subtitle are read together because setAccessibilityDescription
            // needs all three, even though the logo include reacts only to 261.
            if ((dirtyFlags & 285L) != 0L) {
                if (tileData != null) {
                    tileDataChannel = tileData.channel;
                    title = tileData.title;
                    subtitleAccessibility = tileData.accessibilitySubtitle;
                }
            }
            if ((dirtyFlags & 357L) != 0L) {
                if (tileData != null) {
                    tileDataImageUrl = tileData.imageUrl;
                    tileDataContentKind = tileData.contentKind;
                }
            }
            if ((dirtyFlags & 389L) != 0L) {
                if (tileData != null) {
                    tileDataPlayBookmarkPercent = tileData.playBookmarkPercent;
                }
            }        }
        if ((dirtyFlags & 256L) != 0L) {
            this.tileView.setOnClickListener(this.clickCallback);
            this.tileView.setOnLongClickListener(this.longClickCallback);
            androidx.databinding.adapters.ViewBindingAdapter.setOnAttachStateChangeListener(this.tileView, null, this.viewActionCallback);
        }
        if ((dirtyFlags & 285L) != 0L) {
            tileViews = mBindingComponent.tileViews();
            ((TileViews)tileViews).setAccessibilityDescription(this.tileView, tileDataChannel, title, subtitleAccessibility);
        }
        // Field 25 (bit 128) reaches only the bookmark; with no item or TileData the position
        // falls back to 0.
        if ((dirtyFlags & 389L) != 0L) {
            this.bookmarkExtra.setPosition(tileDataPlayBookmarkPercent);
        }
        if ((dirtyFlags & 261L) != 0L) {
            this.channelLogoExtra.setChannel(tileDataChannel);
        }
        // Visibility comes from the scoped item, so only bits 4 and 256 reach it; a null item
        // leaves it false.
        if ((dirtyFlags & 260L) != 0L) {
            this.channelLogoExtra.setVisible(channelLogoVisible);
        }
        // Example: field 5 changes, so dirty is 64; 64 & 357 = 64 reloads the image, while 64 &
        // 285, 64 & 389, 64 & 261 and 64 & 260 are all 0.
        if ((dirtyFlags & 357L) != 0L) {
            tileViews = mBindingComponent.tileViews();
            ((TileViews)tileViews).loadTileImage(this.imageView, tileDataWithScope, tileDataImageUrl, tileDataContentKind);
        }
        // Includes run after their setters, so their passes use the values just set.
        executeBindingsOn(this.bookmarkExtra);
        executeBindingsOn(this.channelLogoExtra);
    }

    /**
     * Own bits are checked under the lock first, then each include; the first pending one returns
     * true.
     */
    @Override
    public final boolean hasPendingBindings() {
        boolean t = false;
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                t = true;
                return t;

            }

        }

        if (this.bookmarkExtra.hasPendingBindings()) {
            t = true;
            return t;
        }

        if (this.channelLogoExtra.hasPendingBindings()) {
            t = true;
        }

        return t;
    }

    /**
     * Sets exactly 256 and drops any pending bits. 256 alone satisfies every mask in executeBindings(), so
     * nothing is skipped.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 256L;
        }
        // Invalidating the includes sets their own bits, so they redraw fully on their next pass.
        bookmarkExtra.invalidateAll();
        channelLogoExtra.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Only local field 0, the TileData registered in executeBindings(), is observed. Field 0
        // sets 1, 40 sets 8, 1 sets 16, 16 sets 32, 5 sets 64 and 25 sets 128. Returning true
        // requests a rebind; unknown ids return false without marking anything.
        if (localFieldId == 0) {
            TileData tileData = (TileData) object;
            if (fieldId == 0) {
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            }
            if (fieldId == 40) {
                synchronized(this) {
                    this.mDirtyFlags |= 8L;
                    return true;
                }
            }
            if (fieldId == 1) {
                synchronized(this) {
                    this.mDirtyFlags |= 16L;
                    return true;
                }
            }
            if (fieldId == 16) {
                synchronized(this) {
                    this.mDirtyFlags |= 32L;
                    return true;
                }
            }
            if (fieldId == 5) {
                synchronized(this) {
                    this.mDirtyFlags |= 64L;
                    return true;
                }
            }
            if (fieldId == 25) {
                synchronized(this) {
                    this.mDirtyFlags |= 128L;
                    return true;
                }
            }
        }
        return false;
    }
}
