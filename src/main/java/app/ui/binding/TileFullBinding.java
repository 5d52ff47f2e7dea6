/*
 * Binds a TileDataWithScope to a full tile. The tile has an image, a progress bar, two text views,
 * an accessibility description, two dividers that follow the loading state, and four included
 * bindings: two bookmark bars, an ItemImageBinding and a ChannelLogoBinding. Setters, changes on
 * the observed TileData and invalidateAll set bits in dirtyFlags and request a rebind.
 * executeBindings takes and clears those bits, re-reads only the TileData fields whose masks they
 * hit, updates only the matching views and then runs each include. Events on the TileView reach
 * the handler with the item, both read when the event fires. The lifecycle owner, invalidation and
 * pending checks are forwarded to all four includes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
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
import app.resources11.ResourceIds;
import app.tile.TileData;
import app.tile.TileDataWithScope;
import app.tile.TileImage;

public final class TileFullBinding extends ProgressTileBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback,
        ViewActionListener.ViewActionCallback{
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps the info_area view id to slot 12, so mapBindings finds that view by its id rather than
     * by a binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    public final TileView tileView;
    /**
     * Bits 0x1 and 0x8 through 0x800 come from TileData fields in w(). 0x2 marks an item change,
     * 0x4 a handler change, and 0x1000 is set only by invalidateAll().
     */
    public long dirtyFlags = -1;
    public final ItemClickListener clickListener;
    public final ItemLongClickListener longClickListener;
    public final ViewActionListener stateListener;

    public final BookmarkBinding bookmarkBinding;
    public final ItemImageBinding seriesBinding;
    public final ChannelLogoBinding channelLogoBinding;
    public final BookmarkBinding bookmarkAltBinding;

    public final View leftDivider;
    public final View rightDivider;


    public TileFullBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: 0 the TileView, 1 the ConstraintLayout, 2 and 3 the image and progress
        // bar, 4 to 7 the two text views and the two dividers, 8 to 11 the includes, and 12
        // info_area.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDES, sViewsWithIds));
    }

    private TileFullBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        
        super(bindingComponent, root,
                (View) bindings[12],
                (AppCompatImageView) bindings[2],
                (ProgressBar) bindings[3],
                (TextView) bindings[6],
                (TextView) bindings[4]);
        // executeBindings calls mBindingComponent.tileViews() several times, so a missing
        // component fails here instead of mid-bind.
        ensureBindingComponentIsNotNull(TileViews.class);
        this.tileView = (TileView) bindings[0];
        this.tileView.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.bookmarkBinding = (BookmarkBinding) bindings[8];
        if(this.bookmarkBinding != null) {
            setContainedBinding(this.bookmarkBinding);
        }
        this.seriesBinding = (ItemImageBinding) bindings[9];
        if(this.seriesBinding != null) {
            setContainedBinding(this.seriesBinding);
        }
        this.channelLogoBinding = (ChannelLogoBinding) bindings[10];
        if(this.channelLogoBinding != null) {
            setContainedBinding(this.channelLogoBinding);
        }
        // The bookmark layout is included twice; both copies receive the same position in
        // executeBindings.
        this.bookmarkAltBinding = (BookmarkBinding) bindings[11];
        if(this.bookmarkAltBinding != null) {
            setContainedBinding(this.bookmarkAltBinding);
        }

        this.leftDivider = (View) bindings[5];
        this.leftDivider.setTag(null);
        this.rightDivider = (View) bindings[7];
        this.rightDivider.setTag(null);

        this.imageView.setTag(null);
        this.progressBar.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ItemClickListener(this, 2);
        this.longClickListener = new ItemLongClickListener(this, 3);
        this.stateListener = new ViewActionListener(this);
        // invalidateAll() has to come last because it calls into all four includes.
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each include is its own binding, so the owner is forwarded to all four of them.
        this.bookmarkBinding.setLifecycleOwner(lifecycleOwner);
        this.seriesBinding.setLifecycleOwner(lifecycleOwner);
        this.channelLogoBinding.setLifecycleOwner(lifecycleOwner);
        this.bookmarkAltBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Ids 6 and 12 select the item and the handler; any other id returns false.
        if (6 == variableId) {
            setState((TileDataWithScope) value);
        }
        else if (12 == variableId) {
            setHandler((TileViews) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private void setState(TileDataWithScope item) {
        this.item = item;
        synchronized(this) {
            // The item bit 0x2 is in every data mask, so a new item re-reads and rebinds every
            // data view but does not reattach the listeners.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    public void setHandler(TileViews handler) {
        this.handler = handler;
        synchronized(this) {
            // 0x4 is in no mask, so a handler change alone updates no view; events read the
            // handler when they fire.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void onItemClick(int index, View view) {
        // Both fields are read at click time; without a handler the click does nothing.
        TileViews vm = this.handler;
        TileDataWithScope item = this.item;
        if (vm != null) {
            vm.bindTile(view, item);
        }
    }

    @Override
    public boolean onItemLongClick(View view) {
        TileViews vm = this.handler;
        TileDataWithScope item = this.item;
        boolean r = false;
        if (vm != null) {
            vm.launchTileDetails(view,item);
            // The long click is reported as handled only when a handler took it.
            r =  true;
        }
        return r;
    }

    @Override
    public void onViewAction(View view) {
        TileViews vm = this.handler;
        TileDataWithScope item = this.item;

        if (vm != null) {
            // The handler instance only gates the call; the action is added through a static
            // TileViews method.
            TileViews.addLongClickAction(view, item);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and reset in one lock, so bits set after this point go to the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean isLoading = false;
        Long eventProgressMs = null;
        Long eventDurationMs = null;
        Object imageUrl = null;
        boolean showChannelLogo = false;
        Channel channel = null;
        CharSequence title = null;
        CharSequence subtitle = null;
        CharSequence accessibilitySubtitle = null;
        int bookmarkPercent = 0;
        TileImage image = null;
        TileDataWithScope item = this.item;
        // 0x1ffb is every bit except the handler bit 0x4. Values that are not read keep their
        // null, false or zero defaults, but they are never applied, because each update below sits
        // under a mask covered by the mask its inputs were read under.
        if ((dirtyFlags & 0x1ffbL) != 0) {
            // showChannelLogo is a field of the item itself, not of TileData, so only an item
            // change or a full bind reads it.
            if ((dirtyFlags & 0x1002L) != 0) {
                if (item != null) {
                    showChannelLogo = item.showChannelLogo;
                }
            }
            TileData data = null;
            if (item != null) {
                data = item.tileData;
            }
            // Observes the current TileData as local field 0 so its field changes come back
            // through onFieldChange; a new or null data moves or drops that observation.
            updateRegistration(0, data);
            // 0x1303 adds field bits 0x100 and 0x200 (ids 9 and 10) to the item, full and id-0
            // bits.
            if ((dirtyFlags & 0x1303L) != 0) {
                if (data != null) {
                    eventProgressMs = data.eventProgressMs;
                    eventDurationMs = data.eventDurationMs;
                }
            }
            // The title feeds two outputs, the accessibility description (0x101b) and
            // setTitleLines (0x140b), so it is read under their union, 0x141b.
            if ((dirtyFlags & 0x141bL) != 0) {
                if (data != null) {
                    title = data.title;
                }
            }
            // 0x1083 adds only field bit 0x80 (id 25).
            if ((dirtyFlags & 0x1083L) != 0) {
                if (data != null) {
                    bookmarkPercent = data.playBookmarkPercent;
                }
            }
            // 0x140b adds field bits 0x8 and 0x400 (ids 40 and 37).
            if ((dirtyFlags & 0x140bL) != 0) {
                if (data != null) {
                    subtitle = data.subtitle;
                }
            }
            // 0x1063 adds field bits 0x20 and 0x40 (ids 16 and 5).
            if ((dirtyFlags & 0x1063L) != 0) {
                if (data != null) {
                    imageUrl = data.imageUrl;
                    image = data.contentKind;
                }
            }
            // 0x101b adds field bits 0x8 and 0x10 (ids 40 and 1).
            if ((dirtyFlags & 0x101bL) != 0) {
                if (data != null) {
                    channel = data.channel;
                    accessibilitySubtitle = data.accessibilitySubtitle;
                }
            }
            // 0x1803 adds only field bit 0x800 (id 20). For example, a change to id 20 sets 0x800,
            // which matches no other read or update mask, so only isLoading is read again and only
            // the dividers change.
            if ((dirtyFlags & 0x1803L) != 0) {
                if (data != null) {
                    isLoading = data.isLoading();
                }
            }
        }
        // 0x1000 is set only by invalidateAll(), so the listeners are attached on a full bind only.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.tileView.setOnClickListener(this.clickListener);
            this.tileView.setOnLongClickListener(this.longClickListener);
            // stateListener is passed as the attach callback with no detach callback, so
            // onViewAction runs when the tile is attached to a window.
            androidx.databinding.adapters.ViewBindingAdapter.setOnAttachStateChangeListener(this.tileView, null, this.stateListener);
        }
        if ((dirtyFlags & 0x101bL) != 0) {
            mBindingComponent.tileViews().setAccessibilityDescription(this.tileView, channel, title, accessibilitySubtitle);
        }
        if ((dirtyFlags & 0x1083L) != 0) {
            this.bookmarkBinding.setPosition(bookmarkPercent);
            // Both bookmark includes get the same value, which is 0 when there is no data.
            this.bookmarkAltBinding.setPosition(bookmarkPercent);
        }
        if ((dirtyFlags & 0x1043L) != 0) {
            // The mask 0x1043 reacts to id 5 but not id 16, although image is re-read for either.
            this.seriesBinding.setItem(image);
        }
        if ((dirtyFlags & 0x1003L) != 0) {
            // The logo include gets the channel only on item, full or id-0 changes; changes to ids
            // 40 or 1 update only the accessibility description.
            this.channelLogoBinding.setChannel(channel);
        }
        if ((dirtyFlags & 0x1002L) != 0) {
            this.channelLogoBinding.setVisible(showChannelLogo);
        }

        if ((dirtyFlags & 0x1803L) != 0) {
            // Both dividers follow isLoading, which stays false when there is no data.
            ViewExtensionsKt.setVisible(this.leftDivider, isLoading);
            ViewExtensionsKt.setVisible(this.rightDivider, isLoading);
        }

        if ((dirtyFlags & 0x1063L) != 0) {
            mBindingComponent.tileViews().loadTileImage(this.imageView, item, imageUrl, image);
        }

        if ((dirtyFlags & 0x1303L) != 0) {
            // The progress values are boxed Longs and are null when there is no data.
            mBindingComponent.tileViews().bindProgress(this.progressBar, eventDurationMs, eventProgressMs);
        }
        if ((dirtyFlags & 0x1403L) != 0) {
            // titleView receives the subtitle under 0x1403, which reacts to id 37 but not to id
            // 40.
            mBindingComponent.tileViews().setTextOrHide(this.titleView, subtitle);
        }
        if ((dirtyFlags & 0x140bL) != 0) {
            // subtitleView receives the title and subtitle together, under 0x140b.
            mBindingComponent.tileViews().setTitleLines(this.subtitleView, title, subtitle);
        }

        // Each include runs its pending bindings now, so the values set above reach their views in
        // this pass.
        executeBindingsOn(this.bookmarkBinding);
        executeBindingsOn(this.seriesBinding);
        executeBindingsOn(this.channelLogoBinding);
        executeBindingsOn(this.bookmarkAltBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if this binding or any of its four includes still has work.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.bookmarkBinding.hasPendingBindings()) {
            return true;
        }
        if (this.seriesBinding.hasPendingBindings()) {
            return true;
        }
        if (this.channelLogoBinding.hasPendingBindings()) {
            return true;
        }
        if (this.bookmarkAltBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed. 0x1000 is in every mask, so the next executeBindings() binds everything.
            this.dirtyFlags = 0x1000L;
        }
        // Each include is reset before the rebind is scheduled.
        this.bookmarkBinding.invalidateAll();
        this.seriesBinding.invalidateAll();
        this.channelLogoBinding.invalidateAll();
        this.bookmarkAltBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Only local field 0, the registered TileData, is observed; returning true lets the base
        // class schedule the rebind.
        if (localFieldId == 0) {
            TileData data = (TileData) object;
            // Id 0 sets 0x1, which is in every data mask, so it refreshes every TileData-driven
            // view.
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            } else if (fieldId == 40) {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            } else if (fieldId == 1) {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            } else if (fieldId == 16) {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            } else if (fieldId == 5) {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            } else if (fieldId == 25) {
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            } else if (fieldId == 9) {
                synchronized(this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            } else if (fieldId == 10) {
                synchronized(this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            } else if (fieldId == 37) {
                synchronized(this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
            } else if (fieldId == 20) {
                synchronized(this) {
                    dirtyFlags |= 0x800L;
                }
                return true;
            }

        }
        // Unknown ids and other local fields return false and leave dirtyFlags unchanged.
        return false;
    }

    static {
        // The slot count 13 matches the one passed to mapBindings.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        String[] includes0 = new String[] {"tile_extra_bookmark", "tile_extra_series_alt", "tile_extra_channel_logo_alt", "tile_extra_bookmark"};
        // The view in slot 1 holds the four includes, bound to slots 8 to 11 in the order of the
        // layout names.
        TileFullBinding.INCLUDES.setIncludes(1, new int[]{8, 9, 10, 11}, includes0,
                new int[]{LayoutIds.tile_extra_bookmark, LayoutIds.tile_extra_series_alt, LayoutIds.tile_extra_channel_logo_alt, LayoutIds.tile_extra_bookmark});
        sViewsWithIds = new SparseIntArray();
        TileFullBinding.sViewsWithIds.put(ResourceIds.info_area, 12);
    }
}
