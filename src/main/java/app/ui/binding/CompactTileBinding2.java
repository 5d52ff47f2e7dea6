/*
 * Binds one tile's data to a tile view: an accessibility description built from channel, title and
 * subtitle, and an image loaded through the binding component's tile helper. setData(), or a
 * change in the observed TileData, sets bits in dirtyFlags. executeBindings() then re-reads only
 * the fields whose masks match and calls just the helpers affected. Tap, long press and
 * attach-state events forward the current item to TileViews, and the handler is read only in those
 * callbacks. The TileData reached through item.tileData is registered as observable slot 0 on each
 * data pass, so its property changes arrive in onFieldChange().
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.ui.tile.TileView;

import app.content.TileViews;
import app.listeners.ItemClickListener;
import app.listeners.ItemLongClickListener;
import app.listeners.ViewActionListener;
import androidx.databinding.DataBindingComponent;
import app.tile.TileData;
import app.tile.TileDataWithScope;
import app.tile.TileImage;

/**
 * Bits: 1 data field 0, 2 handler, 4 item, 8 field 40, 16 field 1, 32 field 16, 64 field 5, 128
 * full reset from invalidateAll().
 */
public final class CompactTileBinding2 extends BaseLogoBinding implements ItemClickListener.ItemClickCallback,
        ViewActionListener.ViewActionCallback, ItemLongClickListener.ItemLongClickCallback {

    public final ItemLongClickListener longClickListener;
    public final TileView tile;
    /**
     * The constructor's invalidateAll() replaces this -1 with 128.
     */
    public long dirtyFlags = -1;
    public final ViewActionListener touchListener;
    public final ItemClickListener clickListener;

    public CompactTileBinding2(DataBindingComponent bindingComponent, View view) {
        // Three view slots are mapped, with no included layouts and no id-only views.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding .mapBindings(bindingComponent, view, 3, null, null));
    }

    private CompactTileBinding2(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (AppCompatImageView) objects[2]);
        // Checked at construction because executeBindings() calls mBindingComponent.tileViews()
        // for both helpers.
        ensureBindingComponentIsNotNull(TileViews.class);
        tile = (TileView) objects[0];
        tile.setTag(null);
        ((ConstraintLayout) objects[1]).setTag(null);
        logoView.setTag(null);
        setRootTag(view);
        // The callbacks below do not read the ids 2 and 3.
        clickListener = new ItemClickListener(this, 2);
        longClickListener = new ItemLongClickListener(this, 3);
        touchListener = new ViewActionListener(this);
        // Overwrites the initial -1 with 128. Every mask in executeBindings() contains 128, so the first pass
        // binds all views.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable 12 is the handler. Its bit 2 is outside masks 253, 157 and 229, so the rebind
        // it requests leaves every view unchanged.
        if (12 == variableId) {
            handler = (TileViews) variable;
            synchronized (this) {
                dirtyFlags |= 2;
            }
            notifyPropertyChanged(12);
            requestRebind();
            return true;
        }
        // Variable 6 is the tile data and goes through setData().
        if (6 == variableId) {
            setData((TileDataWithScope) variable);
            return true;
        }
        return false;
    }

    /**
     * Bit 4 is in masks 157 and 229, so a new item recomputes both the accessibility text and the
     * image.
     */
    public void setData(TileDataWithScope tile) {
        item = tile;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void onItemClick(int position, View view) {
        TileViews handler = (TileViews) this.handler;
        TileDataWithScope item = (TileDataWithScope) this.item;
        if (handler != null) {
            handler.bindTile(view, item);
        }
    }

    @Override
    public boolean onItemLongClick(View view) {
        TileViews handler = (TileViews) this.handler;
        TileDataWithScope item = (TileDataWithScope) this.item;
        if (handler != null) {
            handler.launchTileDetails(view, item);
            return true;
        }
        return false;
    }

    @Override
    public void onViewAction(View view) {
        TileViews handler = (TileViews) this.handler;
        TileDataWithScope item = (TileDataWithScope) this.item;
        if (handler != null) {
            TileViews.addLongClickAction(view, item);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CharSequence title = null;
        Object imageUrl = null;
        CharSequence accessibilitySubtitle = null;
        Channel channel = null;
        TileDataWithScope item = (TileDataWithScope) this.item;
        TileData data = null;
        TileImage extra = null;
        // Example: TileData property 40 sets bit 8. 8 & 253 reads data and 8 & 157 re-reads
        // channel, title and subtitle, but 8 & 229 is zero, so the image is left alone. Property
        // 16 (bit 32) does the reverse and refreshes only the image.
        if ((dirtyFlags & 253) != 0) {
            if ((dirtyFlags & 253) != 0 && item != null) {
                data = item.tileData;
            }
            // Re-registering slot 0 moves observation to the current TileData whenever the item
            // changes. Passing null data ends observation.
            updateRegistration(0, data);

            if ((dirtyFlags & 157) != 0 && data != null) {
                channel = data.channel;
            }
            if ((dirtyFlags & 157) != 0 && data != null) {
                title = data.title;
            }
            if ((dirtyFlags & 157) != 0 && data != null) {
                accessibilitySubtitle = data.accessibilitySubtitle;
            }
            if ((dirtyFlags & 229) != 0 && data != null) {
                imageUrl = data.imageUrl;
            }
            if ((dirtyFlags & 229) != 0 && data != null) {
                extra = data.contentKind;
            }
        }

        // Listeners are attached only on a full reset, not on data changes.
        if ((dirtyFlags & 128) != 0) {
            tile.setOnClickListener(clickListener);
            tile.setOnLongClickListener(longClickListener);
            androidx.databinding.adapters.ViewBindingAdapter.setOnAttachStateChangeListener(this.tile,
                    null, this.touchListener);
        }
        if ((dirtyFlags & 157) != 0) {
            mBindingComponent.tileViews().setAccessibilityDescription(
                    this.tile, channel, title, accessibilitySubtitle);
        }
        if ((dirtyFlags & 229) != 0) {
            // The item goes to loadTileImage() together with the image fields, so a null item or
            // null data still reaches the helper as nulls.
            mBindingComponent.tileViews().loadTileImage(
                    (AppCompatImageView) this.logoView, item, imageUrl,
                    extra);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Only local field 0, the slot executeBindings() passes data under, is handled. Other ids return false.
        switch (localFieldId) {
        case 0:
            TileData item = (TileData) object;
            // Each observed TileData property maps to its own bit: 0 to 1, 40 to 8, 1 to 16, 16 to
            // 32, 5 to 64. Any other property returns false and causes no rebind.
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
            } else if (fieldId == 40) {
                synchronized (this) {
                    dirtyFlags |= 8;
                }
                return true;
            } else if (fieldId == 1) {
                synchronized (this) {
                    dirtyFlags |= 16;
                }
                return true;
            } else if (fieldId == 16) {
                synchronized (this) {
                    dirtyFlags |= 32;
                }
                return true;
            } else if (fieldId == 5) {
                synchronized (this) {
                    dirtyFlags |= 64;
                }
                return true;
            }
        }
        return false;
    }
}
