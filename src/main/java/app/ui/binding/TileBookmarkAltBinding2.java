/*
 * Binds a TileDataWithScope item and a TileViews handler to a tile view, its image view and an
 * included bookmark binding. Setters and field changes of the observed TileData set bits in
 * dirtyFlags, and executeBindings takes and clears them, then reruns only the updates whose mask
 * overlaps: accessibility text, bookmark position, image load, and listeners on a full rebind. The
 * listeners get this binding as their callback, so the click and attach methods read the handler
 * and item at call time.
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

/**
 * Simple tile binding with the bookmark extra included.
 */
public final class TileBookmarkAltBinding2 extends TileSimpleBaseBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback, ViewActionListener.ViewActionCallback {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;

	/**
	 * Bits 1 and 8 to 128 come from onFieldChange, 2 from the handler, 4 from the item, and 256
	 * marks a full rebind that also sets the listeners.
	 */
	public long dirtyFlags;

    public final TileView tileView;

	public final BookmarkBinding extraBookmark;

	public final ItemClickListener clickListener;
	public final ItemLongClickListener longClickListener;
	public final ViewActionListener viewActionListener;

	static {
        // The view at index 1 hosts the tile_extra_bookmark include, whose binding is stored at
        // index 3 of the four-entry array that mapBindings fills.
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(1, new int[]{3}, new String[]{"tile_extra_bookmark"}, new int[]{LayoutIds.tile_extra_bookmark});
    }

    public TileBookmarkAltBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, null));
    }

    // The views are mapped once and shared with the superclass constructor.
    private TileBookmarkAltBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[2]);
        // invalidateAll() below replaces this with 256.
        dirtyFlags = -1L;
        // Throws if no binding component was supplied, since executeBindings reaches TileViews
        // through mBindingComponent.tileViews().
        ensureBindingComponentIsNotNull(TileViews.class);
        tileView = (TileView) bindings[0];
        tileView.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        extraBookmark = (BookmarkBinding) bindings[3];
        if (extraBookmark != null) {
            setContainedBinding(extraBookmark);
        }
        imageView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll() so the first full rebind wires real listeners.
        clickListener = new ItemClickListener(this, 2);
        longClickListener = new ItemLongClickListener(this, 3);
        viewActionListener = new ViewActionListener(this);
		invalidateAll();
    }

	@Override
	public final void setLifecycleOwner(LifecycleOwner owner) {
		super.setLifecycleOwner(owner);
        extraBookmark.setLifecycleOwner(owner);
	}

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 12 sets the handler and 6 the item; other ids return false. Bit 2 is in no mask of executeBindings(),
        // since callbacks read the handler at event time.
        if (12 == variableId) {
            handler = (TileViews) variable;
			synchronized (this) {
                dirtyFlags |= 2;
            }
			notifyPropertyChanged(12);
			requestRebind();
            return true;
		} else if (6 != variableId) {
			return false;
		} else {
			setTileItem((TileDataWithScope) variable);
			return true;
		}
	}

	public final void setTileItem(TileDataWithScope tileItem) {
        item = tileItem;
        synchronized (this) {
            // Bit 4 is in the 285, 357 and 389 masks, so a new item redoes the accessibility text,
            // image and bookmark position, but not the listeners.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final boolean onItemLongClick(View view) {
        TileViews presenter = handler;
        TileDataWithScope tile = item;
        // Returns true, consuming the long click, only when a handler took it.
        if (presenter != null) {
            presenter.launchTileDetails(view, tile);
            return true;
        }
        return false;
    }

	@Override
	public final void onItemClick(int position, View view) {
        TileViews presenter = handler;
        TileDataWithScope tile = item;
        // With no handler the click does nothing; since the handler is read here, one set after
        // binding still applies without a rebind.
        if (presenter != null) {
            presenter.bindTileFocused(view, tile);
        }
    }

    @Override
    public final void onViewAction(View view) {
        TileViews presenter = handler;
        TileDataWithScope tile = item;
        // The handler only gates the call; the static addLongClickAction gets the view and the
        // current item.
        if (presenter != null) {
            TileViews.addLongClickAction(view, tile);
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and clearing under the lock keeps any bit set during this pass for the next
            // one.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        TileDataWithScope tile = item;
		Channel channel;
		int playBookmarkPercent = 0;
		CharSequence contentDescription;
		TileImage contentKind = null;
		Object url = null;
		Channel channel2 = null;
		CharSequence titleContentDescription = null;
		CharSequence descContentDescription = null;
		// 509 is every bit except 2, so a pass caused only by a handler change skips reading
		// TileData.
		if ((flags & 509) != 0) {
			TileData tileData2 = null;
			if (tile != null) {
                tileData2 = tile.tileData;
			}

			// Observes the current TileData as local field 0, dropping the previous one, which is
			// what drives onFieldChange.
			updateRegistration(0, tileData2);
			// 285 = 256 + 16 + 8 + 4 + 1: a full rebind, a new item, or field id 0, 1 or 40 redoes
			// the accessibility description.
			if ((flags & 285) != 0) {
				if (tileData2 != null) {
					channel2 = tileData2.channel;
					titleContentDescription = tileData2.title;
					descContentDescription = tileData2.accessibilitySubtitle;
				}
			}

			// 357 = 256 + 64 + 32 + 4 + 1, so field ids 5 and 16 reload the image.
			if ((flags & 357) != 0) {
				if (tileData2 != null) {
					url = tileData2.imageUrl;
					contentKind = tileData2.contentKind;
				}
			}

			// 389 = 256 + 128 + 4 + 1. Example: field id 25 changes, flags is 128, which misses
			// 285 and 357, so only the bookmark position is updated.
			if ((flags & 389) != 0) {
				if (tileData2 != null) {
					playBookmarkPercent = tileData2.playBookmarkPercent;
				}
			}

            channel = channel2;
            contentDescription = titleContentDescription;
        } else {
            // Here flags holds at most bit 2, so no mask below matches and these nulls go unused.
            contentDescription = null;
			channel = null;
		}

		long j2 = 256;

		// Listeners never change after construction, so they are set only on a full rebind.
		if ((flags & j2) != 0) {
			tileView.setOnClickListener(clickListener);
			tileView.setOnLongClickListener(longClickListener);
            androidx.databinding.adapters.ViewBindingAdapter.setOnAttachStateChangeListener(tileView, null, viewActionListener);
		}
		if ((flags & 285) != 0) {
            mBindingComponent.tileViews().setAccessibilityDescription(tileView, channel, contentDescription, descContentDescription);
		}
		if ((flags & 389) != 0) {
            // A missing item or TileData leaves the percentage at 0.
            extraBookmark.setPosition(playBookmarkPercent);
		}
		if ((flags & 357) != 0) {
            mBindingComponent.tileViews().loadTileImage(imageView, tile, url, contentKind);
		}

		executeBindingsOn(extraBookmark);
    }

	@Override
	public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (extraBookmark.hasPendingBindings()) {
            return true;
        }
        return false;
    }

	@Override
	public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 256 alone selects every block of executeBindings, so
            // dropping the other bits loses nothing.
            dirtyFlags = 256;
        }
        extraBookmark.invalidateAll();
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        if (localFieldId != 0) {
            return false;
        }

		TileData tile = (TileData) object;
		// Each known field id sets one bit and returns true so the base class schedules a rebind;
		// id 0 sets bit 1, which the 285, 357 and 389 masks all include, so it refreshes all three
		// outputs.
		if (fieldId == 0) {
			synchronized (this) {
                dirtyFlags |= 1;
            }
			return true;
		} else if (fieldId == 40) {
			synchronized (this) {
                dirtyFlags |= 8;
            }
			return true;
		} else if (fieldId == 1) {
			synchronized (this) {
                dirtyFlags |= 16;
            }
			return true;
		} else if (fieldId == 16) {
			synchronized (this) {
                dirtyFlags |= 32;
            }
			return true;
		} else if (fieldId == 5) {
			synchronized (this) {
                dirtyFlags |= 64;
            }
			return true;
		} else if (fieldId != 25) {
			return false;
		} else {
			synchronized (this) {
                dirtyFlags |= 128;
            }
			return true;
		}
	}
}
