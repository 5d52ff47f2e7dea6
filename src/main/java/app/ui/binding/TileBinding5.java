/*
 * Binds a tile whose root is a TileView. It wires click, long-click and attach callbacks onto the
 * root, sets the tile's accessibility description and loads its image through the binding
 * component's TileViews. A new model (variable 6), a new handler (variable 12) and each property
 * change on the observed TileData set their own bit in mDirtyFlags. executeBindings() clears the
 * flags under the lock and runs each view update only when a bit in that update's mask is set. The
 * callbacks read handler and viewModel when an event happens, so they act on the latest values
 * without a rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.content.TileViews;
import app.listeners.ItemClickListener;
import app.listeners.ItemLongClickListener;
import app.listeners.ViewActionListener;
import app.tile.TileData;
import app.tile.TileDataWithScope;
import app.tile.TileImage;
import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.ui.tile.TileView;

public final class TileBinding5
    extends ImageItemBinding2
    implements ViewActionListener.ViewActionCallback, ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback
{
    public final TileView mboundView0;
    /**
     * Click callback with source id 2; the long-click callback uses 3, and onItemClick() ignores
     * the id.
     */
    public final ItemClickListener mCallback30;
    public final ViewActionListener mCallback31;
    public final ItemLongClickListener mCallback32;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() then narrows it to bit 128.
     */
    public long mDirtyFlags = -1L;

    public TileBinding5(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private TileBinding5(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // mapBindings filled three slots: 0 is the root TileView, 1 the ConstraintLayout, and 2
        // the image view handed to the parent.
        super(bindingComponent, view, (AppCompatImageView)bindings[2]);
        // executeBindings() calls mBindingComponent.tileViews(), so a binding component that
        // provides TileViews must be present from the start.
        ensureBindingComponentIsNotNull(TileViews.class);
        mboundView0 = (TileView)bindings[0];
        mboundView0.setTag(null);
        ((ConstraintLayout)bindings[1]).setTag(null);
        imageView.setTag(null);
        setRootTag(view);
        mCallback31 = new ViewActionListener(this);
        mCallback30 = new ItemClickListener(this, 2);
        mCallback32 = new ItemLongClickListener(this, 3);
        invalidateAll();
    }

    /**
     * Returns true only when a handler is set and has been asked to open the details; with no
     * handler the long click is reported as unhandled.
     */
    @Override
    public final boolean onItemLongClick(View view)
    {
        TileViews tileViews = handler;
        TileDataWithScope tileDataWithScope = viewModel;
        boolean handled;
        if(tileViews != null)
        {
            tileViews.launchTileDetails(view, tileDataWithScope);
            handled = true;
        } else
        {
            handled = false;
        }
        return handled;
    }

    /**
     * Does nothing when no handler is set.
     */
    @Override
    public final void onItemClick(int sourceId, View view)
    {
        TileViews tileViews = handler;
        TileDataWithScope tileDataWithScope = viewModel;
        if(tileViews != null)
        {
            tileViews.bindTile(view, tileDataWithScope);
        }
    }

    /**
     * Runs through mCallback31, which executeBindings() attaches as the attach-state callback; it
     * adds the long-click action only when a handler is set.
     */
    @Override
    public final void onViewAction(View view)
    {
        TileViews tileViews = handler;
        TileDataWithScope tileDataWithScope = viewModel;
        if(tileViews != null)
        {
            TileViews.addLongClickAction(view, tileDataWithScope);
        }
    }

    @Override
    public final void executeBindings()
    {
        long dirtyFlags;
        synchronized(this)
        {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TileDataWithScope tileDataWithScope = viewModel;
        Channel channel = null;
        CharSequence title;
        CharSequence accessibilitySubtitle;
        TileImage contentKind;
        Object imageUrl;
        // 0xfd is every bit except 2, so a handler change on its own skips reading the model,
        // because no view update depends on the handler.
        if((dirtyFlags & 0xfdL) != 0L)
        {
            TileData tileData;
            if(tileDataWithScope != null)
                tileData = tileDataWithScope.tileData;
            else
                tileData = null;
            // Re-points the slot 0 observation at the current TileData; a null value drops it.
            updateRegistration(0, tileData);
            // 0x9d covers bits 1, 4, 8, 16 and 128 and feeds the accessibility description. For
            // example, TileData property 40 sets bit 8: 8 & 0x9d is 8, so the description is
            // rebuilt, while 8 & 0xe5 is 0, so the image is not reloaded.
            if((dirtyFlags & 0x9dL) != 0L && tileData != null)
            {
                channel = tileData.channel;
                title = tileData.title;
                accessibilitySubtitle = tileData.accessibilitySubtitle;
            } else
            {
                channel = null;
                title = null;
                accessibilitySubtitle = null;
            }
            // 0xe5 covers bits 1, 4, 32, 64 and 128 and feeds the image. Property 16 sets bit 32
            // and reloads only the image.
            if((dirtyFlags & 0xe5L) != 0L && tileData != null)
            {
                imageUrl = tileData.imageUrl;
                contentKind = tileData.contentKind;
            } else
            {
                imageUrl = null;
                contentKind = null;
            }
        } else
        {
            imageUrl = null;
            contentKind = null;
            title = null;
            accessibilitySubtitle = null;
        }
        // Listeners are set only on a full invalidation (bit 128), because they are fixed objects
        // created in the constructor. The adapter gets null for the detach callback and
        // mCallback31 for attach, so onViewAction() runs when the tile is attached.
        if((dirtyFlags & 0x80L) != 0L)
        {
            mboundView0.setOnClickListener(mCallback30);
            mboundView0.setOnLongClickListener(mCallback32);
            androidx.databinding.adapters.ViewBindingAdapter.setOnAttachStateChangeListener(mboundView0, null, mCallback31);
        }
        if((dirtyFlags & 0x9dL) != 0L)
            mBindingComponent.tileViews().setAccessibilityDescription(mboundView0, channel, title, accessibilitySubtitle);
        if((dirtyFlags & 0xe5L) != 0L)
            mBindingComponent.tileViews().loadTileImage(imageView, tileDataWithScope, imageUrl, contentKind);
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if(mDirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized(this)
        {
            // Overwrites instead of ORing, so pending bits are dropped. Bit 128 alone passes every
            // mask in executeBindings(), so everything is rebound.
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    /**
     * Only slot 0, the TileData, is watched. Property ids 0, 40, 1, 16 and 5 map to bits 1, 8, 16,
     * 32 and 64, and returning true asks for a rebind.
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
                    mDirtyFlags = mDirtyFlags | 1L;
                }
                changed = true;
                break;

            case 40:
                synchronized(this)
                {
                    mDirtyFlags = mDirtyFlags | 8L;
                }
                changed = true;
                break;

            case 1:
                synchronized(this)
                {
                    mDirtyFlags = mDirtyFlags | 16L;
                }
                changed = true;
                break;

            case 16:
                synchronized(this)
                {
                    mDirtyFlags = mDirtyFlags | 32L;
                }
                changed = true;
                break;

            case 5:
                synchronized(this)
                {
                    mDirtyFlags = mDirtyFlags | 64L;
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
        // Bit 2 for the handler matches none of the masks in executeBindings(), so it only marks
        // the binding as pending; the callbacks use the new handler at their next event.
        if(12 == variableId)
        {
            handler = (TileViews)variable;
            synchronized(this)
            {
                mDirtyFlags = mDirtyFlags | 2L;
            }
            notifyPropertyChanged(12);
            requestRebind();
        } else
        if(6 == variableId)
            setItemModel((TileDataWithScope)variable);
        else
            handled = false;
        return handled;
    }

    /**
     * Bit 4 passes all three masks in executeBindings(), so a new model refreshes the text and the image.
     */
    public final void setItemModel(TileDataWithScope tileDataWithScope)
    {
        viewModel = tileDataWithScope;
        synchronized(this)
        {
            mDirtyFlags = mDirtyFlags | 4L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
}
