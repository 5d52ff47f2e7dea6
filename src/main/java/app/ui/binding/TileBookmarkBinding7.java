/*
 * Connects a TileDataWithScope item and a TileViews handler to a tile view, the inherited image
 * view and an included bookmark binding. setVariable, setTileItem and onFieldChange record dirty
 * bits, and executeBindings later takes them in one locked step and applies just the updates their
 * masks select. Clicks, long clicks and attach events come back through the three listeners to the
 * callback methods here, which use the handler and item set at that moment.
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
 * Image tile binding with the bookmark extra included.
 */
public final class TileBookmarkBinding7 extends ImageTileBinding implements ViewActionListener.ViewActionCallback, ItemLongClickListener.ItemLongClickCallback, ItemClickListener.ItemClickCallback {
	public static final ViewDataBinding.IncludedLayouts INCLUDES;
	/**
	 * Dirty bits: 1, 8, 16, 32, 64 and 128 come from tile data field changes in w(), 2 from the
	 * handler, 4 from the item, and 256 requests a full rebind. Every mask tested in executeBindings() contains
	 * 256.
	 */
	public long dirtyFlags;

	public final TileView tileView;
	public final BookmarkBinding extraBookmark;

	public final ViewActionListener viewActionListener;
	public final ItemLongClickListener longClickListener;
	public final ItemClickListener clickListener;

	static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        // Index 1 of the mapped array is the layout holding the tile_extra_bookmark include, and
        // index 3 receives that include's binding.
        INCLUDES.setIncludes(1, new int[]{3}, new String[]{"tile_extra_bookmark"}, new int[]{LayoutIds.tile_extra_bookmark});
    }

    public TileBookmarkBinding7(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, null));
    }

    // The views are mapped once and shared with the superclass constructor.
    private TileBookmarkBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[2]);
        // invalidateAll() at the end of the constructor overwrites this, leaving only bit 256 set.
        dirtyFlags = -1L;
        // Throws without a binding component, which executeBindings needs for tileViews().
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
        // The listeners are built before invalidateAll(), so the first full rebind attaches these objects
        // rather than null.
        viewActionListener = new ViewActionListener(this);
        longClickListener = new ItemLongClickListener(this, 3);
        clickListener = new ItemClickListener(this, 2);
		invalidateAll();
    }

	@Override
	public final void setLifecycleOwner(LifecycleOwner owner) {
		super.setLifecycleOwner(owner);
        extraBookmark.setLifecycleOwner(owner);
	}

    @Override
    public final boolean setVariable(int variableId, Object variable) {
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
            // Bit 4 belongs to the 285, 357 and 389 masks, so a new item refreshes the
            // description, image and bookmark but leaves the listeners.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final boolean onItemLongClick(View view) {
        TileViews presenter = handler;
        TileDataWithScope tile = item;
        // A long click is consumed, by returning true, only when a handler handles it.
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
        // A click goes to bindTile with the current item, or is ignored while no handler is set.
        if (presenter != null) {
            presenter.bindTile(view, tile);
        }
    }

    @Override
    public final void onViewAction(View view) {
        TileViews presenter = handler;
        TileDataWithScope tile = item;
        if (presenter != null) {
            TileViews.addLongClickAction(view, tile);
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Clearing inside the lock means bits set while this pass runs survive for the next
            // one.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        CharSequence title;
        Object imageUrl;
        Channel channel;
		TileDataWithScope tile = item;
		int playBookmarkPercent = 0;
		TileImage contentKind = null;
		CharSequence titleText = null;
		CharSequence subTitleText = null;
		Channel channel2 = null;
		Object url = null;
		// 509 covers every bit but 2, so a handler change alone does not read TileData.
		if ((flags & 509) != 0) {
			TileData tileData2 = null;
			if (tile != null) {
                tileData2 = tile.tileData;
			}

			// Moves observation to the current TileData, or drops it when there is none, so
			// onFieldChange sees that object's changes.
			updateRegistration(0, tileData2);
			// 285 = 256 + 16 + 8 + 4 + 1, so field ids 1 and 40 affect only the accessibility
			// text.
			if ((flags & 285) != 0) {
				if (tileData2 != null) {
					channel2 = tileData2.channel;
					titleText = tileData2.title;
					subTitleText = tileData2.accessibilitySubtitle;
				}
			}

			// 357 = 256 + 64 + 32 + 4 + 1. Example: field id 16 sets bit 32; 32 & 357 is nonzero
			// while 285 and 389 miss, so only the image reloads.
			if ((flags & 357) != 0) {
				if (tileData2 != null) {
					url = tileData2.imageUrl;
					contentKind = tileData2.contentKind;
				}
			}

			// 389 = 256 + 128 + 4 + 1, so field id 25 alone among specific fields moves the
			// bookmark.
			if ((flags & 389) != 0) {
				if (tileData2 != null) {
					playBookmarkPercent = tileData2.playBookmarkPercent;
				}
			}

            title = titleText;
            imageUrl = url;
            channel = channel2;
        } else {
            // Only reached when flags has no bit but 2, so every later mask misses and these nulls
            // are never used.
            title = null;
            imageUrl = null;
            channel = null;
		}

		long j2 = 256;

		// The listeners are final, so attaching them is needed only on a full rebind.
		if ((flags & j2) != 0) {
			tileView.setOnClickListener(clickListener);
			tileView.setOnLongClickListener(longClickListener);
            androidx.databinding.adapters.ViewBindingAdapter.setOnAttachStateChangeListener(tileView, null, viewActionListener);
		}
		if ((flags & 285) != 0) {
            mBindingComponent.tileViews().setAccessibilityDescription(tileView, channel, title, subTitleText);
		}

		if ((flags & 389) != 0) {
            // Without item or TileData, the bookmark is set to 0.
            extraBookmark.setPosition(playBookmarkPercent);
		}

		if ((flags & 357) != 0) {
            mBindingComponent.tileViews().loadTileImage(imageView, tile, imageUrl, contentKind);
		}

		// Runs the include's pending work, including the new position, before this pass ends.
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
            // 256 alone triggers every block of executeBindings, so overwriting the other bits
            // loses nothing.
            dirtyFlags = 256;
        }
        extraBookmark.invalidateAll();
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Local field 0 is the TileData registered in executeBindings; other ids are not observed
        // here.
        if (localFieldId != 0) {
            return false;
        }

		TileData tile = (TileData) object;
		// Known field ids each set one dirty bit and return true so the base class reschedules; id
		// 0 maps to bit 1, found in the 285, 357 and 389 masks.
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
