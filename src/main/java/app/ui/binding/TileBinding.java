/*
 * Binds a clickable TileView to a TileDataWithScope item: an image, an accessibility description,
 * and two included bindings for the bookmark bar and the channel logo. The binding is itself the
 * target of the click, long-click and attach callbacks, and each callback passes the current item
 * to the TileViews handler variable. Setters and onChangeItemTileData only OR bits into
 * dirtyFlags. executeBindings takes and clears those bits and reads the values whose masks match.
 * It pushes them to the tile, the image and the two child bindings, and then runs both children's
 * passes.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class TileBinding extends app.ui.binding.BaseLogoBinding implements app.listeners.ItemClickListener.ItemClickCallback, app.listeners.ItemLongClickListener.ItemLongClickCallback, app.listeners.ViewActionListener.ViewActionCallback {

    public static final ViewDataBinding.IncludedLayouts includes;

    static {
        includes = new ViewDataBinding.IncludedLayouts(5);
        // The view at index 1 includes the bookmark and the channel-logo layouts, and their
        // bindings land in slots 3 and 4.
        includes.setIncludes(1, new int[]{3, 4}, new java.lang.String[]{"tile_extra_bookmark", "tile_extra_channel_logo"}, new int[]{app.resources11.LayoutIds.tile_extra_bookmark, app.resources11.LayoutIds.tile_extra_channel_logo});
    }

    // views
    public final com.alrelio.raltetro.ui.tile.TileView tile;
    public final app.ui.binding.BookmarkBinding bookmarkBinding;
    public final app.ui.binding.ChannelLogoBaseBinding channelLogoBinding;
    // listeners
    public final app.listeners.ItemClickListener mCallback150;
    public final app.listeners.ItemLongClickListener mCallback151;
    public final app.listeners.ViewActionListener mCallback152;

    /**
     * Bits: 0x1 is field id 0, 0x2 is a new handler and 0x4 a new item. 0x8, 0x10, 0x20, 0x40 and
     * 0x80 are single TileData fields, and 0x100 is a full refresh.
     */
    public long dirtyFlags = -1L;

    public TileBinding(DataBindingComponent bindingComponent, android.view.View root) {
        // This constructor takes a single root view, while the other tile bindings here take an
        // array of roots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, null));
    }

    private TileBinding(DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // bindings[2] becomes the base class's logoView, which is the view executeBindings loads
        // the tile image into.
        super(bindingComponent, root
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                );
        // Fails at construction without a binding component, because both the image and the
        // accessibility text go through its tileViews().
        ensureBindingComponentIsNotNull(app.content.TileViews.class);
        this.tile = (com.alrelio.raltetro.ui.tile.TileView) bindings[0];
        this.tile.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[1]).setTag(null);
        this.bookmarkBinding = (app.ui.binding.BookmarkBinding) bindings[3];
        setContainedBinding(this.bookmarkBinding);
        this.channelLogoBinding = (app.ui.binding.ChannelLogoBaseBinding) bindings[4];
        setContainedBinding(this.channelLogoBinding);
        ((androidx.appcompat.widget.AppCompatImageView) this.logoView).setTag(null);
        setRootTag(root);
        // listeners
        mCallback150 = new app.listeners.ItemClickListener(this, 2);
        mCallback151 = new app.listeners.ItemLongClickListener(this, 3);
        mCallback152 = new app.listeners.ViewActionListener(this);
        // Sets 0x100, so the first pass both attaches the listeners and fills every view.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Both children count, because executeBindings ends by running both.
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
            // The callbacks read this field when an event fires; executeBindings does not read it.
            this.handler = (app.content.TileViews) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(12);
            super.requestRebind();
        } else if (6 == variableId) {
            setItem((app.tile.TileDataWithScope) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Same effect as variable id 6 passed through setVariable: it stores the item, sets 0x4 and
     * requests a rebind.
     */
    public final void setItem(app.tile.TileDataWithScope item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bookmarkBinding.setLifecycleOwner(lifecycleOwner);
        // Both children observe with the same lifecycle as this binding.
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
     * Field-id mapping: 40 sets 0x8 and 1 sets 0x10, both in the accessibility mask 0x11d. 16 sets
     * 0x20 and 5 sets 0x40, both in the image mask 0x165. 25 sets 0x80, in the bookmark mask
     * 0x185. Example: field id 5 sets 0x40. 0x165 & 0x40 is nonzero, while 0x11d & 0x40 and 0x185
     * & 0x40 are both zero, so only the image reloads.
     */
    private boolean onChangeItemTileData(app.tile.TileData itemTileData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot is taken and cleared under the lock, so changes arriving mid-pass keep
            // their bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Object imageUrl = null;
        app.tile.TileDataWithScope item = (app.tile.TileDataWithScope) this.item;
        com.alrelio.raltetro.base.data.model.Channel itemTileDataChannel = null;
        app.tile.TileData itemTileData = null;
        java.lang.CharSequence itemTileDataAccessibilitySubtitle = null;
        int itemTileDataPlayBookmarkPercent = 0;
        java.lang.CharSequence itemTileDataTitle = null;
        app.tile.TileImage contentKind = null;
        boolean showChannelLogo = false;

        // 0x1fd is every bit except 0x2, so a pass triggered only by a new handler changes no
        // view.
        if ((dirtyFlags & 0x1fdL) != 0) {


            // Read only on a full refresh or a new item (0x104); no TileData change re-reads it.
            if ((dirtyFlags & 0x104L) != 0) {
                    if(item != null) {
                        // read item.showChannelLogo
                        showChannelLogo = item.showChannelLogo;
                    }
            }
            if (item != null) {
                // read item.tileData
                itemTileData = item.tileData;
            }
            // Registers the current TileData as local field 0, which is how onFieldChange later
            // receives its changes.
            updateRegistration(0, itemTileData);


            // Channel, title and accessibility subtitle are read together. Besides the general
            // bits, field ids 40 and 1 also trigger this read.
            if ((dirtyFlags & 0x11dL) != 0) {

                    if(itemTileData != null) {
                        // read itemTileData.channel
                        itemTileDataChannel = itemTileData.channel;
                        // read itemTileData.title
                        itemTileDataTitle = itemTileData.title;
                        // read itemTileData.accessibilitySubtitle
                        itemTileDataAccessibilitySubtitle = itemTileData.accessibilitySubtitle;
                    }
            }
            if ((dirtyFlags & 0x165L) != 0) {

                    if(itemTileData != null) {
                        // read itemTileData.imageUrl
                        imageUrl = itemTileData.imageUrl;
                        // read itemTileData.contentKind
                        contentKind = itemTileData.contentKind;
                    }
            }
            if ((dirtyFlags & 0x185L) != 0) {

                    if(itemTileData != null) {
                        // read itemTileData.playBookmarkPercent
                        itemTileDataPlayBookmarkPercent = itemTileData.playBookmarkPercent;
                    }
            }
        }
        // The listener objects never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x100L) != 0) {

            this.tile.setOnClickListener(mCallback150);
            this.tile.setOnLongClickListener(mCallback151);
            // Passes null as the detach callback and mCallback152 as the attach callback, so
            // onViewAction runs when the tile is attached to a window.
            androidx.databinding.adapters.ViewBindingAdapter.setOnAttachStateChangeListener(this.tile, null, mCallback152);
        }
        if ((dirtyFlags & 0x11dL) != 0) {

            // Uses the three values read under the same 0x11d mask.
            mBindingComponent.tileViews().setAccessibilityDescription(this.tile, itemTileDataChannel, itemTileDataTitle, itemTileDataAccessibilitySubtitle);
        }
        if ((dirtyFlags & 0x185L) != 0) {
            bookmarkBinding.setPosition(itemTileDataPlayBookmarkPercent);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            // 0x105 lies inside 0x11d, so the channel has always been read before it is pushed.
            // Field ids 40 or 1 alone re-read the channel but do not push it to the logo child.
            channelLogoBinding.setChannel(itemTileDataChannel);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            channelLogoBinding.setVisible(showChannelLogo);
        }
        if ((dirtyFlags & 0x165L) != 0) {

            // The image goes into logoView, along with the whole item.
            mBindingComponent.tileViews().loadTileImage((androidx.appcompat.widget.AppCompatImageView) this.logoView, item, imageUrl, contentKind);
        }
        // execute bindings
        executeBindingsOn(bookmarkBinding);
        // The children run after their setters above, so the new values apply in this same pass.
        executeBindingsOn(channelLogoBinding);
    }

    // callback impls
    @Override
    public boolean onItemLongClick(android.view.View view){
            // localize variables for thread safety
            // handler != null
            boolean handlerJavaLangObjectNull = false;
            // item
            app.tile.TileDataWithScope item = (app.tile.TileDataWithScope) this.item;
            // handler
            app.content.TileViews handler = (app.content.TileViews) this.handler;



        // Returns true only when a handler took the long press; with no handler it returns false
        // and nothing else happens.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.launchTileDetails(view, item);
            return true;
        }
        return false;
    }
    @Override
    public void onItemClick(int position, android.view.View view){
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // item
        app.tile.TileDataWithScope item = (app.tile.TileDataWithScope) this.item;
        // handler
        app.content.TileViews handler = (app.content.TileViews) this.handler;



        // Passes the clicked view and the current item to bindTile; with no handler the click does
        // nothing.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.bindTile(view, item);
        }
    }
    @Override
    public void onViewAction(android.view.View view){
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // item
        app.tile.TileDataWithScope item = (app.tile.TileDataWithScope) this.item;
        // handler
        app.content.TileViews handler = (app.content.TileViews) this.handler;



        // A handler must be set for the action to run, even though the call made is the static
        // addLongClickAction.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            app.content.TileViews.addLongClickAction(view, item);
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x100 is in every read mask and is the only bit that attaches the listeners.
            dirtyFlags = 0x100L;
        }
        // The children are invalidated too, so their own views are refreshed in the same pass.
        bookmarkBinding.invalidateAll();
        channelLogoBinding.invalidateAll();
        requestRebind();
    }

}
