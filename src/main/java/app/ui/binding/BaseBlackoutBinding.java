package app.ui.binding;

import android.view.View;

/**
 * Base of the player's blackout view binding (the television layout's logo, title and message,
 * slots 1 to 3): its mapper hands on the local field count, the root and the component.
 */
public abstract class BaseBlackoutBinding extends androidx.databinding.ViewDataBinding {
    public BaseBlackoutBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}
