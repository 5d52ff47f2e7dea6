/*
 * Binds an Item to two text views: setVariable() stores the item and marks a dirty bit, and
 * executeBindings() later copies the item's title into titleView and its subtitle into mediaView.
 * dirtyFlags is the shared state between them, guarded by synchronized(this). Setters OR bits into
 * it, and each binding pass reads and clears it in one step.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.alrelio.raltetro.npvr.model.Item;
import app.vellaro.RecordingListViewModel;

public final class ItemTitleBinding extends BaseTextBinding {

	/**
	 * Pending-change bits: 1 from a handler field change, 2 from a new item, 4 from
	 * invalidateAll(). It is only touched while holding the lock on this.
	 */
	public long dirtyFlags;

	public ItemTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView titleView, TextView mediaView) {
		super(bindingComponent, root, titleView, mediaView);
	}

	@Override
	public final boolean setVariable(int variableId, Object value) {
		// Variable id 18 is the item. An id that matches neither check returns false.
		boolean callbackHandled0 = (18 == variableId);
		if(callbackHandled0) {
			this.item = (Item) (value);
			synchronized(this) {
				// Bit 2, together with bit 4 from invalidateAll(), forms mask 6 in executeBindings().
				this.dirtyFlags |= 2;
			}
			this.notifyPropertyChanged(18);
			this.requestRebind();
			return callbackHandled0;
		}
		boolean callbackHandled1 = (43 == variableId);
		if(callbackHandled1) {
			RecordingListViewModel handler = (RecordingListViewModel) (value);
			return callbackHandled1;
		}
		return false;
	}

	/**
	 * Mask 6 is bits 2 and 4 only. A null item writes null to both views, and invalidateAll() setting 4 makes
	 * the first pass write them even with no item.
	 */
	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Reading and zeroing under one lock means a change that arrives during the pass sets
			// fresh bits for the next pass and is not lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		Item item = (Item) this.item;
		CharSequence title = null;
		CharSequence subtitle = null;
		if((dirtyFlags & 6) != 0) {
			title = (item != null) ? item.getTitle(): null;
			subtitle = (item != null) ? item.getSubtitle(): null;
		}
		if((dirtyFlags & 6) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
			androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView) this.mediaView, subtitle);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			if(this.dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			// This assigns rather than ORs, so earlier bits are replaced by 4, which mask 6 still
			// covers.
			this.dirtyFlags = 4;
		}
		this.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
		switch(localFieldId) {
			case 0:
				return onChangeHandler(fieldId, ((RecordingListViewModel) object));
		}
		return false;
	}

	/**
	 * Only field id 0 on the observed handler sets bit 1. Other ids mark nothing and return false.
	 */
	private boolean onChangeHandler(int id, RecordingListViewModel Handler) {
		if(id == 0) {
			synchronized(this) {
				this.dirtyFlags |= 1;
			}
			return true;
		}
		return false;
	}
}
