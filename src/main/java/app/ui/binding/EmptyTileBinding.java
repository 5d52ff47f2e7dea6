/*
 * Records invalidation in the dirty field alone: invalidateAll() sets it to 1 and requests a
 * rebind, executeBindings() resets it to 0, and hasPendingBindings() reports whether it is
 * nonzero.
 */
package app.ui.binding;

import android.view.View;

/**
 * Binding without variables; it only tracks whether it was invalidated.
 */
public final class EmptyTileBinding extends BaseTileBinding2 {

	public long dirty;

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		// Accepts any id and ignores the value, so every variable counts as handled.
		return true;
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			dirty = 0;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirty == 0) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirty = 1;
		}
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
		return false;
    }

    public EmptyTileBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}
