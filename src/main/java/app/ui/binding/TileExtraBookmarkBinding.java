/*
 * Binds a tile in the same way as TileDataBinding, but adds an included bookmark layout whose
 * position follows TileData's play bookmark percentage. Changes only OR bits into dirtyFlags.
 * executeBindings masks them to choose among three independent updates: the accessibility
 * description, the bookmark position and the tile image. It then runs the included binding's own
 * pending work. The child binding shares this binding's invalidation, lifecycle owner and pending
 * state, so callers can treat the pair as one. Click, long-click and attach events go to the
 * TileViews handler with the current item.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public final class TileExtraBookmarkBinding extends TileSimpleBaseBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback, ViewActionListener.ViewActionCallback {
    /**
     * Describes the include: the view at binding slot 1 contains one included layout, inflated
     * from tile_extra_bookmark and stored at slot 3.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts bindingInfo;
    
    static {
        bindingInfo = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        TileExtraBookmarkBinding.bindingInfo.setIncludes(1, new int[] { 3 }, new String[] { "tile_extra_bookmark" }, new int[] { LayoutIds.tile_extra_bookmark });
    }
    
    /**
     * Bit layout: 0x1 is the whole TileData, 0x2 the handler, 0x4 the item,
     * 0x8/0x10/0x20/0x40/0x80 are TileData fields 40/1/16/5/25, and 0x100 is a full invalidation.
     */
    public long dirtyFlags;
    
    @NonNull
    public final TileView tileView;
    
    @NonNull
    public final BookmarkBinding bookmarkBinding;
    
    @NonNull
    public final ViewActionListener attachListener;
    
    @NonNull
    public final ItemClickListener clickListener;
    
    @NonNull
    public final ItemLongClickListener longClickListener;
    
    public TileExtraBookmarkBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, TileExtraBookmarkBinding.bindingInfo, null));
    }

    private TileExtraBookmarkBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView)bindings[2]);
        // The -1 is replaced by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        this.ensureBindingComponentIsNotNull(TileViews.class);
        this.tileView = (TileView)bindings[0];
        this.tileView.setTag(null);
        ((ConstraintLayout)bindings[1]).setTag(null);
        this.bookmarkBinding = (BookmarkBinding)bindings[3];
        // Registers the include as a child binding, so its rebind requests are routed through this
        // binding.
        if (this.bookmarkBinding != null) {
            setContainedBinding(this.bookmarkBinding);
        }
        this.logoView.setTag(null);
        this.setRootTag(root);
        this.clickListener = new ItemClickListener(this, 2);
        this.longClickListener = new ItemLongClickListener(this, 3);
        this.attachListener = new ViewActionListener(this);
        this.invalidateAll();
    }
    
    @Override
    public final void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner, so both bindings observe under one owner.
        this.bookmarkBinding.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        if (12 == variableId) {
            this.handler = (TileViews)variable;
            synchronized (this) {
                // Bit 0x2 appears in none of the masks tested by executeBindings, because the
                // listeners read the handler only when an event fires.
                this.dirtyFlags |= 0x2L;
            }
            this.notifyPropertyChanged(12);
            this.requestRebind();
        }
        else {
            if (6 != variableId) {
                return false;
            }
            this.setViewState((TileDataWithScope)variable);
        }
        return true;
    }
    
    public final void setViewState(@Nullable final TileDataWithScope item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(6);
        this.requestRebind();
    }
    
    @Override
    public final boolean onItemLongClick(@NonNull final View view) {
        final TileViews tileViews = this.handler;
        final TileDataWithScope tileDataWithScope = this.item;
        if (tileViews != null) {
            tileViews.launchTileDetails(view, tileDataWithScope);
            return true;
        }
        return false;
    }
    
    @Override
    public final void onItemClick(final int position, @NonNull final View view) {
        final TileViews tileViews = this.handler;
        final TileDataWithScope tileDataWithScope = this.item;
        if (tileViews != null) {
            tileViews.bindTile(view, tileDataWithScope);
        }
    }
    
    @Override
    public final void onViewAction(@NonNull final View view) {
        final TileViews tileViews = this.handler;
        final TileDataWithScope tileDataWithScope = this.item;
        if (tileViews != null) {
            TileViews.addLongClickAction(view, tileDataWithScope);
        }
    }
    
    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final TileDataWithScope item = this.item;
        CharSequence accessibilitySubtitle = null;
        Object imageUrl = null;
        CharSequence title = null;
        Channel channel = null;
        TileImage contentKind = null;
        // Stays 0 when TileData is null, so the bookmark is set to position 0 rather than left at
        // an earlier value.
        int playBookmarkPercent = 0;
        if ((0x1FDL & dirtyFlags) != 0x0L) {
            TileData tileData = null;
            if (item != null) {
                tileData = item.tileData;
            }
            this.updateRegistration(0, tileData);
            // Mask 0x11D is bits 0x1, 0x4, 0x8, 0x10 and 0x100, so the accessibility text depends
            // on fields 40 and 1.
            if ((dirtyFlags & 0x11DL) != 0x0L && tileData != null) {
                channel = tileData.channel;
                title = tileData.title;
                accessibilitySubtitle = tileData.accessibilitySubtitle;
            }
            // Mask 0x165 is bits 0x1, 0x4, 0x20, 0x40 and 0x100, which cover the image fields 16
            // and 5.
            if ((dirtyFlags & 0x165L) != 0x0L && tileData != null) {
                imageUrl = tileData.imageUrl;
                contentKind = tileData.contentKind;
            }
            // Mask 0x185 is bits 0x1, 0x4, 0x80 and 0x100. For example, a field-25 change sets
            // 0x80. Since 0x80 & 0x11D and 0x80 & 0x165 are both 0, only setPosition runs.
            if ((dirtyFlags & 0x185L) != 0x0L && tileData != null) {
                playBookmarkPercent = tileData.playBookmarkPercent;
            }
        }
        // Bit 0x100 comes from invalidateAll(), so the listeners are attached on the pass after a full invalidation.
        if ((dirtyFlags & 0x100L) != 0x0L) {
            this.tileView.setOnClickListener(this.clickListener);
            this.tileView.setOnLongClickListener(this.longClickListener);
            androidx.databinding.adapters.ViewBindingAdapter.setOnAttachStateChangeListener(this.tileView, null, this.attachListener);
        }
        if ((0x11DL & dirtyFlags) != 0x0L) {
            final TileViews companion = this.mBindingComponent.tileViews();
            TileViews.setAccessibilityDescription(this.tileView, channel, title, accessibilitySubtitle);
        }
        if ((dirtyFlags & 0x185L) != 0x0L) {
            this.bookmarkBinding.setPosition(playBookmarkPercent);
        }
        if ((dirtyFlags & 0x165L) != 0x0L) {
            final TileViews companion2 = this.mBindingComponent.tileViews();
            TileViews.loadTileImage(this.logoView, item, imageUrl, contentKind);
        }
        // Runs after the bookmark position is set, so the child's pending bindings are applied in
        // this same pass.
        executeBindingsOn(this.bookmarkBinding);
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0x0L) {
                return true;
            }
        }
        // Pending work in the include also counts, because executeBindings runs it.
        if (this.bookmarkBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 256L;
        }
        // Invalidating the child as well makes a full refresh cover the bookmark layout.
        this.bookmarkBinding.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, @Nullable final Object object) {
        if (localFieldId != 0) {
            return false;
        }
        final TileData rawValue = (TileData)object;
        // Ids 0, 40, 1, 16, 5 and 25 each map to one bit; any other id returns false and marks
        // nothing.
        switch (fieldId) {
            default: {
                return false;
            }
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 40: {
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 1: {
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 16: {
                synchronized (this) {
                    this.dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 5: {
                synchronized (this) {
                    this.dirtyFlags |= 0x40L;
                }
                return true;
            }
            case 25: {
                synchronized (this) {
                    this.dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
    }
}
