/*
 * Binds one tile's image. A new model wrapper and each property change on its inner TileData set
 * bits in dirtyFlags. executeBindings() takes and clears those bits, and when a relevant bit is
 * set it asks the binding component's TileViews to load the image into imageView. Every read and
 * write of dirtyFlags happens under the instance lock, and the view work runs outside it.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.content.TileViews;
import app.tile.TileData;
import app.tile.TileDataWithScope;
import app.tile.TileImage;

public final class ImageTileBinding2
    extends ImageItemBinding2
{
    /**
     * Bits 1, 8 and 16 are TileData property changes, 4 is a new model and 32 is a full
     * invalidation. Bit 2 is never set. The -1 start value is replaced by the constructor's call
     * to invalidateAll().
     */
    public long dirtyFlags = -1L;

    public ImageTileBinding2(androidx.databinding.DataBindingComponent bindingComponent, View[] views) {
        this(bindingComponent, views, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, views, 2, null, null));
    }

    /**
     * mapBindings filled two slots: slot 0 is the ConstraintLayout root and slot 1 is the image
     * view handed to the parent.
     */
    private ImageTileBinding2(androidx.databinding.DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        super(bindingComponent, views[0], (AppCompatImageView)bindings[1]);
        // executeBindings() calls mBindingComponent.tileViews(), so a binding component that
        // provides TileViews must be present from the start.
        ensureBindingComponentIsNotNull(TileViews.class);
        ((ConstraintLayout)bindings[0]).setTag(null);
        imageView.setTag(null);
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public final void executeBindings()
    {
        long flags;
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // view work sets fresh bits and causes another pass instead of being lost.
        synchronized(this)
        {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        TileDataWithScope tileDataWithScope = viewModel;
        Object imageUrl = null;
        // 0x3d covers bits 1, 4, 8, 16 and 32. For example, setVariable(6, model) sets bit 4, and
        // 4 & 0x3d is 4, so the image is reloaded.
        long changed = flags & 0x3dL;
        TileImage contentKind;
        if(changed != 0L)
        {
            TileData tileData;
            if(tileDataWithScope != null)
                tileData = tileDataWithScope.tileData;
            else
                tileData = null;
            // Moves the observation in slot 0 to the TileData shown now, so onFieldChange() hears
            // about that object; a null value drops the observation.
            updateRegistration(0, tileData);
            if(tileData != null)
            {
                imageUrl = tileData.imageUrl;
                contentKind = tileData.contentKind;
            } else
            {
                contentKind = null;
            }
        } else
        {
            contentKind = null;
        }
        // With a null model or a null TileData, loadTileImage still runs and receives a null url
        // and kind.
        if(changed != 0L)
            mBindingComponent.tileViews().loadTileImage(imageView, tileDataWithScope, imageUrl, contentKind);
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if(dirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized(this)
        {
            // Overwrites pending bits. 0x20 alone passes the 0x3d mask in executeBindings().
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Only local field 0, the TileData registered in executeBindings(), is watched. Property ids
     * 0, 16 and 5 map to bits 1, 8 and 16, and returning true asks the binding to schedule a
     * rebind. Any other id returns false and leaves the flags alone.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object)
    {
        boolean changed = false;
        switch(localFieldId)
        {
        default:
            break;

        case 0:
            TileData tileData = (TileData)object;
            switch(fieldId)
            {
            default:
                break;

            case 0:
                synchronized(this)
                {
                    dirtyFlags = dirtyFlags | 1L;
                }
                changed = true;
                break;

            case 16:
                synchronized(this)
                {
                    dirtyFlags = dirtyFlags | 8L;
                }
                changed = true;
                break;

            case 5:
                synchronized(this)
                {
                    dirtyFlags = dirtyFlags | 0x10L;
                }
                changed = true;
                break;
            }
            break;
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)
    {
        boolean handled = true;
        // The handler is stored without setting a dirty bit, because executeBindings() never reads it.
        if(12 == variableId)
            handler = (TileViews)variable;
        else
        if(6 == variableId)
        {
            // Bit 4 makes the next executeBindings() reload the image for the new model;
            // notifyPropertyChanged(6) tells listeners of this binding that the variable changed.
            viewModel = (TileDataWithScope)variable;
            synchronized(this)
            {
                dirtyFlags = dirtyFlags | 4L;
            }
            notifyPropertyChanged(6);
            requestRebind();
        } else
        {
            handled = false;
        }
        return handled;
    }
}
