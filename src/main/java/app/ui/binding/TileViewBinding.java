/*
 * Binds a tile's title, accessibility text, image and bookmark progress to a TileView and routes
 * its clicks, long clicks and attach events to the TileViews handler. setVariable stores the
 * handler (bit 2) and the item (bit 4). The item's TileData is observed in slot 0, and
 * onFieldChange maps its fields to bits: 40 gives 8 and 1 gives 16 (accessibility), 16 gives 32
 * and 5 gives 64 (image), and 25 gives 128 (bookmark). executeBindings applies only the groups
 * whose mask matches the dirty bits, and the listeners are attached only on bit 256 from
 * invalidateAll.
 */
package app.ui.binding;

import android.view.View;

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

public final class TileViewBinding extends ImageTileBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback, ViewActionListener.ViewActionCallback {
    /**
     * Four slots: 0 is the TileView, 1 a ConstraintLayout, 2 the image and 3 the included bookmark
     * binding.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
    /**
     * Overwritten with 256 by invalidateAll() at the end of the constructor.
     */
    public long mDirtyFlags = -1L;
    public final TileView tileView;
    public final BookmarkBinding bookmarkBinding;
    public final ItemClickListener clickListener;
    public final ItemLongClickListener longClickListener;
    public final ViewActionListener viewActionListener;

    static {
        String[] layouts = {"tile_extra_bookmark"};
        // The bookmark layout is included inside slot 1 and its binding goes into slot 3.
        INCLUDES.setIncludes(1, new int[]{3}, layouts, new int[]{LayoutIds.tile_extra_bookmark});
    }

    public TileViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, null));
    }

    private TileViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[2]);
        // Requires a binding component, because executeBindings() calls
        // mBindingComponent.tileViews().
        ensureBindingComponentIsNotNull(TileViews.class);
        this.tileView = (TileView) bindings[0];
        this.tileView.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.bookmarkBinding = (BookmarkBinding) bindings[3];
        // Makes this binding the container of the included bookmark binding.
        if (this.bookmarkBinding != null) {
            setContainedBinding(this.bookmarkBinding);
        }
        this.imageView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll() so they are non-null when executeBindings() attaches them under bit 256.
        this.clickListener = new ItemClickListener(this, 2);
        this.longClickListener = new ItemLongClickListener(this, 3);
        this.viewActionListener = new ViewActionListener(this);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.bookmarkBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Work left in the included bookmark layout keeps this binding pending.
        if (this.bookmarkBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only bit 256. Every mask in executeBindings() contains 256, so this refreshes everything and
            // reattaches the listeners.
            this.mDirtyFlags = 256;
        }
        // The included layout is invalidated too, so it redraws fully in the same pass.
        this.bookmarkBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        if (localFieldId == 0) {
            // only type-checks the changed object
            TileData tileData = (TileData) object;
            // Field 0 is data binding's all-properties id. Bit 1 is in every mask below.
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            }
            if (fieldId == 40) {
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            }
            if (fieldId == 1) {
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            }
            if (fieldId == 16) {
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            }
            if (fieldId == 5) {
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                return true;
            }
            if (fieldId == 25) {
                synchronized (this) {
                    this.mDirtyFlags |= 128;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Bit 2 marks a handler change. No mask in executeBindings() contains it, because the handler is only
        // read when a listener fires.
        if (12 == variableId) {
            this.handler = (TileViews) variable;
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            notifyPropertyChanged(12);
            requestRebind();
            return true;
        }
        if (6 == variableId) {
            // Delegates so that code calling setItem directly gets the same dirty bit,
            // notification and rebind.
            setItem((TileDataWithScope) variable);
            return true;
        }
        return false;
    }

    public final void setItem(TileDataWithScope Item) {
        this.item = Item;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // Tells observers that property 6 changed. requestRebind() schedules executeBindings().
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final boolean onItemLongClick(View view) {
        // The handler and item are read when the event fires, not when the listener was attached.
        TileViews tileViews = this.handler;
        TileDataWithScope tileDataWithScope = this.item;
        if (tileViews != null) {
            tileViews.launchTileDetails(view, tileDataWithScope);
            // Returns true only when a handler exists to open the details.
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int index, View view) {
        TileViews tileViews = this.handler;
        TileDataWithScope tileDataWithScope = this.item;
        if (tileViews != null) {
            // Does nothing when no handler has been set.
            tileViews.bindTileFocused(view, tileDataWithScope);
        }
    }

    @Override
    public final void onViewAction(View view) {
        TileViews tileViews = this.handler;
        TileDataWithScope tileDataWithScope = this.item;
        if (tileViews != null) {
            // The handler is only checked for presence: the action is added through a static call.
            TileViews.addLongClickAction(view, tileDataWithScope);
        }
    }

    @Override
    public final void executeBindings() {
        TileImage contentKind;
        CharSequence title;
        CharSequence contentDescription;
        TileDataWithScope item = this.item;
        int playBookmarkPercent = 0;
        Object imageUrl = null;
        Channel channel = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are copied and cleared under the lock, so changes during the pass set bits
            // for the next one.
            this.mDirtyFlags = 0;
        }
        // 509 = 1+4+8+16+32+64+128+256, every bit except the handler bit 2, so a handler-only
        // change skips all of this.
        if ((509 & dirtyFlags) != 0) {
            TileData tileData = item != null ? item.tileData : null;
            // Moves slot 0 observation to the current item's TileData, so later field changes come
            // from that object only.
            updateRegistration(0, tileData);
            // 285 = 1+4+8+16+256, the accessibility group. Example: a field 25 change sets 128,
            // 128 & 285 = 0, so the title and description are not read.
            if ((285 & dirtyFlags) != 0 && tileData != null) {
                channel = tileData.channel;
                title = tileData.title;
                contentDescription = tileData.accessibilitySubtitle;
            } else {
                title = null;
                contentDescription = null;
            }
            // 357 = 1+4+32+64+256, the image group. For the field 25 example, 128 & 357 = 0, so
            // the image is not reloaded.
            if ((357 & dirtyFlags) != 0 && tileData != null) {
                imageUrl = tileData.imageUrl;
                contentKind = tileData.contentKind;
            } else {
                contentKind = null;
            }
            // 389 = 1+4+128+256, the bookmark group. For the field 25 example, 128 & 389 = 128, so
            // only the percent is read and pushed.
            if ((389 & dirtyFlags) != 0 && tileData != null) {
                playBookmarkPercent = tileData.playBookmarkPercent;
            }
        } else {
            title = null;
            contentDescription = null;
            contentKind = null;
        }
        if ((dirtyFlags & 256) != 0) {
            // Runs only on bit 256, so the listeners are set once per invalidateAll() and not on
            // every data change.
            this.tileView.setOnClickListener(this.clickListener);
            this.tileView.setOnLongClickListener(this.longClickListener);
            androidx.databinding.adapters.ViewBindingAdapter.setOnAttachStateChangeListener(this.tileView, null, this.viewActionListener);
        }
        if ((dirtyFlags & 285) != 0) {
            // resolves the handler from the binding component
            mBindingComponent.tileViews();
            // A null item or TileData passes a null channel, title and description.
            TileViews.setAccessibilityDescription(this.tileView, channel, title, contentDescription);
        }
        if ((dirtyFlags & 389) != 0) {
            // The position is 0 when the item or TileData is null.
            this.bookmarkBinding.setPosition(playBookmarkPercent);
        }
        if ((dirtyFlags & 357) != 0) {
            // resolves the handler from the binding component
            mBindingComponent.tileViews();
            // Also called with nulls when no tile data is available.
            TileViews.loadTileImage(this.imageView, item, imageUrl, contentKind);
        }
        // Executes the included bookmark binding's pending work in the same pass.
        executeBindingsOn(this.bookmarkBinding);
    }
}
