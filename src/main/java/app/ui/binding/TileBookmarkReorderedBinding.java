/*
 * Fills a tile view, the inherited logo view and an included bookmark binding from a
 * TileDataWithScope item, with a TileViews handler serving user events. Changes are recorded as
 * dirty bits by setVariable, setTileItem and onFieldChange, and executeBindings reads and clears
 * them under the lock, then applies only the updates whose masks they hit. The listeners made in
 * the constructor call back into this binding, whose click methods look up the handler and item
 * when the event occurs.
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
 * Logo tile binding with the bookmark extra included.
 */
public final class TileBookmarkReorderedBinding extends BaseLogoBinding implements ItemLongClickListener.ItemLongClickCallback, ViewActionListener.ViewActionCallback, ItemClickListener.ItemClickCallback {
	public static final ViewDataBinding.IncludedLayouts INCLUDES;

	public long dirtyFlags;

	public final TileView tileView;

	public final BookmarkBinding extraBookmark;

	public final ItemLongClickListener longClickListener;
	public final ItemClickListener clickListener;
	public final ViewActionListener viewActionListener;

	static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        // The include hosted by the layout at index 1 is tile_extra_bookmark, and its binding
        // fills index 3 of the four mapped entries.
        INCLUDES.setIncludes(1, new int[]{3}, new String[]{"tile_extra_bookmark"}, new int[]{LayoutIds.tile_extra_bookmark});
	}

	public TileBookmarkReorderedBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, null));
	}

	// The views are mapped once and shared with the superclass constructor.
	private TileBookmarkReorderedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, (AppCompatImageView) bindings[2]);
        // Replaced with 256 by invalidateAll() at the end of the constructor.
        dirtyFlags = -1L;
		// Throws when no binding component exists, as executeBindings calls
		// mBindingComponent.tileViews().
		ensureBindingComponentIsNotNull(TileViews.class);
		tileView = (TileView) bindings[0];
        tileView.setTag(null);
		((ConstraintLayout) bindings[1]).setTag(null);

		extraBookmark = (BookmarkBinding) bindings[3];
		if (extraBookmark != null) {
			setContainedBinding(extraBookmark);
        }
        ((AppCompatImageView) logoView).setTag(null);
        setRootTag(root);
        // Listeners exist before invalidateAll(), so the first full rebind attaches them rather than null.
        longClickListener = new ItemLongClickListener(this, 3);
        clickListener = new ItemClickListener(this, 2);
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
            // Bit 4 sits in masks 285, 357 and 389, so a new item updates description, bookmark
            // and logo image but not listeners.
            dirtyFlags |= 4;
        }

		notifyPropertyChanged(6);
		requestRebind();

    }

    @Override
    public final boolean onItemLongClick(View view) {
        TileViews presenter = (TileViews) handler;
        TileDataWithScope tile = (TileDataWithScope) item;
        // No handler means the long click is not consumed.
        if (presenter == null) {
            return false;
        }

		presenter.launchTileDetails(view, tile);
		return true;
	}

	@Override
	public final void onItemClick(int position, View view) {
        TileViews presenter = (TileViews) handler;
        TileDataWithScope tile = (TileDataWithScope) item;
        // The handler is read at click time, so setting it later needs no rebind; with none set
        // the click is dropped.
        if (presenter != null) {
			presenter.bindTileFocused(view, tile);
		}
	}

	@Override
	public final void onViewAction(View view) {
        TileViews presenter = (TileViews) handler;
        TileDataWithScope tile = (TileDataWithScope) item;
        if (presenter != null) {
			TileViews.addLongClickAction(view, tile);
		}
	}

	@Override
	public final void executeBindings() {
		Channel channel;
		Object url;
		int position;
		long flags;
		// The read and reset happen together under the lock, so bits set during this pass wait for
		// the next.
		synchronized (this) {
			flags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}

		CharSequence dataAccessibilityDescription = null;
		CharSequence contentDescription;

		TileDataWithScope tile = (TileDataWithScope) this.item;
		TileData tileData;
		TileImage contentKind = null;
		Channel channel2 = null;
		int i = 0;
		CharSequence accessibilityDescription = null;
		Object obj2 = null;


		// 509 is all bits but 2; a pass caused only by the handler skips TileData.
		if ((flags & 509) != 0) {
			tileData = null;
			if (tile != null) {
				tileData = tile.tileData;
			}
            // Observes this TileData as local field 0, replacing any earlier one, so its changes
            // reach onFieldChange.
            updateRegistration(0, tileData);

			// 285 = 256 + 16 + 8 + 4 + 1. Example: field id 40 sets bit 8; 8 & 285 is nonzero and
			// 357 and 389 miss, so only the accessibility description is redone.
			if ((flags & 285) != 0) {
				if (tileData != null) {
					channel2 = tileData.channel;
					accessibilityDescription = tileData.title;
					dataAccessibilityDescription = tileData.accessibilitySubtitle;
				}
			}

			// 357 = 256 + 64 + 32 + 4 + 1, matching field ids 5 and 16.
			if ((flags & 357) != 0) {
				if (tileData != null) {
					obj2 = tileData.imageUrl;
					contentKind = tileData.contentKind;
				}
			}

			// 389 = 256 + 128 + 4 + 1, matching field id 25.
			if ((flags & 389) != 0) {
                if (tileData != null) {
                    i = tileData.playBookmarkPercent;
                }
            }

			contentDescription = accessibilityDescription;
			channel = channel2;
			position = i;
			url = obj2;
		} else {
			// Flags here hold at most bit 2, so no later mask matches and these defaults are
			// unused.
			contentDescription = null;
			position = 0;
			channel = null;
			url = null;
		}

		// The listeners never change, so a full rebind is the only time they are set.
		if ((flags & 256) != 0) {
            tileView.setOnClickListener(clickListener);
			tileView.setOnLongClickListener(longClickListener);
            androidx.databinding.adapters.ViewBindingAdapter.setOnAttachStateChangeListener(tileView, null, viewActionListener);
        }

		if ((flags & 285) != 0) {
            mBindingComponent.tileViews().setAccessibilityDescription(tileView, channel, contentDescription, dataAccessibilityDescription);
        }

		if ((flags & 389) != 0) {
			extraBookmark.setPosition(position);
		}

		if ((flags & 357) != 0) {
            // logoView is cast to AppCompatImageView, as in the constructor; without TileData the
            // URL and content kind are null, but the item is still passed.
            mBindingComponent.tileViews().loadTileImage((AppCompatImageView) logoView, tile, url, contentKind);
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
            // 256 already selects every update, so replacing the other bits drops nothing.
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
		// Each recognised field id sets a single bit and returns true, letting the base class
		// schedule a rebind; id 0 sets bit 1, which masks 285, 357 and 389 all include.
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
