/*
 * Binds one channel tile (a channel logo, an image, a title and an included bookmark bar) to a
 * TileDataWithScope item and the observable TileData inside it. Setting the item, or any observed
 * TileData change, only ORs a bit into dirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits under the object lock and reads only the values whose masks match.
 * It then pushes those values to the views and the bookmark binding, and finally runs the bookmark
 * binding's own pass. The logo and the image go through the TileViews supplied by the binding
 * component, so a component must exist when the binding is built.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ChannelItemBinding extends app.ui.binding.BaseChannelItemBinding {

    /**
     * Tells mapBindings that the view at index 0 includes the bookmark layout, and that the
     * layout's binding fills slot 4 of the five-slot bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts includes;

    static {
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(0, new int[]{4}, new java.lang.String[]{"tile_extra_bookmark"}, new int[]{app.resources11.LayoutIds.tile_extra_bookmark});
    }

    // views
    public final app.ui.binding.BookmarkBinding bookmarkBinding;

    /**
     * Pending-update bits: 0x1 marks a TileData change reported with field id 0, and every read
     * mask contains it. 0x4 marks a new item. 0x8, 0x10, 0x20 and 0x40 each mark a single TileData
     * field. 0x80 marks a full refresh. The field starts at -1, but the constructor's
     * invalidateAll replaces that with 0x80.
     */
    public long dirtyFlags = -1L;

    public ChannelItemBinding(DataBindingComponent bindingComponent, android.view.View[] root) {
        // mapBindings walks the root views and collects the tagged views and included bindings
        // into a five-slot array, which the private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, null));
    }

    private ChannelItemBinding(DataBindingComponent bindingComponent, android.view.View[] root, java.lang.Object[] bindings) {
        super(root[0], (com.alrelio.raltetro.ui.common.ChannelLogoView) bindings[3]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[2]
                , bindingComponent);
        // Fails at construction when there is no binding component, because executeBindings
        // reaches tileViews() through it.
        ensureBindingComponentIsNotNull(app.content.TileViews.class);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.bookmarkBinding = (app.ui.binding.BookmarkBinding) bindings[4];
        // Registers the bookmark binding as a child, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.bookmarkBinding);
        ((com.alrelio.raltetro.ui.common.ChannelLogoView) this.channelLogo).setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        // Tags the root views so this binding can be looked up from them later.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock the writers use.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the bookmark child also counts, because executeBindings ends by running
        // it.
        if (bookmarkBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, java.lang.Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller that this layout has no such
        // variable.
        if (12 == variableId) {
            // the handler is only read through the binding component
            this.handler = (app.content.TileViews) variable;
        } else if (6 == variableId) {
            this.item = (app.tile.TileDataWithScope) variable;
            synchronized (this) {
                // Only the bit and the rebind request happen here. The item's values are read
                // later in executeBindings, where its TileData is also registered for observation.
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
        // Forwarded so the included bookmark binding observes with the same lifecycle.
        bookmarkBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, java.lang.Object object) {
        // Local field 0 is the TileData registered in executeBindings; this binding watches no
        // other observable.
        switch (localFieldId) {
            case 0: {
                return onChangeItemTileData((app.tile.TileData) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Maps each reported field id to its own dirty bit and returns true, so a rebind is scheduled;
     * any other id returns false and leaves the flags unchanged. Example: field id 25 sets 0x20.
     * Only the bookmark mask 0xa5 contains 0x20, so the next pass reads and pushes just the
     * bookmark position.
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
        else if (fieldId == 40) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing inside the lock means a change that arrives during this pass
            // sets fresh bits and gets its own pass, instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Object imageUrl = null;
        com.alrelio.raltetro.base.data.model.Channel itemTileDataChannel = null;
        java.lang.CharSequence itemTileDataTitle = null;
        app.tile.TileDataWithScope item = (app.tile.TileDataWithScope) this.item;
        int itemTileDataPlayBookmarkPercent = 0;
        app.tile.TileData itemTileData = null;
        app.tile.TileImage contentKind = null;
        boolean showChannelLogo = false;

        // 0xfd covers every bit this class sets. With none of them set, only the bookmark child's
        // pass at the end runs.
        if ((dirtyFlags & 0xfdL) != 0) {


            if (item != null) {
                // read item.tileData
                itemTileData = item.tileData;
            }
            // Re-registering on each pass moves the observer from an old TileData to the current
            // one. When the item or its TileData is null, nothing is observed.
            updateRegistration(0, itemTileData);


            // 0x85 is a full refresh, a new item or a field-id-0 change. No single-field bit
            // causes the channel to be re-read.
            if ((dirtyFlags & 0x85L) != 0) {

                    if(itemTileData != null) {
                        // read itemTileData.channel
                        itemTileDataChannel = itemTileData.channel;
                    }
            }
            // 0xc5 adds 0x40 (field id 40) to the three general bits, so that field alone
            // refreshes the title.
            if ((dirtyFlags & 0xc5L) != 0) {

                    if(itemTileData != null) {
                        // read itemTileData.title
                        itemTileDataTitle = itemTileData.title;
                    }
            }
            // 0x9d adds 0x8 and 0x10 (field ids 16 and 5), so either of those alone reloads the
            // image.
            if ((dirtyFlags & 0x9dL) != 0) {

                    if(itemTileData != null) {
                        // read itemTileData.imageUrl
                        imageUrl = itemTileData.imageUrl;
                        // read itemTileData.contentKind
                        contentKind = itemTileData.contentKind;
                    }
            }
            if ((dirtyFlags & 0xa5L) != 0) {

                    if(itemTileData != null) {
                        // read itemTileData.playBookmarkPercent
                        itemTileDataPlayBookmarkPercent = itemTileData.playBookmarkPercent;
                    }
            }
            // showChannelLogo lives on the item, not on the TileData. It shares the 0x85 mask with
            // the channel, so both are fresh together when bindChannelLogo runs.
            if ((dirtyFlags & 0x85L) != 0) {
                    if(item != null) {
                        // read item.showChannelLogo
                        showChannelLogo = item.showChannelLogo;
                    }
            }
        }
        // With a null item or a null TileData these blocks still run and push the defaults:
        // position 0, a null channel, showChannelLogo false, and a null image URL and title.
        if ((dirtyFlags & 0xa5L) != 0) {
            bookmarkBinding.setPosition(itemTileDataPlayBookmarkPercent);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            mBindingComponent.tileViews().bindChannelLogo((com.alrelio.raltetro.ui.common.ChannelLogoView) this.channelLogo, itemTileDataChannel, showChannelLogo);
        }
        if ((dirtyFlags & 0x9dL) != 0) {

            // Receives the whole item as well as the URL and the content kind read from its
            // TileData.
            mBindingComponent.tileViews().loadTileImage((androidx.appcompat.widget.AppCompatImageView) this.imageView, item, imageUrl, contentKind);
        }
        if ((dirtyFlags & 0xc5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTileDataTitle);
        }
        // execute bindings
        executeBindingsOn(bookmarkBinding);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x80 is in every mask and any other bit would add
            // nothing.
            dirtyFlags = 0x80L;
        }
        // The child is invalidated too, so a full refresh also redraws the bookmark's own views.
        bookmarkBinding.invalidateAll();
        requestRebind();
    }

}
