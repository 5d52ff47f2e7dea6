/*
 * Binds only the tile image. It observes the item's TileData and reloads the logo image through
 * TileViews whenever the item, the whole TileData or either of its image fields change. It takes
 * an array of root views, uses the first as the base-class root, and maps two slots: the
 * ConstraintLayout and the image. Setting the handler stores it without scheduling a rebind, and
 * no listeners are attached.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.content.TileViews;
import app.tile.TileData;
import app.tile.TileDataWithScope;
import app.tile.TileImage;

public final class TileImageBinding2 extends BaseLogoBinding {
    /**
     * Bits: 1 is the whole TileData, 4 the item, 8 field 16, 16 field 5, and 32 a full
     * invalidation; no path here sets bit 2.
     */
    public long dirtyFlags = -1L;

    public TileImageBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private TileImageBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] root, Object[] bindings) {
        super(bindingComponent, root[0], (AppCompatImageView) bindings[1]);
        ensureBindingComponentIsNotNull(TileViews.class);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        ((AppCompatImageView) this.logoView).setTag((Object) null);
        // This setRootTag receives the whole array, so every root view is tagged with this
        // binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object viewState) {
        if (12 == variableId) {
            // The handler is only stored: no dirty bit is set and no rebind is requested.
            this.handler = (TileViews) viewState;
            return true;
        } else if (6 != variableId) {
            return false;
        } else {
            this.item = (TileDataWithScope) viewState;
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            notifyPropertyChanged(6);
            requestRebind();
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TileDataWithScope item = (TileDataWithScope) this.item;
        Object imageUrl = null;
        TileImage tileImage = null;
        // Mask 61 is bits 1, 4, 8, 16 and 32. For example, a field-5 change sets 16, and 16 & 61
        // is nonzero, so the image reloads. With a null item, a null url and kind are passed to
        // loadTileImage.
        if ((61 & dirtyFlags) != 0) {
            TileData tileData = item != null ? item.tileData : null;
            updateRegistration(0, tileData);
            if (tileData != null) {
                imageUrl = tileData.imageUrl;
                tileImage = tileData.contentKind;
            }
        }
        if ((dirtyFlags & 61) != 0) {
            TileViews detail = mBindingComponent.tileViews();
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
            // Assigning 32 replaces pending bits, and 32 lies inside mask 61, so the next pass
            // reloads the image.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, @Nullable Object object) {
        if (localFieldId != 0) {
            return false;
        }
        TileData rawValue = (TileData) object;
        // Field 0 sets bit 1, field 16 sets bit 8 and field 5 sets bit 16; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 16) {
            if (fieldId != 5) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
    }
}
