package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseTileBinding2 extends ViewDataBinding {
    /**
     * Adds nothing of its own; the three arguments go to ViewDataBinding unchanged.
     */
    public BaseTileBinding2(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}
