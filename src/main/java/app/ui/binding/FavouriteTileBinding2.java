/*
 * Binds a single channel logo view to the channel held by a ChannelOperation item. Setting the
 * item sets bit 0x2 and asks for a rebind. executeBindings then fetches the channel with getItem()
 * and hands it to the static NpvrBindings.bindChannelLogo. Nothing here is observed, so only a new
 * item or invalidateAll updates the logo.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

public final class FavouriteTileBinding2 extends app.ui.binding.BaseLogoBinding {

    public static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Puts the view carrying id tile_favourite_image into slot 2 of the bindings array, even
        // though no binding expression targets it.
        viewsWithIds.put(app.resources11.ResourceIds.tile_favourite_image, 2);
    }

    /**
     * 0x2 marks a new item and 0x4 a full refresh. The starting value -1 is replaced by 0x4 in the
     * constructor.
     */
    public long dirtyFlags = -1L;

    public FavouriteTileBinding2(DataBindingComponent bindingComponent, android.view.View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }

    private FavouriteTileBinding2(DataBindingComponent bindingComponent, android.view.View[] root, java.lang.Object[] bindings) {
        super(bindingComponent, root[0]
                , (com.alrelio.raltetro.ui.common.ChannelLogoView) bindings[1]
                );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        ((com.alrelio.raltetro.ui.common.ChannelLogoView) this.logoView).setTag(null);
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
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, java.lang.Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            // Stored without setting a dirty bit; executeBindings does not read it.
            this.handler = (app.ui2.ChannelTileBinder) variable;
        } else if (4 == variableId) {
            this.item = (app.ui2.ChannelOperation) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, java.lang.Object object) {
        // No observable is ever registered, so no field change can arrive.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.alrelio.raltetro.base.data.model.Channel itemItem = null;
        app.ui2.ChannelOperation item = (app.ui2.ChannelOperation) this.item;

        // 0x6 means a new item or a full refresh; the inner check repeats the same mask.
        if ((dirtyFlags & 0x6L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                    if(item != null) {
                        // read item.item
                        itemItem = item.getItem();
                    }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // When the item is null, the logo is bound with a null channel.
            app.vellaro.NpvrBindings.bindChannelLogo((com.alrelio.raltetro.ui.common.ChannelLogoView) this.logoView, itemItem);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns the full-refresh bit so the next pass rebinds the logo even without a new
            // item.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
