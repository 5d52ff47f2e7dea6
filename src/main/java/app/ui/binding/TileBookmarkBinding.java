/*
 * Binds a TileDataWithScope to a tile showing an image, an accessibility description and an
 * included bookmark position bar. setVariable() and setModel() store the handler or item and OR in
 * a bit, and the observed TileData ORs in a bit per changed field id. executeBindings() drains
 * those bits and redraws only the outputs whose masks match, then runs the bookmark binding.
 * Click, long-click and attach events come back through the three listener fields and are
 * forwarded to the handler with the current item.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import app.listeners.ItemClickListener;
import app.listeners.ItemLongClickListener;
import app.listeners.ViewActionListener;
import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.ui.tile.TileView;
import app.content.TileViews;
import app.resources11.LayoutIds;
import app.tile.TileData;
import app.tile.TileDataWithScope;
import app.tile.TileImage;

public final class TileBookmarkBinding extends ImageTileBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback, ViewActionListener.ViewActionCallback {

	/**
	 * One include, tile_extra_bookmark, sits under mapped view 1 and lands at bindings index 3; 4
	 * is the mapped view count.
	 */
	public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	static {
		sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
		String[] includeLayouts0 = {"tile_extra_bookmark"};
		sIncludes.setIncludes(1, new int[]{3}, includeLayouts0, new int[]{LayoutIds.tile_extra_bookmark});
	}
	public final BookmarkBinding extraBookmark;
	public final TileView tileView;
	/**
	 * Bits: 1 tileData replaced, 2 handler, 4 item, and 8, 16, 32, 64, 128 for TileData field ids
	 * 40, 1, 16, 5, 25. Bit 256 means a full refresh. Access is always inside synchronized(this).
	 */
	public long dirtyFlags;
	public final ItemClickListener clickListener;
	public final ItemLongClickListener longClickListener;
	public final ViewActionListener touchListener;

	public TileBookmarkBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, null));
	}

	// Receives the views mapped once from the layout.
	private TileBookmarkBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, (AppCompatImageView) bindings[2]);
		// All bits are set while the views are being wired.
		this.dirtyFlags = -1;
		this.ensureBindingComponentIsNotNull(TileViews.class);
		this.tileView = (TileView) bindings[0];
		this.tileView.setTag(null);
		ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
		constraintLayout.setTag(null);
		this.extraBookmark = (BookmarkBinding) bindings[3];
		if(this.extraBookmark != null) setContainedBinding(this.extraBookmark);
		this.imageView.setTag(null);
		this.setRootTag(root);
		// The listeners are built before invalidateAll() so they already exist when the first pass with bit
		// 256 attaches them.
		this.clickListener = new ItemClickListener(this, 2);
		this.longClickListener = new ItemLongClickListener(this, 3);
		this.touchListener = new ViewActionListener(this);
		// Replaces the -1 above with 256. Bit 256 is in every mask in executeBindings(), so the first pass
		// redraws every output.
		this.invalidateAll();
	}

	@Override
	public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// The included bookmark binding gets the same lifecycle owner.
		this.extraBookmark.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public final boolean setVariable(int variableId, Object value) {
		boolean callbackHandled0 = (12 == variableId);
		if(callbackHandled0) {
			this.handler = (TileViews) (value);
			synchronized(this) {
				// Bit 2 is in no mask of executeBindings(), so a new handler redraws nothing. The click
				// callbacks read the handler when the event fires.
				this.dirtyFlags |= 2;
			}
			this.notifyPropertyChanged(12);
			this.requestRebind();
			return callbackHandled0;
		}
		boolean callbackHandled1 = (6 == variableId);
		if(callbackHandled1) {
			this.setModel((TileDataWithScope) ((value)));
			return callbackHandled1;
		}
		return false;
	}

	public final void setModel(TileDataWithScope item) {
		this.item = item;
		synchronized(this) {
			// Bit 4 is in every mask except 256 alone, so a new item recomputes the description,
			// the image and the bookmark.
			this.dirtyFlags |= 4;
		}
		this.notifyPropertyChanged(6);
		this.requestRebind();
	}

	@Override
	public final boolean onItemLongClick(View view) {
		// Reads handler and item when the event fires. Returns false and does nothing when no
		// handler is set.
		TileViews handler = this.handler;
		TileDataWithScope item = this.item;
		if(handler != null) {
			handler.launchTileDetails(view, item);
			return true;
		}
		return false;
	}

	@Override
	public final void onItemClick(int id, View view) {
		TileViews handler = this.handler;
		TileDataWithScope item = this.item;
		if(handler != null) {
			handler.bindTile(view, item);
		}
	}

	@Override
	public final void onViewAction(View view) {
		TileViews handler = this.handler;
		TileDataWithScope item = this.item;
		if(handler != null) {
			// Only the presence of a handler is checked; the static helper receives the view and
			// the item.
			TileViews.addLongClickAction(view, item);
		}
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		TileDataWithScope item = this.item;
		TileData tileData = null;
		TileImage contentKind = null;
		Channel channel = null;
		int playBookmarkPercent = 0;
		CharSequence title = null;
		CharSequence accessibilitySubtitle = null;
		Object imageUrl = null;
		// Mask 509 is every bit but 2. Example: TileData field id 25 sets bit 128, which hits 509
		// and 389 but not 285 or 357, so only the bookmark position is refreshed.
		if((dirtyFlags & 509) != 0) {
			tileData = (item != null) ? item.tileData: null;
			// Rebinds observation slot 0 to the current tileData, or unregisters it when null.
			// Without this, field changes on a new tileData would not reach onFieldChange().
			this.updateRegistration(0, tileData);
			if((dirtyFlags & 285) != 0) {
				if(tileData != null) {
					channel = tileData.channel;
					title = tileData.title;
					accessibilitySubtitle = tileData.accessibilitySubtitle;
				}
			}
			if((dirtyFlags & 357) != 0) {
				if(tileData != null) {
					imageUrl = tileData.imageUrl;
					contentKind = tileData.contentKind;
				}
			}
			if((dirtyFlags & 389) != 0) {
				if(tileData != null) {
					playBookmarkPercent = tileData.playBookmarkPercent;
				}
			}
		}
		// Only a full refresh attaches the listeners; they never change, so this is needed once
		// per invalidate.
		if((dirtyFlags & 256) != 0) {
			this.tileView.setOnClickListener(this.clickListener);
			this.tileView.setOnLongClickListener(this.longClickListener);
			androidx.databinding.adapters.ViewBindingAdapter.setOnAttachStateChangeListener(this.tileView, null, this.touchListener);
		}
		// A null item or tileData sends nulls here and position 0 to the bookmark.
		if((dirtyFlags & 285) != 0) {
			mBindingComponent.tileViews();
			TileViews.setAccessibilityDescription(this.tileView, channel, title, accessibilitySubtitle);
		}
		if((dirtyFlags & 389) != 0) {
			this.extraBookmark.setPosition(playBookmarkPercent);
		}
		if((dirtyFlags & 357) != 0) {
			mBindingComponent.tileViews();
			TileViews.loadTileImage(this.imageView, item, imageUrl, contentKind);
		}
		// Runs after setPosition() so the included binding draws the new position in this pass.
		executeBindingsOn(this.extraBookmark);
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			if(this.dirtyFlags != 0) {
				return true;
			}
		}
		// Pending bindings in the included bookmark also keep this binding pending.
		if(this.extraBookmark.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			// Assignment rather than OR. 256 by itself satisfies every mask in executeBindings().
			this.dirtyFlags = 256;
		}
		this.extraBookmark.invalidateAll();
		this.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
		switch(localFieldId) {
			case 0:
				return onChangeItemTileData(fieldId, (TileData) object);
		}
		return false;
	}

	/**
	 * Each recognised field id sets its own bit and returns true. Unknown ids return false.
	 */
	private boolean onChangeItemTileData(int id, TileData TileData) {
		if(id == 0) {
			synchronized(this) {
				this.dirtyFlags |= 1;
			}
			return true;
		}
		else
			if(id == 40) {
				synchronized(this) {
					this.dirtyFlags |= 8;
				}
				return true;
			}
			else
				if(id == 1) {
					synchronized(this) {
						this.dirtyFlags |= 16;
					}
					return true;
				}
				else
					if(id == 16) {
						synchronized(this) {
							this.dirtyFlags |= 32;
						}
						return true;
					}
					else
						if(id == 5) {
							synchronized(this) {
								this.dirtyFlags |= 64;
							}
							return true;
						}
						else
							if(id == 25) {
								synchronized(this) {
									this.dirtyFlags |= 128;
								}
								return true;
							}
		return false;
	}
}
