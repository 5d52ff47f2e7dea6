/*
 * Binds one tile's data to a tile view and its image view: an accessibility description from
 * channel, title and subtitle, and an image loaded through the binding component's TileViews
 * helper. setData() or a property change on the observed TileData ORs a bit into dirtyFlags, and
 * executeBindings() recomputes only the values whose hex masks match. Tap, long press and
 * attach-state events hand the current item to TileViews when a handler is set. The TileData
 * reached through item.tileData is re-registered as observable slot 0 on every data pass.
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
 * Bits in dirtyFlags: 1 data field 0, 2 handler, 4 item, 8 field 40, 16 field 1, 32 field 16, 64
 * field 5, 128 full reset from invalidateAll().
 */
public final class TileBinding6 extends ImageTileBinding implements ItemClickListener.ItemClickCallback,
        ItemLongClickListener.ItemLongClickCallback, ViewActionListener.ViewActionCallback {

    public final ViewActionListener touchListener;
    public final TileView tile;
    /**
     * Replaced with 128 by the constructor's invalidateAll() before any pass.
     */
    public long dirtyFlags = -1L;
    public final ItemClickListener clickListener;
    public final ItemLongClickListener longClickListener;

    public TileBinding6(DataBindingComponent bindingComponent, View view) {
        // Maps three view slots, with no included layouts and no id-only views.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding .mapBindings(bindingComponent, view, 3, null, null));
    }

    private TileBinding6(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (AppCompatImageView) objects[2]);
        // Checked here because both helper calls in executeBindings() go through
        // mBindingComponent.tileViews().
        ensureBindingComponentIsNotNull(TileViews.class);
        tile = (TileView) objects[0];
        tile.setTag(null);
        ((ConstraintLayout) objects[1]).setTag(null);
        imageView.setTag(null);
        setRootTag(view);
        // The ids 2 and 3 are not read by the callbacks below.
        clickListener = new ItemClickListener(this, 2);
        longClickListener = new ItemLongClickListener(this, 3);
        touchListener = new ViewActionListener(this);
        // invalidateAll() overwrites the initial -1 with 128, so the first executeBindings() pass sees only bit 128. Every
        // mask in executeBindings() includes 128, so all views bind once.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (12 == variableId) {
            handler = (TileViews) variable;
            synchronized (this) {
                // The handler is read only when a listener fires, so bit 2 is in no mask of executeBindings()
                // and causes no view update.
                dirtyFlags |= 2;
            }
            notifyPropertyChanged(12);
            requestRebind();
            return true;
        }
        // Variable 6 is the tile data and is routed through setData(). Unknown ids return false.
        if (6 == variableId) {
            setData((TileDataWithScope) variable);
            return true;
        }
        return false;
    }

    /**
     * Bit 4 lies in both 0x9d and 0xe5, so a new item refreshes the accessibility text and the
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
        TileViews handler = this.handler;
        TileDataWithScope item = this.item;
        if (handler != null) {
            handler.bindTile(view, item);
        }
    }

    @Override
    public boolean onItemLongClick(View view) {
        TileViews handler = this.handler;
        TileDataWithScope item = this.item;
        if (handler != null) {
            handler.launchTileDetails(view, item);
            return true;
        }
        return false;
    }

    @Override
    public void onViewAction(View view) {
        TileViews handler = this.handler;
        TileDataWithScope item = this.item;
        if (handler != null) {
            TileViews.addLongClickAction(view, item);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are copied and zeroed together under the lock, so a change flagged mid-pass
        // survives for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CharSequence title = null;
        CharSequence accessibilitySubtitle = null;
        TileDataWithScope item = this.item;
        Channel channel = null;
        TileData data = null;
        Object imageUrl = null;
        TileImage contentKind = null;
        // Example: TileData property 1 sets 0x10. It is in 0xfd and 0x9d, so channel, title and
        // subtitle are re-read. It is not in 0xe5, so the image is not reloaded. Property 5 (0x40)
        // reloads only the image, and property 0 (0x01) both.
        if ((0xfdL & dirtyFlags) != 0) {
            if ((dirtyFlags & 0xfdL) != 0 && item != null) {
                data = item.tileData;
            }

            // Slot 0 follows whichever TileData the current item holds, and null data stops
            // observation.
            updateRegistration(0, data);
            if ((dirtyFlags & 0x9dL) != 0 && data != null) {
                channel = data.channel;
            }
            if ((dirtyFlags & 0x9dL) != 0 && data != null) {
                title = data.title;
            }
            if ((dirtyFlags & 0x9dL) != 0 && data != null) {
                accessibilitySubtitle = data.accessibilitySubtitle;
            }
            if ((dirtyFlags & 0xe5L) != 0 && data != null) {
                imageUrl = data.imageUrl;
            }
            if ((dirtyFlags & 0xe5L) != 0 && data != null) {
                contentKind = data.contentKind;
            }
        }

        // 0x80 is set only by invalidateAll(), so listeners are attached once per full reset.
        if ((0x80L & dirtyFlags) != 0) {
            this.tile.setOnClickListener(clickListener);
            this.tile.setOnLongClickListener(longClickListener);
            androidx.databinding.adapters.ViewBindingAdapter.setOnAttachStateChangeListener(this.tile, null, touchListener);
        }
        if ((dirtyFlags & 0x9dL) != 0) {
            mBindingComponent.tileViews().setAccessibilityDescription(
                    this.tile, channel, title, accessibilitySubtitle);
        }
        // Runs with the current item even when data is null, in which case imageUrl and
        // contentKind arrive as null.
        if ((dirtyFlags & 0xe5L) != 0) {
            mBindingComponent.tileViews().loadTileImage(
                    this.imageView, item, imageUrl,
                    contentKind);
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
        // Only local field id 0, the slot executeBindings() passes data under, is handled. Unknown field ids
        // return false.
        if (localFieldId != 0) {
            return false;
        }
        TileData item = (TileData) object;
        // Observed TileData properties map to bits 0 to 0x01, 40 to 0x08, 1 to 0x10, 16 to 0x20
        // and 5 to 0x40.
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
                dirtyFlags |= 0x10;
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
        return false;
    }
}
