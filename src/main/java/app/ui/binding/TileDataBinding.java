/*
 * Binds a TileDataWithScope item and a TileViews handler to a tile made of a TileView, a
 * ConstraintLayout and a logo image. Setters and field-change callbacks only OR bits into
 * dirtyFlags. executeBindings then masks those bits to decide what to redo, updating the
 * accessibility description and the tile image independently. The inner TileData is observed as
 * local field 0, so edits to its fields reach onFieldChange. The three listener objects call back
 * into this class, which forwards clicks, long clicks and attach events to the handler together
 * with the current item.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.ui.tile.TileView;

import app.content.TileViews;
import app.listeners.ItemClickListener;
import app.listeners.ItemLongClickListener;
import app.listeners.ViewActionListener;
import app.tile.TileData;
import app.tile.TileDataWithScope;
import app.tile.TileImage;

public final class TileDataBinding extends BaseLogoBinding implements ItemLongClickListener.ItemLongClickCallback, ViewActionListener.ViewActionCallback, ItemClickListener.ItemClickCallback {
    /**
     * Bit layout: 1 is the whole TileData, 2 the handler, 4 the item, 8/16/32/64 are TileData
     * fields 40/1/16/5, and 128 is a full invalidation.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final TileView tileView;
    @NonNull
    public final ItemLongClickListener longClickListener;
    @NonNull
    public final ItemClickListener clickListener;
    @NonNull
    public final ViewActionListener attachListener;

    public TileDataBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three mapped slots: 0 is the TileView, 1 its ConstraintLayout, and 2 the logo image
        // handed to the base class.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private TileDataBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        
        super(bindingComponent, root, (AppCompatImageView) bindings[2]);
        // Checks that the binding component was supplied, since executeBindings calls
        // mBindingComponent.tileViews() on every image or accessibility update.
        ensureBindingComponentIsNotNull(TileViews.class);
        this.tileView = (TileView) bindings[0];
        this.tileView.setTag((Object) null);
        ((ConstraintLayout) bindings[1]).setTag((Object) null);
        ((AppCompatImageView) this.logoView).setTag((Object) null);
        setRootTag(root);
        this.longClickListener = new ItemLongClickListener(this, 3);
        this.clickListener = new ItemClickListener(this, 2);
        this.attachListener = new ViewActionListener(this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object viewState) {
        // A new handler sets only bit 2, which no mask in executeBindings() includes. The listeners read the
        // handler when an event fires, so nothing has to be re-rendered.
        if (12 == variableId) {
            handler = (TileViews) viewState;
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            notifyPropertyChanged(12);
            requestRebind();
            return true;
        }
        if (6 != variableId) {
            return false;
        }
        setViewState((TileDataWithScope) viewState);
        return true;
    }

    public final void setViewState(@Nullable TileDataWithScope viewState) {
        item = viewState;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final boolean onItemLongClick(@NonNull View view) {
        TileViews handler = (TileViews) this.handler;
        TileDataWithScope item = (TileDataWithScope) this.item;
        if (handler != null) {
            handler.launchTileDetails(view, item);
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, @NonNull View view) {
        TileViews handler = (TileViews) this.handler;
        TileDataWithScope item = (TileDataWithScope) this.item;
        if (handler != null) {
            handler.bindTile(view, item);
        }
    }

    @Override
    public final void onViewAction(@NonNull View view) {
        TileViews handler = (TileViews) this.handler;
        TileDataWithScope item = (TileDataWithScope) this.item;
        if (handler != null) {
            // The handler only gates the call; addLongClickAction is static and receives just the
            // view and the current item.
            TileViews.addLongClickAction(view, item);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        Channel channel;
        CharSequence charSequence;
        CharSequence charSequence2;
        TileImage tileImage;
        Object imageUrl;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        TileDataWithScope item = (TileDataWithScope) this.item;
        if ((253 & dirtyFlags) != 0L) {
            TileData tileData = item != null ? item.tileData : null;
            // Registering on each pass moves the observer to the current TileData, or drops it
            // when the item or its data is null.
            updateRegistration(0, tileData);
            // Mask 157 is bits 1, 4, 8, 16 and 128, so the accessibility text depends only on
            // fields 40 and 1. For example, a field-16 change sets 32, and 32 & 157 is 0, so only
            // the image path runs.
            if ((dirtyFlags & 157) != 0L && tileData != null) {
                channel = tileData.channel;
                charSequence = tileData.title;
                charSequence2 = tileData.accessibilitySubtitle;
            } else {
                channel = null;
                charSequence = null;
                charSequence2 = null;
            }
            // Mask 229 is bits 1, 4, 32, 64 and 128, so changes to fields 16 and 5 reload the
            // image without touching the accessibility text.
            if ((229 & dirtyFlags) != 0L && tileData != null) {
                imageUrl = tileData.imageUrl;
                tileImage = tileData.contentKind;
            } else {
                imageUrl = null;
                tileImage = null;
            }
        } else {
            tileImage = null;
            imageUrl = null;
            charSequence = null;
            channel = null;
            charSequence2 = null;
        }
        // Bit 128 comes from invalidateAll(), so the listeners are attached on the pass after a full invalidation.
        if ((dirtyFlags & 128) != 0) {
            this.tileView.setOnClickListener(this.clickListener);
            this.tileView.setOnLongClickListener(this.longClickListener);
            androidx.databinding.adapters.ViewBindingAdapter.setOnAttachStateChangeListener(this.tileView, null, this.attachListener);
        }
        if ((dirtyFlags & 157) != 0) {
            // The adapter is fetched from the binding component although the call itself is static.
            TileViews detail = mBindingComponent.tileViews();
            TileViews.setAccessibilityDescription(this.tileView, channel, charSequence, charSequence2);
        }
        if ((229 & dirtyFlags) != 0) {
            TileViews detail2 = mBindingComponent.tileViews();
            TileViews.loadTileImage((AppCompatImageView) this.logoView, item, imageUrl, tileImage);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 128 replaces pending bits. Because 128 is in every mask, the next pass
            // attaches the listeners and redoes both the accessibility text and the image.
            this.dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, @Nullable Object object) {
        if (localFieldId != 0) {
            return false;
        }
        TileData rawValue = (TileData) object;
        // Field id 0 marks the whole TileData changed (bit 1), which both masks include. Unknown
        // ids return false and mark nothing.
        if (fieldId != 0) {
            if (fieldId == 40) {
                synchronized (this) {
                    this.dirtyFlags |= 8L;
                }
                return true;
            } else if (fieldId == 1) {
                synchronized (this) {
                    this.dirtyFlags |= 16L;
                }
                return true;
            } else if (fieldId == 16) {
                synchronized (this) {
                    this.dirtyFlags |= 32L;
                }
                return true;
            } else if (fieldId != 5) {
                return false;
            } else {
                synchronized (this) {
                    this.dirtyFlags |= 64L;
                }
                return true;
            }
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
    }
}
