package app.ui.binding;

import android.view.View;

/**
 * Binding without variables; it only tracks whether it was invalidated.
 */
public final class EmptyTileBinding extends BaseTileBinding2 {

	public long dirty;

	@Override
	public final boolean E(int variableId, Object variable) {
		return true;
	}

	@Override
	public final void m() {
		synchronized (this) {
			dirty = 0;
		}
	}

	@Override
	public final boolean p() {
		synchronized (this) {
			if (dirty == 0) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final void q() {
		synchronized (this) {
			dirty = 1;
		}
		z();
	}

	@Override
	public final boolean w(int localFieldId, int fieldId, Object object) {
		return false;
    }

    public EmptyTileBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}
