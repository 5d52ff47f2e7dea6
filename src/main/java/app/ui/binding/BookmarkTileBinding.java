/*
 * Binds a TileDataWithScope and a TileViews handler to a clickable TileView tile that holds a logo
 * image and an included tile_extra_bookmark layout. Changes to the variables or to the observed
 * TileData set bits in mDirtyFlags. executeBindings uses these bits to refresh the accessibility
 * description, the image and the bookmark position. On a full invalidation it also attaches click,
 * long-click and attach-state listeners. Those listeners call back into this class, which reads
 * handler and item at event time and forwards them to TileViews. The included BookmarkBinding
 * follows this binding's lifecycle owner, invalidation and pending state.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

public final class BookmarkTileBinding extends BaseLogoBinding implements ViewActionListener.ViewActionCallback, ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback
{
    /**
     * The view at binding index 1 includes tile_extra_bookmark, whose binding is placed at index 3
     * of the mapped views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    
    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(4)).setIncludes(1, new int[] { 3 }, new String[] { "tile_extra_bookmark" }, new int[] { LayoutIds.tile_extra_bookmark });
    }
    
    /**
     * Passed to setOnLongClickListener in executeBindings.
     */
    public final ItemLongClickListener clickListener;
    public final BookmarkBinding extraBookmark;
    /**
     * Bit map: 0x1 the TileData object, 0x2 handler, 0x4 item, 0x8 field 40, 0x10 field 1, 0x20
     * field 16, 0x40 field 5, 0x80 field 25, 0x100 invalidate-all.
     */
    public long mDirtyFlags = -1L;
    /**
     * Passed to setOnClickListener in executeBindings.
     */
    public final ItemClickListener longClickListener;
    public final TileView tileView;
    public final ViewActionListener touchListener;
    
    public BookmarkTileBinding(final DataBindingComponent bindingComponent, final View view) {
        // Mapped slots: 0 the TileView root, 1 the ConstraintLayout, 2 the logo image, 3 the
        // included BookmarkBinding.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, BookmarkTileBinding.sIncludes, null));
    }

    private BookmarkTileBinding(final DataBindingComponent bindingComponent, final View view, Object[] views) {
        super(bindingComponent, view, (AppCompatImageView)views[2]);
        this.ensureBindingComponentIsNotNull(TileViews.class);
        (this.tileView = (TileView)views[0]).setTag((Object)null);
        ((ConstraintLayout)views[1]).setTag((Object)null);
        this.extraBookmark = (BookmarkBinding)views[3];
        if (this.extraBookmark != null) {
            setContainedBinding(this.extraBookmark);
        }
        ((AppCompatImageView)this.logoView).setTag((Object)null);
        this.setRootTag(view);
        // The listeners are built once, here, and attached only when the invalidate-all bit is
        // set. They keep working across rebinds because they read handler and item only when an
        // event fires.
        this.touchListener = new ViewActionListener(this);
        this.longClickListener = new ItemClickListener(this, 2);
        this.clickListener = new ItemLongClickListener(this, 3);
        this.invalidateAll();
    }
    
    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.extraBookmark.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // A handler change sets 0x2, but no block in executeBindings tests that bit: the listeners
        // look the handler up at event time.
        if (12 == variableId) {
            this.handler = (TileViews)variable;
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            this.notifyPropertyChanged(12);
            this.requestRebind();
            return true;
        }
        if (6 == variableId) {
            this.setItem((TileDataWithScope)variable);
            return true;
        }
        return false;
    }
    
    /**
     * Also reached through setVariable id 6. Bit 0x4 is in every data mask, so a new item rebinds
     * the description, the image and the position.
     */
    public final void setItem(final TileDataWithScope item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(6);
        this.requestRebind();
    }
    
    /**
     * Returns true, and so consumes the long click, only when a handler is present; otherwise
     * nothing happens and false is returned.
     */
    @Override
    public final boolean onItemLongClick(final View view) {
        final TileViews handler = (TileViews)this.handler;
        final TileDataWithScope item = (TileDataWithScope)this.item;
        if (handler != null) {
            handler.launchTileDetails(view, item);
            return true;
        }
        return false;
    }
    
    @Override
    public final void onItemClick(final int id, final View view) {
        final TileViews handler = (TileViews)this.handler;
        final TileDataWithScope item = (TileDataWithScope)this.item;
        if (handler != null) {
            handler.bindTile(view, item);
        }
    }
    
    @Override
    public final void onViewAction(final View view) {
        final TileViews handler = (TileViews)this.handler;
        final TileDataWithScope item = (TileDataWithScope)this.item;
        // The handler is only checked for presence; addLongClickAction is static and receives just
        // the view and the item.
        if (handler != null) {
            TileViews.addLongClickAction(view, item);
        }
    }
    
    @Override
    public final void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final TileDataWithScope item = (TileDataWithScope)this.item;
        int playBookmarkPercent = 0;
        Channel channel = null;
        CharSequence title = null;
        CharSequence accessibilitySubtitle = null;
        Object imageUrl = null;
        TileImage contentKind = null;
        // Each bit of mDirtyFlags marks a changed variable or field; only the bindings that depend on it run again.
        if ((0x1FDL & mDirtyFlags) != 0x0L) {
            TileData tileData;
            if (item != null) {
                tileData = item.tileData;
            }
            else {
                tileData = null;
            }
            this.updateRegistration(0, tileData);
            // 0x11D covers invalidate-all, fields 1 and 40, the item and the TileData object,
            // which are the inputs of the accessibility description. If the item or its TileData
            // is null, the locals stay null or 0 and are still bound below.
            if ((mDirtyFlags & 0x11DL) != 0x0L && tileData != null) {
                channel = tileData.channel;
                title = tileData.title;
                accessibilitySubtitle = tileData.accessibilitySubtitle;
            }
            // 0x165 (fields 16 and 5) drives the image and 0x185 (field 25) drives the bookmark
            // position. For example, if field 40 changes, the flags are 0x8: 0x1FD and 0x11D
            // match, so the description is rebuilt, while the image and the position are left
            // alone.
            if ((mDirtyFlags & 0x165L) != 0x0L && tileData != null) {
                imageUrl = tileData.imageUrl;
                contentKind = tileData.contentKind;
            }
            if ((mDirtyFlags & 0x185L) != 0x0L && tileData != null) {
                playBookmarkPercent = tileData.playBookmarkPercent;
            }
        }
        // Listeners are attached only on a full invalidation. touchListener is passed as the
        // attach callback, with no detach callback.
        if ((mDirtyFlags & 0x100L) != 0x0L) {
            this.tileView.setOnClickListener(this.longClickListener);
            this.tileView.setOnLongClickListener(this.clickListener);
            ViewBindingAdapter.setOnAttachStateChangeListener(this.tileView, null, this.touchListener);
        }
        if ((mDirtyFlags & 0x11DL) != 0x0L) {
            final TileViews tileViews = this.mBindingComponent.tileViews();
            final TileView tileView = this.tileView;
            // getClass() only throws if tileViews() returned null; the call below is static.
            tileViews.getClass();
            TileViews.setAccessibilityDescription(tileView, channel, title, accessibilitySubtitle);
        }
        if ((mDirtyFlags & 0x185L) != 0x0L) {
            this.extraBookmark.setPosition(playBookmarkPercent);
        }
        if ((mDirtyFlags & 0x165L) != 0x0L) {
            final TileViews c = this.mBindingComponent.tileViews();
            final AppCompatImageView appCompatImageView = (AppCompatImageView)this.logoView;
            c.getClass();
            TileViews.loadTileImage(appCompatImageView, item, imageUrl, contentKind);
        }
        // The included binding runs its own pending work after its position was set above.
        executeBindingsOn(this.extraBookmark);
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Reports pending work if either this binding or the included one still has unapplied
        // changes.
        return this.extraBookmark.hasPendingBindings();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 0x100 rather than OR-ing it is enough, because that bit is in every mask
            // and re-attaches the listeners.
            this.mDirtyFlags = 256L;
        }
        this.extraBookmark.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        final boolean b = true;
        if (localFieldId != 0) {
            return false;
        }
        final TileData tileData = (TileData)object;
        // Field id 0 (the whole object) sets 0x1, which is in every mask. Ids 40, 1, 16, 5 and 25
        // set one bit each, and any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return b;
            }
        }
        if (40 == fieldId) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return b;
            }
        }
        if (1 == fieldId) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return b;
            }
        }
        if (16 == fieldId) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return b;
            }
        }
        if (5 == fieldId) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
                return b;
            }
        }
        if (25 == fieldId) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
                return b;
            }
        }
        return false;
    }
}
