/*
 * Binds a tile item to a TileView's accessibility description and image, and routes its clicks,
 * long clicks and attach events to the handler. The constructor creates three listener objects
 * that call this binding's callback methods, then invalidateAll schedules a first pass that
 * attaches them and binds everything. After that, setVariable and observed TileData field changes
 * set bits in mDirtyFlags, and executeBindings refreshes only the views whose masks match those
 * bits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.ui.tile.TileView;

import app.content.TileViews;
import app.listeners.ItemClickListener;
import app.listeners.ItemLongClickListener;
import app.listeners.ViewActionListener;
import app.resources11.ResourceIds;
import app.tile.TileData;
import app.tile.TileDataWithScope;
import app.tile.TileImage;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Dirty bits: 1 whole TileData, 2 handler, 4 item, 8 field 40, 16 field 1, 32 field 16, 64 field
 * 5, 128 initial pass from invalidateAll().
 */
public final class TileBinding3 extends ImageTileBinding implements ItemLongClickListener.ItemLongClickCallback, ViewActionListener.ViewActionCallback, ItemClickListener.ItemClickCallback {
    /**
     * Maps the fallback text view's id to binding slot 3, so mapBindings resolves it even though
     * no expression binds it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ItemClickListener mboundView02;

    public final ItemLongClickListener mboundView03;

    public final ViewActionListener mboundView04;

    public final TileView mboundView0;

    public long mDirtyFlags;

    public TileBinding3(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 the TileView root, 1 the ConstraintLayout, 2 the image view, 3 the
        // fallback text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TileBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[2]);
        final AppCompatTextView fallbackText = (AppCompatTextView) bindings[3];
        this.mDirtyFlags = -1L;
        // Construction fails without a binding component, which executeBindings needs for
        // tileViews().
        ensureBindingComponentIsNotNull(TileViews.class);
        this.mboundView0 = (TileView) bindings[0];
        this.mboundView0.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        // Each listener forwards its event to the matching callback method of this binding.
        this.mboundView03 = new ItemLongClickListener(this, 3);
        this.mboundView02 = new ItemClickListener(this, 2);
        // These must be assigned before invalidateAll(), because bit 128 marks the only pass that attaches
        // them to mboundView0.
        this.mboundView04 = new ViewActionListener(this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        if (12 == n) {
            // Bit 2 is in no mask of executeBindings(). The callbacks read handler at event time, so a new
            // handler needs no view update.
            this.handler = (TileViews) o;
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            notifyPropertyChanged(12);
            requestRebind();
            return true;
        } else if (6 == n) {
            this.setItem((TileDataWithScope) o);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Setting an item, even the same one or null, marks bit 4, which every mask in executeBindings
     * includes, so the observer, description and image are all refreshed.
     */
    public final void setItem(TileDataWithScope item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final boolean onItemLongClick(final View view) {
        final TileViews handler = this.handler;
        final TileDataWithScope item = this.item;

        // The long click is consumed only when a handler is set; without one the event is left
        // unhandled.
        if (handler != null) {
            handler.launchTileDetails(view, item);
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(final int i, final View view) {
        final TileViews handler = this.handler;
        final TileDataWithScope item = this.item;

        // A null handler ignores the click.
        if (handler != null)
            handler.bindTile(view, item);
    }

    @Override
    public final void onViewAction(final View view) {
        final TileViews handler = this.handler;
        final TileDataWithScope item = this.item;

        // The handler is only checked here; the action itself is added by the static TileViews
        // method.
        if (handler != null)
            TileViews.addLongClickAction(view, item);
    }

    @Override
    public final void executeBindings() {
        final TileDataWithScope item;
        CharSequence title = null;
        TileImage tileImage = null;
        long mDirtyFlags2;
        // Flags are taken and cleared under the lock, so changes during the pass are kept for the
        // next one.
        synchronized (this) {
            mDirtyFlags2 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        item = this.item;

        Channel channel = null;
        CharSequence subtitle = null;
        Object imageUrl = null;
        // 0xfd is every bit but 2, the handler bit, so a new handler alone re-reads nothing.
        if ((mDirtyFlags2 & 0xfdL) != 0L) {
            final TileData tileData = (item != null) ? item.tileData : null;
            // Moves observer slot 0 to the current item's TileData so its field changes arrive in
            // onFieldChange with id 0.
            updateRegistration(0, tileData);
            // 0x9d is bits 1, 4, 8, 16 and 128, so fields 40 and 1 feed the description; a null
            // TileData leaves channel, title and subtitle null.
            if ((mDirtyFlags2 & 0x9dL) != 0L) {
                if (tileData != null) {
                    channel = tileData.channel;
                    title = tileData.title;
                    subtitle = tileData.accessibilitySubtitle;
                }
            }
            // 0xe5 is bits 1, 4, 32, 64 and 128: a field 5 change sets 64, and 64 & 0x9d is 0
            // while 64 & 0xe5 is 64, so only the image is reloaded.
            if ((mDirtyFlags2 & 0xe5L) != 0L) {
                if (tileData != null) {
                    imageUrl = tileData.imageUrl;
                    tileImage = tileData.contentKind;
                }
            }
        }
        // Only the 128 bit from invalidateAll attaches the listeners, so they are set once per
        // full invalidation.
        if ((mDirtyFlags2 & 0x80L) != 0L) {
            this.mboundView0.setOnClickListener(this.mboundView02);
            this.mboundView0.setOnLongClickListener(this.mboundView03);
            androidx.databinding.adapters.ViewBindingAdapter.setOnAttachStateChangeListener(this.mboundView0, null, this.mboundView04);
        }
        if ((mDirtyFlags2 & 0x9dL) != 0L) {
            // The TileViews used here comes from the binding component, not from the handler
            // variable.
            final TileViews handler = mBindingComponent.tileViews();
            final TileView mboundView0 = this.mboundView0;
            // getClass() throws if mBindingComponent.tileViews() returned null, so the static call is never reached.
            handler.getClass();
            TileViews.setAccessibilityDescription(mboundView0, channel, title, subtitle);
        }
        if ((mDirtyFlags2 & 0xe5L) != 0L) {
            final TileViews handler2 = mBindingComponent.tileViews();
            final AppCompatImageView imageView = this.imageView;
            handler2.getClass();
            TileViews.loadTileImage(imageView, item, imageUrl, tileImage);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // No included layout exists here, so only this binding's own flags count.
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int id, int fieldId, Object o) {
        // Only observer slot 0 is registered.
        if (id == 0) return onChangeItemTileData((TileData) o, fieldId);
        return false;
    }

    private boolean onChangeItemTileData(TileData tileData, int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (n == 40) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (n == 1) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (n == 16) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (n == 5) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Unlisted TileData fields trigger no rebind.
        return false;
    }

    static {
        //noinspection PointlessArray
        TileBinding3.sViewsWithIds.put(ResourceIds.tile_image_fallback_text, 3);
    }
}
