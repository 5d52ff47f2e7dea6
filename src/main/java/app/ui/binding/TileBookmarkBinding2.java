/*
 * Binds a TileDataWithScope to a tile that shows a logo image, an accessibility description and an
 * included bookmark bar. Setting the item or handler, a change on the observed TileData, or
 * invalidateAll ORs a bit into dirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits under the same lock and re-reads and updates only the views whose masks they
 * hit. Click, long-click and attach events reach the handler with the item, both read when the
 * event fires, and do nothing while no handler is set. The included bookmark binding receives
 * every lifecycle owner, invalidation and bind pass after this binding handles it.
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

public final class TileBookmarkBinding2 extends BaseLogoBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback, ViewActionListener.ViewActionCallback  {
    /**
     * Tells mapBindings that the view in slot 1 contains a tile_extra_bookmark include, whose
     * binding is placed in slot 3.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    public final TileView tileView;
    /**
     * Bits 0x1, 0x8, 0x10, 0x20, 0x40 and 0x80 come from TileData field changes in w(). 0x2 marks
     * a handler change, 0x4 an item change, and 0x100 is set only by invalidateAll(). The constructor ends in
     * invalidateAll(), which overwrites the -1.
     */
    public long dirtyFlags = -1;
    public final ItemClickListener clickListener;
    public final ItemLongClickListener longClickListener;
    public final ViewActionListener stateListener;
    public final BookmarkBinding bookmarkBinding;

    public TileBookmarkBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree into four slots: 0 the TileView, 1 the ConstraintLayout,
        // 2 the logo image and 3 the included bookmark binding.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, null));
    }

    private TileBookmarkBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        
        super(bindingComponent, root, (AppCompatImageView) bindings[2]);
        // executeBindings calls mBindingComponent.tileViews(), so a missing component fails here
        // at construction instead of on the first bind.
        ensureBindingComponentIsNotNull(TileViews.class);
        this.tileView = (TileView) bindings[0];
        // Clears the binding tag that mapBindings used to locate this view.
        this.tileView.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.bookmarkBinding = (BookmarkBinding) bindings[3];
        if(this.bookmarkBinding != null) {
            // Registers the include as a child binding of this one.
            setContainedBinding(this.bookmarkBinding);
        }
        this.logoView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ItemClickListener(this, 2);
        this.longClickListener = new ItemLongClickListener(this, 3);
        this.stateListener = new ViewActionListener(this);
        // invalidateAll() has to run last because it calls into bookmarkBinding, which must already be
        // assigned.
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include is a separate binding, so it gets the same lifecycle owner explicitly.
        this.bookmarkBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Ids 12 and 6 select the handler and the item. Any other id returns false, so the caller
        // can tell that this binding did not take the value.
        if (12 == variableId) {
            setHandler((TileViews) value);
        } else if (6 == variableId) {
            setState((TileDataWithScope) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setState(TileDataWithScope item) {
        this.item = item;
        // The bit is set under the same lock executeBindings() uses to snapshot and clear, so a change made
        // during a bind pass carries over to the next one.
        synchronized(this) {
            dirtyFlags |= 4L;
        }
        // The property notification goes out now, but the views change only later, when
        // executeBindings runs.
        notifyPropertyChanged(6);
        requestRebind();
    }

    private void setHandler(TileViews handler) {
        this.handler = handler;
        synchronized(this) {
            // Bit 0x2 appears in no mask in executeBindings, so a handler change alone updates no
            // view; the handler is read only when an event fires.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void onItemClick(int index, View view) {
        // Both fields are read at click time, so the latest handler and item are used; item may be
        // null and is passed on as it is.
        TileViews handler = (TileViews) this.handler;
        TileDataWithScope item = (TileDataWithScope)this.item;
        if (handler != null) {
            handler.bindTileFocused(view, item);
        }
    }

    @Override
    public boolean onItemLongClick(View view) {
        TileViews handler = (TileViews) this.handler;
        TileDataWithScope item = (TileDataWithScope)this.item;
        if (handler != null) {
            handler.launchTileDetails(view, item);
            // Returns true to report the long click as handled, and false when there is no
            // handler.
            return true;
        }
        return false;
    }

    @Override
    public void onViewAction(View view) {
        TileViews handler = (TileViews)this.handler;
        TileDataWithScope item = (TileDataWithScope)this.item;

        if (handler != null) {
            // The handler instance only gates the call; the action is added through a static
            // TileViews method.
            TileViews.addLongClickAction(view, item);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and reset happen in one synchronized block, so bits set by another thread
            // after this point go to the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Object imageUrl = null;
        Channel channel = null;
        CharSequence title = null;
        CharSequence accessibilitySubtitle = null;
        int bookmarkPercent = 0;
        TileImage image = null;
        TileDataWithScope item = (TileDataWithScope)this.item;
        // 0x1fd is every bit except the handler bit 0x2, so any item, field or full change
        // re-reads tileData. If item or its data is null, the locals keep their null or zero
        // defaults and the views are bound with those.
        if ((dirtyFlags & 0x1fdL) != 0) {
            TileData data = null;
            if (item != null) {
                data = item.tileData;
            }
            // Observes the current TileData as local field 0 so that its field changes come back
            // through onFieldChange; a new or null data moves or drops that observation.
            updateRegistration(0, data);
            // 0x11d covers the item, full and id-0 bits plus field bits 0x8 and 0x10 (ids 40 and
            // 1).
            if ((dirtyFlags & 0x11dL) != 0) {
                if (data != null) {
                    channel = data.channel;
                    title = data.title;
                    accessibilitySubtitle = data.accessibilitySubtitle;
                }
            }
            // 0x165 covers field bits 0x20 and 0x40 (ids 16 and 5) besides the item, full and id-0
            // bits.
            if ((dirtyFlags & 0x165L) != 0) {
                if (data != null) {
                    imageUrl = data.imageUrl;
                    image = data.contentKind;
                }
            }
            // 0x185 adds only field bit 0x80 (id 25). For example, a change to id 25 sets 0x80,
            // which passes 0x1fd and 0x185 but not 0x11d or 0x165, so only the bookmark position
            // is set again.
            if ((dirtyFlags & 0x185L) != 0) {
                if (data != null) {
                    bookmarkPercent = data.playBookmarkPercent;
                }
            }
        }
        // 0x100 is set only by invalidateAll(), so the listeners are attached on a full bind and never again
        // on data changes.
        if ((dirtyFlags & 0x100L) != 0) {
            this.tileView.setOnClickListener(this.clickListener);
            this.tileView.setOnLongClickListener(this.longClickListener);
            // stateListener is passed as the attach callback with no detach callback, so
            // onViewAction runs when the tile is attached to a window.
            androidx.databinding.adapters.ViewBindingAdapter.setOnAttachStateChangeListener(this.tileView, null, this.stateListener);
        }
        if ((dirtyFlags & 0x11dL) != 0) {
            // Each update below uses the same mask its values were read under, so a view is never
            // bound from defaults left by a skipped read.
            mBindingComponent.tileViews().setAccessibilityDescription(this.tileView, channel, title, accessibilitySubtitle);
        }
        if ((dirtyFlags & 0x185L) != 0) {
            // bookmarkPercent is 0 when there is no data.
            this.bookmarkBinding.setPosition(bookmarkPercent);
        }
        if ((dirtyFlags & 0x165L) != 0) {
            mBindingComponent.tileViews().loadTileImage((AppCompatImageView) this.logoView, item, imageUrl, image);
        }
        // Runs the include's pending bindings at the end of this pass, so the position set above
        // reaches its views now.
        executeBindingsOn(this.bookmarkBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if this binding still has bits set or if the include has
            // pending bindings.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.bookmarkBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x100 is in every mask, so the next executeBindings() binds everything.
            this.dirtyFlags = 256L;
        }
        // The include is reset as well, and then a rebind is scheduled.
        this.bookmarkBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Only local field 0, the TileData registered in executeBindings, is observed; returning
        // true lets the base class schedule the rebind.
        if (localFieldId == 0) {
            TileData data = (TileData) object;
            // Each known field id ORs its own bit. Id 0 sets 0x1, which is in every data mask, so
            // it refreshes every data-driven view.
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            } else if (fieldId == 40) {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            } else if (fieldId == 1) {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            } else if (fieldId == 16) {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            } else if (fieldId == 5) {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }  else if (fieldId == 25) {
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        // Unknown ids and other local fields return false and leave dirtyFlags unchanged.
        return false;
    }

    static {
        // The slot count 4 matches the one passed to mapBindings.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        String[] includes0 = new String[] {"tile_extra_bookmark"};
        TileBookmarkBinding2.INCLUDES.setIncludes(1, new int[]{3}, includes0, new int[]{LayoutIds.tile_extra_bookmark});
    }

}
