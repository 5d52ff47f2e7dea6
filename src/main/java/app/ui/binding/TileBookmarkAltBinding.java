/*
 * Binds a TileDataWithScope to a tile with an image, an accessibility description and an included
 * bookmark bar. The setters store the handler or model and OR in a bit, and changes to the
 * observed TileData OR in one bit per field id. executeBindings() takes those bits and redraws
 * only the outputs whose mask they hit, then runs the included bookmark binding. The tile's click,
 * long-click and attach listeners call back into this class, which forwards to the current handler
 * with the current model.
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

public final class TileBookmarkAltBinding extends ImageItemBinding2 implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback, ViewActionListener.ViewActionCallback {

	/**
	 * Declares one included layout, tile_extra_bookmark, placed under mapped view 1 and stored at
	 * bindings index 3, out of 4 mapped views in all.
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
	 * Bits: 1 tileData replaced, 2 handler, 4 model, and 8, 16, 32, 64, 128 for TileData field ids
	 * 40, 1, 16, 5, 25. Bit 256 means a full refresh.
	 */
	public long dirtyFlags;
	public final ItemClickListener clickListener;
	public final ItemLongClickListener longClickListener;
	public final ViewActionListener touchListener;

	public TileBookmarkAltBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, null));
	}

	// Receives the views mapped once from the layout.
	private TileBookmarkAltBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, (AppCompatImageView) bindings[2]);
		// -1 marks every bit dirty while the views are wired.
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
		// Created before invalidateAll() so the first pass, which attaches them under bit 256, finds them in
		// place.
		this.clickListener = new ItemClickListener(this, 2);
		this.longClickListener = new ItemLongClickListener(this, 3);
		this.touchListener = new ViewActionListener(this);
		// Sets dirtyFlags from -1 to 256. Every mask in executeBindings() includes 256, so everything is drawn
		// once.
		this.invalidateAll();
	}

	@Override
	public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Passes the same owner on to the included bookmark binding.
		this.extraBookmark.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public final boolean setVariable(int variableId, Object value) {
		boolean callbackHandled0 = (12 == variableId);
		if(callbackHandled0) {
			this.handler = (TileViews) (value);
			synchronized(this) {
				// No mask in executeBindings() contains bit 2, so a new handler redraws nothing.
				// The callbacks read the handler when an event fires.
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
		this.viewModel = item;
		synchronized(this) {
			this.dirtyFlags |= 4;
		}
		this.notifyPropertyChanged(6);
		this.requestRebind();
	}

	@Override
	public final boolean onItemLongClick(View view) {
		// Handler and model are read at event time. With no handler set, this returns false and
		// nothing is launched.
		TileViews handler = this.handler;
		TileDataWithScope item = this.viewModel;
		if(handler != null) {
			handler.launchTileDetails(view, item);
			return true;
		}
		return false;
	}

	@Override
	public final void onItemClick(int id, View view) {
		TileViews handler = this.handler;
		TileDataWithScope item = this.viewModel;
		if(handler != null) {
			handler.bindTileFocused(view, item);
		}
	}

	@Override
	public final void onViewAction(View view) {
		TileViews handler = this.handler;
		TileDataWithScope item = this.viewModel;
		if(handler != null) {
			// The handler is checked for null but the static helper is called instead of a method
			// on it.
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
		TileDataWithScope item = this.viewModel;
		TileData tileData = null;
		TileImage contentKind = null;
		Channel channel = null;
		int playBookmarkPercent = 0;
		CharSequence title = null;
		CharSequence accessibilitySubtitle = null;
		Object imageUrl = null;
		// 509 is every bit except 2. Example: field id 1 sets bit 16, which hits 509 and 285 but
		// not 357 or 389, so only the accessibility description is recomputed. The image and the
		// bookmark position are left as they are.
		if((dirtyFlags & 509) != 0) {
			tileData = (item != null) ? item.tileData: null;
			// Moves the slot-0 observation onto the current tileData, or clears it when tileData
			// is null. That slot is what routes field changes into onFieldChange().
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
		// Listeners are attached only on a full refresh; they are final fields, so once per
		// invalidate is enough.
		if((dirtyFlags & 256) != 0) {
			this.tileView.setOnClickListener(this.clickListener);
			this.tileView.setOnLongClickListener(this.longClickListener);
			androidx.databinding.adapters.ViewBindingAdapter.setOnAttachStateChangeListener(this.tileView, null, this.touchListener);
		}
		if((dirtyFlags & 285) != 0) {
			mBindingComponent.tileViews();
			// If item or tileData is null, the helper gets nulls, and the bookmark below gets
			// position 0.
			TileViews.setAccessibilityDescription(this.tileView, channel, title, accessibilitySubtitle);
		}
		if((dirtyFlags & 389) != 0) {
			this.extraBookmark.setPosition(playBookmarkPercent);
		}
		if((dirtyFlags & 357) != 0) {
			mBindingComponent.tileViews();
			TileViews.loadTileImage(this.imageView, item, imageUrl, contentKind);
		}
		// Runs the included binding after setPosition() so the new position is drawn in this same
		// pass.
		executeBindingsOn(this.extraBookmark);
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			if(this.dirtyFlags != 0) {
				return true;
			}
		}
		// Work still pending in the included bookmark binding also counts as pending here.
		if(this.extraBookmark.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			// This replaces the bits rather than ORing them. 256 alone still passes every mask.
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
	 * Each observed field id maps to its own bit. Any other id marks nothing and returns false.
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
