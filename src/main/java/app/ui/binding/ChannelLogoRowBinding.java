/*
 * Binds a TileDataWithScope to a row made of a logo image and an included tile_extra_channel_logo
 * layout. A new item, or a change on its observed TileData, sets bits in mDirtyFlags and requests
 * a rebind. executeBindings then passes the channel and the item's showChannelLogo flag to the
 * included ChannelLogoBaseBinding and loads the image through TileViews. The included binding
 * shares this one's lifecycle owner, invalidation and pending state.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import app.content.TileViews;
import app.resources11.LayoutIds;
import app.tile.TileData;
import app.tile.TileDataWithScope;
import app.tile.TileImage;
import com.alrelio.raltetro.base.data.model.Channel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ChannelLogoRowBinding extends BaseLogoBinding
{
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    
    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(3)).setIncludes(0, new int[] { 2 }, new String[] { "tile_extra_channel_logo" }, new int[] { LayoutIds.tile_extra_channel_logo });
    }
    
    /**
     * Bit map: 0x1 the TileData object, 0x4 item, 0x8 field 16, 0x10 field 5, 0x20 invalidate-all.
     * Bit 0x2 is never set here.
     */
    public long mDirtyFlags = -1L;
    public final ChannelLogoBaseBinding extraChannelLogo;
    
    public ChannelLogoRowBinding(final DataBindingComponent bindingComponent, final View[] array) {
        // Mapped slots: 0 the ConstraintLayout, 1 the logo image, 2 the included
        // ChannelLogoBaseBinding.
        this(bindingComponent, array, ViewDataBinding.mapBindings(bindingComponent, array, 3, ChannelLogoRowBinding.sIncludes, null));
    }

    private ChannelLogoRowBinding(final DataBindingComponent bindingComponent, final View[] array, Object[] views) {
        super(bindingComponent, array[0], (AppCompatImageView)views[1]);
        this.ensureBindingComponentIsNotNull(TileViews.class);
        ((ConstraintLayout)views[0]).setTag((Object)null);
        this.extraChannelLogo = (ChannelLogoBaseBinding)views[2];
        if (this.extraChannelLogo != null) {
            setContainedBinding(this.extraChannelLogo);
        }
        ((AppCompatImageView)this.logoView).setTag((Object)null);
        this.setRootTag(array);
        this.invalidateAll();
    }
    
    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.extraChannelLogo.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Variable id 12 stores the handler with no dirty bit, because the image is loaded through
        // the component's TileViews.
        if (12 == variableId) {
            this.handler = (TileViews)variable;
            return true;
        }
        if (6 == variableId) {
            // Bit 0x4 is in every mask, so a new item refreshes the channel, the visibility and
            // the image.
            this.item = (TileDataWithScope)variable;
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            this.notifyPropertyChanged(6);
            this.requestRebind();
            return true;
        }
        return false;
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
        // Each bit of mDirtyFlags marks a changed variable or field; only the bindings that depend on it run again.
        final long changedFlags = 0x3DL & mDirtyFlags;
        TileImage contentKind = null;
        Object imageUrl = null;
        if (changedFlags != 0x0L) {
            // showChannelLogo is read from the item itself, not from the observed TileData, so
            // only a new item or a full invalidation (0x24) reads it again.
            if ((mDirtyFlags & 0x24L) != 0x0L && item != null) {
                showChannelLogo = item.showChannelLogo;
            }
            TileData tileData;
            if (item != null) {
                tileData = item.tileData;
            }
            else {
                tileData = null;
            }
            this.updateRegistration(0, tileData);
            // Field changes 16 and 5 (0x8, 0x10) do not read the channel again; only the TileData
            // object, the item or invalidate-all do.
            if ((mDirtyFlags & 0x25L) != 0x0L && tileData != null) {
                channel = tileData.channel;
            }
            // The image inputs are read whenever any tracked bit is set. For example, if field 5
            // changes, the flags are 0x10: the channel and visibility updates are skipped, but the
            // image is reloaded.
            if (tileData != null) {
                imageUrl = tileData.imageUrl;
                contentKind = tileData.contentKind;
            }
        }
        if ((mDirtyFlags & 0x25L) != 0x0L) {
            this.extraChannelLogo.setChannel(channel);
        }
        if ((mDirtyFlags & 0x24L) != 0x0L) {
            this.extraChannelLogo.setVisible(showChannelLogo);
        }
        if (changedFlags != 0x0L) {
            final TileViews c = this.mBindingComponent.tileViews();
            final AppCompatImageView appCompatImageView = (AppCompatImageView)this.logoView;
            // getClass() only throws if tileViews() returned null; loadTileImage is static.
            c.getClass();
            TileViews.loadTileImage(appCompatImageView, item, imageUrl, contentKind);
        }
        executeBindingsOn(this.extraChannelLogo);
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // The included binding is asked only when this binding's own flags are clear.
        return this.extraChannelLogo.hasPendingBindings();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only the invalidate-all bit is needed, since it is in every mask.
            this.mDirtyFlags = 32L;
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
        // Field id 0 (the whole object) sets 0x1. Ids 16 and 5 set 0x8 and 0x10, and any other
        // field or slot returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return b;
            }
        }
        if (16 == fieldId) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return b;
            }
        }
        if (5 == fieldId) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return b;
            }
        }
        return false;
    }
}
