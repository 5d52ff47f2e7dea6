/*
 * Binds a tile with one included bookmark child. The root TileView gets click, long-click and
 * attach callbacks, an accessibility description and an image through TileViews, and the bookmark
 * child gets the play position. Model, handler and observed TileData property changes set bits in
 * mDirtyFlags. executeBindings() runs each update only when its mask matches, then lets the child
 * apply its own pending work. invalidateAll(), hasPendingBindings() and setLifecycleOwner() also
 * cover the child.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import app.content.TileViews;
import app.listeners.ItemClickListener;
import app.listeners.ItemLongClickListener;
import app.listeners.ViewActionListener;
import app.resources11.LayoutIds;
import app.tile.TileData;
import app.tile.TileDataWithScope;
import app.tile.TileImage;
import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.ui.tile.TileView;

public final class TileWithBookmarkBinding
    extends ImageItemBinding2
    implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback, ViewActionListener.ViewActionCallback
{
    /**
     * Describes the single included bookmark layout; the static block at the end fills it in.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sChildIds = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
    public final BookmarkBinding bookmarkExtra;
    public final ItemClickListener mCallback21;
    public final ViewActionListener mCallback22;
    public final ItemLongClickListener mCallback23;
    /**
     * Bit 1 is the whole TileData, 2 the handler and 4 the model. Bits 8, 16, 32, 64 and 128 are
     * TileData properties 40, 1, 16, 5 and 25, and 256 is a full invalidation.
     */
    public long mDirtyFlags = -1L;

    public final TileView tileView;

    public TileWithBookmarkBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 4, sChildIds, null));
    }

    private TileWithBookmarkBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots: 0 is the root TileView, 1 the ConstraintLayout holding the include, 2 the image
        // view handed to the parent, and 3 the bookmark child.
        super(bindingComponent, view, (AppCompatImageView)bindings[2]);
        ensureBindingComponentIsNotNull(TileViews.class);
        tileView = (TileView)bindings[0];
        tileView.setTag(null);
        ((ConstraintLayout)bindings[1]).setTag(null);
        bookmarkExtra = (BookmarkBinding)bindings[3];
        if(bookmarkExtra != null)
            setContainedBinding(bookmarkExtra);
        imageView.setTag(null);
        setRootTag(view);
        mCallback21 = new ItemClickListener(this, 2);
        mCallback23 = new ItemLongClickListener(this, 3);
        mCallback22 = new ViewActionListener(this);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner)
    {
        // Passes the same owner to the bookmark child, so it observes with the same lifecycle as
        // this tile.
        super.setLifecycleOwner(lifecycleOwner);
        bookmarkExtra.setLifecycleOwner(lifecycleOwner);
    }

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
     * A click goes to bindTileFocused() with the current model. The source id is ignored, and
     * nothing happens without a handler.
     */
    @Override
    public final void onItemClick(int sourceId, View view)
    {
        TileViews tileViews = handler;
        TileDataWithScope tileDataWithScope = viewModel;
        if(tileViews != null)
        {
            tileViews.bindTileFocused(view, tileDataWithScope);
        }
    }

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
        // Stays 0 unless the bookmark mask matches and TileData exists, so a null TileData sends 0
        // to setPosition().
        int playBookmarkPercent = 0;
        Channel channel = null;
        Object imageUrl = null;
        CharSequence title;
        CharSequence accessibilitySubtitle;
        TileImage contentKind;
        // 0x1fd is every bit except 2, so a handler change on its own skips reading the model.
        if((dirtyFlags & 0x1fdL) != 0L)
        {
            TileData tileData;
            if(tileDataWithScope != null)
                tileData = tileDataWithScope.tileData;
            else
                tileData = null;
            // Re-points the slot 0 observation at the current TileData; a null value drops it.
            updateRegistration(0, tileData);
            // 0x11d covers bits 1, 4, 8, 16 and 256 and feeds the accessibility description.
            if((dirtyFlags & 0x11dL) != 0L && tileData != null)
            {
                channel = tileData.channel;
                title = tileData.title;
                accessibilitySubtitle = tileData.accessibilitySubtitle;
            } else
            {
                title = null;
                accessibilitySubtitle = null;
                channel = null;
            }
            // 0x165 covers bits 1, 4, 32, 64 and 256 and feeds the image. imageUrl keeps its
            // initial null when this branch is skipped.
            if((dirtyFlags & 0x165L) != 0L && tileData != null)
            {
                imageUrl = tileData.imageUrl;
                contentKind = tileData.contentKind;
            } else
            {
                contentKind = null;
            }
            // 0x185 covers bits 1, 4, 128 and 256. For example, property 25 sets bit 128: 128 &
            // 0x185 is 128, so setPosition() runs, while 128 & 0x11d and 128 & 0x165 are both 0,
            // so neither the description nor the image is touched.
            if((dirtyFlags & 0x185L) != 0L && tileData != null)
                playBookmarkPercent = tileData.playBookmarkPercent;
        } else
        {
            title = null;
            accessibilitySubtitle = null;
            contentKind = null;
        }
        // Listeners are set only on a full invalidation (bit 256), because they are fixed objects
        // created in the constructor.
        if((dirtyFlags & 0x100L) != 0L)
        {
            tileView.setOnClickListener(mCallback21);
            tileView.setOnLongClickListener(mCallback23);
            androidx.databinding.adapters.ViewBindingAdapter.setOnAttachStateChangeListener(tileView, null, mCallback22);
        }
        if((dirtyFlags & 0x11dL) != 0L)
            mBindingComponent.tileViews().setAccessibilityDescription(tileView, channel, title, accessibilitySubtitle);
        if((dirtyFlags & 0x185L) != 0L)
            bookmarkExtra.setPosition(playBookmarkPercent);
        if((dirtyFlags & 0x165L) != 0L)
            mBindingComponent.tileViews().loadTileImage(imageView, tileDataWithScope, imageUrl, contentKind);
        // The child runs after setPosition() above, so the new position is applied in the same
        // pass.
        executeBindingsOn(bookmarkExtra);
    }

    /**
     * True if this binding or its bookmark child has pending work.
     */
    @Override
    public final boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if(mDirtyFlags != 0L)
                return true;
        }
        if(bookmarkExtra.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized(this)
        {
            // Overwrites pending bits. Bit 256 alone passes every mask in executeBindings(). The child is reset
            // through invalidateAll() as well.
            mDirtyFlags = 256L;
        }
        bookmarkExtra.invalidateAll();
        requestRebind();
    }

    /**
     * Only slot 0, the TileData, is watched. Property ids 0, 40, 1, 16, 5 and 25 map to bits 1 up
     * to 128, and returning true asks for a rebind.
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

            case 25:
                synchronized(this)
                {
                    mDirtyFlags = mDirtyFlags | 128L;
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
        if(12 == variableId)
        {
            // Bit 2 for the handler matches none of the update masks, so it only marks the binding
            // as pending; the callbacks use the new handler at their next event.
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
     * Bit 4 appears in all three update masks, so a new model refreshes the description, the image
     * and the bookmark position.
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

    static 
    {
        // Registers the bookmark layout under slot 1, the ConstraintLayout, to be bound into slot
        // 3, which the constructor reads as bookmarkExtra.
        String[] layouts = new String[1];
        layouts[0] = "tile_extra_bookmark";
        sChildIds.setIncludes(1, new int[] {
            3
        }, layouts, new int[] {
            LayoutIds.tile_extra_bookmark
        });
    }
}
