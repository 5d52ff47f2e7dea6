/*
 * Binds a TileDataWithScope and a TileViews handler to a clickable TileView tile that holds a logo
 * image and an included tile_extra_channel_logo layout. Changes to the variables or to the
 * observed TileData set bits in mDirtyFlags. executeBindings uses these bits to refresh the
 * accessibility description, the included channel logo (its channel and visibility) and the image.
 * On a full invalidation it attaches click, long-click and attach-state listeners, whose callbacks
 * read handler and item at event time and forward them to TileViews. The included
 * ChannelLogoBaseBinding follows this binding's lifecycle owner, invalidation and pending state.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import app.content.TileViews;
import app.listeners.ItemClickListener;
import app.listeners.ItemLongClickListener;
import app.listeners.ViewActionListener;
import app.resources11.LayoutIds;
import app.tile.TileData;
import app.tile.TileDataWithScope;
import app.tile.TileImage;
import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.ui.tile.TileView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

public final class ChannelTileBinding extends BaseLogoBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback, ViewActionListener.ViewActionCallback {
    /**
     * The view at binding index 1 includes tile_extra_channel_logo, whose binding is placed at
     * index 3 of the mapped views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    
    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(4)).setIncludes(1, new int[] { 3 }, new String[] { "tile_extra_channel_logo" }, new int[] { LayoutIds.tile_extra_channel_logo });
    }
    
    public final ItemClickListener clickListener;
    /**
     * Bit map: 0x1 the TileData object, 0x2 handler, 0x4 item, 0x8 field 40, 0x10 field 1, 0x20
     * field 16, 0x40 field 5, 0x80 invalidate-all.
     */
    public long mDirtyFlags = -1L;
    public final ItemLongClickListener longClickListener;
    public final TileView tileView;
    public final ChannelLogoBaseBinding extraChannelLogo;
    public final ViewActionListener touchListener;
    
    public ChannelTileBinding(final DataBindingComponent bindingComponent, final View view) {
        // Mapped slots: 0 the TileView root, 1 the ConstraintLayout, 2 the logo image, 3 the
        // included ChannelLogoBaseBinding.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, ChannelTileBinding.sIncludes, null));
    }

    private ChannelTileBinding(final DataBindingComponent bindingComponent, final View view, Object[] views) {
        super(bindingComponent, view, (AppCompatImageView)views[2]);
        this.ensureBindingComponentIsNotNull(TileViews.class);
        (this.tileView = (TileView)views[0]).setTag((Object)null);
        ((ConstraintLayout)views[1]).setTag((Object)null);
        this.extraChannelLogo = (ChannelLogoBaseBinding)views[3];
        if (this.extraChannelLogo != null) {
            setContainedBinding(this.extraChannelLogo);
        }
        ((AppCompatImageView)this.logoView).setTag((Object)null);
        this.setRootTag(view);
        // The listeners are created once and attached only under the invalidate-all bit. They stay
        // valid across rebinds because they look up handler and item when fired.
        this.clickListener = new ItemClickListener(this, 2);
        this.longClickListener = new ItemLongClickListener(this, 3);
        this.touchListener = new ViewActionListener(this);
        this.invalidateAll();
    }
    
    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.extraChannelLogo.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // A handler change sets 0x2, which no block in executeBindings tests; the callbacks read
        // the handler at event time instead.
        if (12 == variableId) {
            this.handler = (TileViews)variable;
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            this.notifyPropertyChanged(12);
            this.requestRebind();
            return true;
        }
        if (6 == variableId) {
            this.setItem((TileDataWithScope)variable);
            return true;
        }
        return false;
    }
    
    /**
     * Also reached through setVariable id 6. Bit 0x4 lies in every data mask, so a new item
     * rebinds the description, the channel logo and the image.
     */
    public final void setItem(final TileDataWithScope item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(6);
        this.requestRebind();
    }
    
    /**
     * Consumes the long click only when a handler exists; otherwise it returns false and does
     * nothing.
     */
    @Override
    public final boolean onItemLongClick(final View view) {
        final TileViews handler = (TileViews)this.handler;
        final TileDataWithScope item = (TileDataWithScope)this.item;
        if (handler != null) {
            handler.launchTileDetails(view, item);
            return true;
        }
        return false;
    }
    
    @Override
    public final void onItemClick(final int id, final View view) {
        final TileViews handler = (TileViews)this.handler;
        final TileDataWithScope item = (TileDataWithScope)this.item;
        if (handler != null) {
            handler.bindTile(view, item);
        }
    }
    
    @Override
    public final void onViewAction(final View view) {
        // Only the handler's presence is checked; addLongClickAction is static and receives the
        // view and the item.
        final TileViews handler = (TileViews)this.handler;
        final TileDataWithScope item = (TileDataWithScope)this.item;
        if (handler != null) {
            TileViews.addLongClickAction(view, item);
        }
    }
    
    @Override
    public final void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final TileDataWithScope item = (TileDataWithScope)this.item;
        boolean showChannelLogo = false;
        Channel channel = null;
        CharSequence title = null;
        CharSequence accessibilitySubtitle = null;
        Object imageUrl = null;
        TileImage contentKind = null;
        // Each bit of mDirtyFlags marks a changed variable or field; only the bindings that depend on it run again.
        if ((0xFDL & mDirtyFlags) != 0x0L) {
            TileData tileData;
            if (item != null) {
                tileData = item.tileData;
            }
            else {
                tileData = null;
            }
            this.updateRegistration(0, tileData);
            // 0x9D covers invalidate-all, fields 1 and 40, the item and the TileData object. With
            // a null item or TileData, the locals stay null or false and are bound as such.
            if ((mDirtyFlags & 0x9DL) != 0x0L && tileData != null) {
                channel = tileData.channel;
                title = tileData.title;
                accessibilitySubtitle = tileData.accessibilitySubtitle;
            }
            // 0xE5 (fields 16 and 5, plus the item and object bits) drives the image. For example,
            // if field 16 changes, the flags are 0x20: only the image block runs, and the
            // description and channel logo are left alone.
            if ((mDirtyFlags & 0xE5L) != 0x0L && tileData != null) {
                imageUrl = tileData.imageUrl;
                contentKind = tileData.contentKind;
            }
            // showChannelLogo comes from the item, not the observed TileData, so only a new item
            // or a full invalidation reads it again.
            if ((mDirtyFlags & 0x84L) != 0x0L && item != null) {
                showChannelLogo = item.showChannelLogo;
            }
        }
        // A full invalidation attaches the listeners. touchListener is passed as the attach
        // callback, with no detach callback.
        if ((mDirtyFlags & 0x80L) != 0x0L) {
            this.tileView.setOnClickListener(this.clickListener);
            this.tileView.setOnLongClickListener(this.longClickListener);
            ViewBindingAdapter.setOnAttachStateChangeListener(this.tileView, null, this.touchListener);
        }
        if ((mDirtyFlags & 0x9DL) != 0x0L) {
            final TileViews tileViews = this.mBindingComponent.tileViews();
            final TileView tileView = this.tileView;
            // getClass() only throws if tileViews() returned null; the description call is static.
            tileViews.getClass();
            TileViews.setAccessibilityDescription(tileView, channel, title, accessibilitySubtitle);
        }
        // 0x85 is a subset of 0x9D, so whenever this runs the channel has just been read. Field 40
        // alone (0x8) rebuilds the description but does not update the included channel.
        if ((mDirtyFlags & 0x85L) != 0x0L) {
            this.extraChannelLogo.setChannel(channel);
        }
        if ((mDirtyFlags & 0x84L) != 0x0L) {
            this.extraChannelLogo.setVisible(showChannelLogo);
        }
        if ((mDirtyFlags & 0xE5L) != 0x0L) {
            final TileViews c = this.mBindingComponent.tileViews();
            final AppCompatImageView appCompatImageView = (AppCompatImageView)this.logoView;
            c.getClass();
            TileViews.loadTileImage(appCompatImageView, item, imageUrl, contentKind);
        }
        // The included binding applies its own pending work after receiving its channel and
        // visibility.
        executeBindingsOn(this.extraChannelLogo);
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.extraChannelLogo.hasPendingBindings();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x80 is in every mask, so this single bit re-runs every block, including attaching
            // the listeners.
            this.mDirtyFlags = 128L;
        }
        this.extraChannelLogo.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        final boolean b = true;
        if (localFieldId != 0) {
            return false;
        }
        final TileData tileData = (TileData)object;
        // Field id 0 (the whole object) sets 0x1. Ids 40, 1, 16 and 5 set one bit each, and other
        // ids or slots return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return b;
            }
        }
        if (40 == fieldId) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return b;
            }
        }
        if (1 == fieldId) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return b;
            }
        }
        if (16 == fieldId) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return b;
            }
        }
        if (5 == fieldId) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
                return b;
            }
        }
        return false;
    }
}
