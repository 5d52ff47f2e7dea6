/*
 * Binds an image tile with two included children, a bookmark bar and a channel logo, to a
 * TileDataWithScope item. The item setter and observed TileData changes only OR bits into
 * dirtyFlags and request a rebind. executeBindings takes and clears those bits and reads the
 * channel, image, content kind, bookmark percent and showChannelLogo as their masks allow. It
 * loads the image through the binding component's TileViews, hands the other values to the two
 * children, and then runs their passes.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources11.LayoutIds;

public final class TileExtrasBinding extends app.ui.binding.ImageTileBinding {

    public static final ViewDataBinding.IncludedLayouts includes;

    static {
        includes = new ViewDataBinding.IncludedLayouts(4);
        // The view at index 0 includes the bookmark and channel-logo layouts, filling slots 2 and
        // 3 of the four-slot array.
        includes.setIncludes(0, new int[]{2, 3}, new java.lang.String[]{"tile_extra_bookmark", "tile_extra_channel_logo"}, new int[]{app.resources11.LayoutIds.tile_extra_bookmark, LayoutIds.tile_extra_channel_logo});
    }

    // views
    public final app.ui.binding.BookmarkBinding bookmarkBinding;
    public final app.ui.binding.ChannelLogoBaseBinding channelLogoBinding;

    /**
     * Bits: 0x1 is field id 0, 0x4 a new item and 0x8, 0x10 and 0x20 single TileData fields. 0x40
     * is a full refresh, which replaces the starting -1 in the constructor.
     */
    public long dirtyFlags = -1L;

    public TileExtrasBinding(DataBindingComponent bindingComponent, android.view.View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, null));
    }

    private TileExtrasBinding(DataBindingComponent bindingComponent, android.view.View[] root, java.lang.Object[] bindings) {
        // bindings[1] becomes the base class's imageView.
        super(bindingComponent, root[0], (androidx.appcompat.widget.AppCompatImageView) bindings[1]);
        // Fails at construction without a binding component, because executeBindings calls its
        // tileViews().
        ensureBindingComponentIsNotNull(app.content.TileViews.class);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.bookmarkBinding = (app.ui.binding.BookmarkBinding) bindings[2];
        setContainedBinding(this.bookmarkBinding);
        this.channelLogoBinding = (app.ui.binding.ChannelLogoBaseBinding) bindings[3];
        // Both included bindings become children, so their rebind requests are routed through this
        // binding.
        setContainedBinding(this.channelLogoBinding);
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Either child's pending work counts, because executeBindings ends by running both.
        if (bookmarkBinding.hasPendingBindings()) {
            return true;
        }
        if (channelLogoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, java.lang.Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            // the handler is only read through the binding component
            this.handler = (app.content.TileViews) variable;
        } else if (6 == variableId) {
            // Only sets 0x4 and asks for a rebind; the item's TileData is registered during the
            // next pass.
            this.item = (app.tile.TileDataWithScope) variable;
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bookmarkBinding.setLifecycleOwner(lifecycleOwner);
        // Both children share this binding's lifecycle owner.
        channelLogoBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, java.lang.Object object) {
        switch (localFieldId) {
            case 0: {
                return onChangeItemTileData((app.tile.TileData) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Field id 16 sets 0x8 and field id 5 sets 0x10, both in the image mask 0x5d. Field id 25 sets
     * 0x20, in the bookmark mask 0x65. Example: field id 25 gives 0x20 & 0x65 = 0x20 but 0x20 &
     * 0x5d = 0, so only the bookmark updates. Any other id returns false.
     */
    private boolean onChangeItemTileData(app.tile.TileData itemTileData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taken and cleared under the lock, so a change arriving mid-pass is not lost.
            this.dirtyFlags = 0;
        }
        java.lang.Object imageUrl = null;
        app.tile.TileDataWithScope item = this.item;
        com.alrelio.raltetro.base.data.model.Channel itemTileDataChannel = null;
        int itemTileDataPlayBookmarkPercent = 0;
        app.tile.TileData itemTileData = null;
        app.tile.TileImage contentKind = null;
        boolean showChannelLogo = false;

        // 0x7d covers every bit this class sets.
        if ((dirtyFlags & 0x7dL) != 0) {


            // showChannelLogo comes from the item, so only a full refresh or a new item (0x44)
            // re-reads it.
            if ((dirtyFlags & 0x44L) != 0) {
                    if(item != null) {
                        // read item.showChannelLogo
                        showChannelLogo = item.showChannelLogo;
                    }
            }
            if (item != null) {
                // read item.tileData
                itemTileData = item.tileData;
            }
            // Observes the current TileData as local field 0, or nothing when it is null.
            updateRegistration(0, itemTileData);


            // 0x45 holds no single-field bit, so the channel is re-read only on field id 0, a new
            // item or a full refresh.
            if ((dirtyFlags & 0x45L) != 0) {

                    if(itemTileData != null) {
                        // read itemTileData.channel
                        itemTileDataChannel = itemTileData.channel;
                    }
            }
            // 0x5d adds field ids 16 and 5 to the general bits, so either of them reloads the
            // image.
            if ((dirtyFlags & 0x5dL) != 0) {

                    if(itemTileData != null) {
                        // read itemTileData.imageUrl
                        imageUrl = itemTileData.imageUrl;
                        // read itemTileData.contentKind
                        contentKind = itemTileData.contentKind;
                    }
            }
            // 0x65 adds field id 25, so that field alone refreshes the bookmark position.
            if ((dirtyFlags & 0x65L) != 0) {

                    if(itemTileData != null) {
                        // read itemTileData.playBookmarkPercent
                        itemTileDataPlayBookmarkPercent = itemTileData.playBookmarkPercent;
                    }
            }
        }
        // Child setters run before the children's bindings run at the end, so the new
        // position, channel and visibility apply in this same pass.
        if ((dirtyFlags & 0x65L) != 0) {
            bookmarkBinding.setPosition(itemTileDataPlayBookmarkPercent);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            channelLogoBinding.setChannel(itemTileDataChannel);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            channelLogoBinding.setVisible(showChannelLogo);
        }
        if ((dirtyFlags & 0x5dL) != 0) {

            // Null URL and kind are passed when the item or its TileData is missing.
            mBindingComponent.tileViews().loadTileImage(this.imageView, item, imageUrl, contentKind);
        }
        // execute bindings
        executeBindingsOn(bookmarkBinding);
        executeBindingsOn(channelLogoBinding);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns the full-refresh bit, which every mask contains.
            dirtyFlags = 0x40L;
        }
        // Both children are invalidated so a full refresh covers their views too.
        bookmarkBinding.invalidateAll();
        channelLogoBinding.invalidateAll();
        requestRebind();
    }

}
