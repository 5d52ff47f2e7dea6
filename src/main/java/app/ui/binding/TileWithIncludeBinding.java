/*
 * Binds a tile item to a TileView's accessibility description, an image view kept as logoView and
 * an included bookmark layout, and routes clicks, long clicks and attach events to the handler.
 * The constructor builds three listeners that call back into this binding, then invalidateAll
 * schedules a first pass that attaches them and binds every view and the include. After that,
 * setVariable and observed TileData field changes set bits in mDirtyFlags. executeBindings then
 * refreshes just the outputs whose masks match, finishing with the included binding.
 */
package app.ui.binding;

import android.view.View;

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

/**
 * Dirty bits: 1 whole TileData, 2 handler, 4 item, 8 field 40, 16 field 1, 32 field 16, 64 field
 * 5, 128 field 25, 256 initial pass from invalidateAll().
 */
public final class TileWithIncludeBinding extends BaseLogoBinding implements ItemLongClickListener.ItemLongClickCallback, ViewActionListener.ViewActionCallback, ItemClickListener.ItemClickCallback {
    /**
     * Four slots; root index 1, the ConstraintLayout, holds the bookmark include at slot 3.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);

    public final ItemClickListener mboundView02;

    public final BookmarkBinding mboundView3;

    public final ItemLongClickListener mboundView03;

    public final ViewActionListener mboundView04;

    public final TileView mboundView0;

    public long mDirtyFlags;

    public TileWithIncludeBinding(DataBindingComponent bindingComponent, View root) {
        // Slots: 0 the TileView root, 1 the ConstraintLayout, 2 the image view handed to the
        // superclass, 3 the bookmark binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private TileWithIncludeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[2]);
        this.mDirtyFlags = -1L;
        // Fails construction without a binding component, which executeBindings needs for
        // tileViews().
        ensureBindingComponentIsNotNull(TileViews.class);
        this.mboundView0 = (TileView) bindings[0];
        this.mboundView0.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.mboundView3 = (BookmarkBinding) bindings[3];
        // Registering the include routes its rebind requests through this binding.
        if (this.mboundView3 != null) setContainedBinding(this.mboundView3);
        ((AppCompatImageView) this.logoView).setTag(null);
        setRootTag(root);
        // These must be assigned before invalidateAll(), because bit 256 marks the only pass that attaches
        // them to mboundView0.
        this.mboundView03 = new ItemLongClickListener(this, 3);
        this.mboundView02 = new ItemClickListener(this, 2);
        this.mboundView04 = new ViewActionListener(this);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included bookmark binding shares the lifecycle owner.
        this.mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (12 == variableId) {
            // Bit 2 is in no mask of executeBindings(). The callbacks read handler when the event fires, so a
            // new handler takes effect without a view update.
            handler = (TileViews) value;
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            notifyPropertyChanged(12);
            requestRebind();
            return true;
        } else if (6 == variableId) {
            this.setItem((TileDataWithScope) value);
            return true;
        } else
            return false;
    }

    public final void setItem(TileDataWithScope item) {
        // Any item, including null or the same one, sets bit 4, which is in every mask, so all
        // outputs are recomputed.
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final boolean onItemLongClick(final View view) {
        final TileViews handler = (TileViews) this.handler;
        final TileDataWithScope item = (TileDataWithScope) this.item;
        // The long click is consumed only when a handler is set.
        if (handler != null) {
            handler.launchTileDetails(view, item);
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(final int i, final View view) {
        final TileViews handler = (TileViews) this.handler;
        final TileDataWithScope item = (TileDataWithScope) this.item;
        // Unlike TileBinding3, which calls bindTile, this layout's click goes to bindTileFocused;
        // a null handler ignores it.
        if (handler != null)
            handler.bindTileFocused(view, item);
    }

    @Override
    public final void onViewAction(final View view) {
        final TileViews handler = (TileViews) this.handler;
        final TileDataWithScope item = (TileDataWithScope) this.item;
        // The handler only gates the call; the action is added by the static TileViews method.
        if (handler != null)
            TileViews.addLongClickAction(view, item);
    }

    @Override
    public final void executeBindings() {
        CharSequence title = null;
        Object imageUrl = null;
        TileImage tileImage = null;
        long mDirtyFlags2;
        // Flags are swapped to zero under the lock so changes made during the pass trigger a later
        // one.
        synchronized (this) {
            mDirtyFlags2 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final TileDataWithScope item = (TileDataWithScope) this.item;

        Channel channel = null;
        CharSequence subtitle = null;
        int bookmarkPercent = 0;
        // 0x1fd is every bit except 2, the handler bit.
        if ((mDirtyFlags2 & 0x1fdL) != 0L) {
            final TileData groupTileData = (item != null) ? item.tileData : null;
            // Re-points observer slot 0 at the current TileData so its field changes reach
            // onFieldChange with id 0.
            updateRegistration(0, groupTileData);
            // 0x11d is bits 1, 4, 8, 16 and 256, so fields 40 and 1 feed the description.
            if ((mDirtyFlags2 & 0x11dL) != 0L) {
                if (groupTileData != null) {
                    channel = groupTileData.channel;
                    title = groupTileData.title;
                    subtitle = groupTileData.accessibilitySubtitle;
                }
            }
            // 0x165 is bits 1, 4, 32, 64 and 256, so fields 16 and 5 feed the image.
            if ((mDirtyFlags2 & 0x165L) != 0L) {
                if (groupTileData != null) {
                    imageUrl = groupTileData.imageUrl;
                    tileImage = groupTileData.contentKind;
                }
            }
            // 0x185 is bits 1, 4, 128 and 256. A field 25 change sets 128, and both 128 & 0x11d
            // and 128 & 0x165 are 0, so only the bookmark is updated.
            if ((mDirtyFlags2 & 0x185L) != 0L) {
                if (groupTileData != null)
                    bookmarkPercent = groupTileData.playBookmarkPercent;
            }
        }
        // Listeners are attached only on the 256 pass from invalidateAll.
        if ((mDirtyFlags2 & 0x100L) != 0L) {
            this.mboundView0.setOnClickListener(this.mboundView02);
            this.mboundView0.setOnLongClickListener(this.mboundView03);
            androidx.databinding.adapters.ViewBindingAdapter.setOnAttachStateChangeListener(this.mboundView0, null, this.mboundView04);
        }
        if ((mDirtyFlags2 & 0x11dL) != 0L) {
            // TileViews comes from the binding component, not from the handler variable; if it is
            // null, getClass() throws before the static call.
            final TileViews handler = mBindingComponent.tileViews();
            final TileView tileView = this.mboundView0;
            handler.getClass();
            TileViews.setAccessibilityDescription(tileView, channel, title, subtitle);
        }
        // bookmarkPercent stays 0 when the item or its TileData is null.
        if ((mDirtyFlags2 & 0x185L) != 0L) this.mboundView3.setPosition(bookmarkPercent);
        if ((mDirtyFlags2 & 0x165L) != 0L) {
            final TileViews handler = mBindingComponent.tileViews();
            final AppCompatImageView imageView = (AppCompatImageView) this.logoView;
            handler.getClass();
            TileViews.loadTileImage(imageView, item, imageUrl, tileImage);
        }
        // Runs last so the include applies the position set above in this same pass.
        executeBindingsOn(this.mboundView3);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // The include's pending work counts too, since executeBindings drives it.
        if (this.mboundView3.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 256 is in every mask, so the next pass attaches the listeners and binds all outputs.
            mDirtyFlags = 256L;
        }
        this.mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int id, int fieldId, Object o) {
        // Only observer slot 0 is registered.
        if (id == 0) {
            return onChangeItemTileData((TileData) o, fieldId);
        }
        return false;
    }

    private boolean onChangeItemTileData(TileData tileData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 40) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 1) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        }
        // Other TileData fields leave the views unchanged and request no rebind.
        return false;
    }

    static {
        //noinspection PointlessArray
        sIncludes.setIncludes(1, new int[]{3}, new String[]{"tile_extra_bookmark"}, new int[]{LayoutIds.tile_extra_bookmark});
    }
}
