package app.ui.binding;

import android.view.View;

import s3.m_2;

public abstract class BaseTileBinding2 extends m_2 {
    /**
     * Adds nothing of its own; the three arguments go to m_2 unchanged.
     */
    public BaseTileBinding2(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}
