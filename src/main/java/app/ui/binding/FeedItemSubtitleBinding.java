/*
 * Binding for a layout with no variables or expressions. The constructor tags the root with this
 * binding and requests one pass. That pass only clears the dirty flag, after which
 * hasPendingBindings reports false until invalidateAll runs again.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/header_detail_layout. The layout declares no variables and binds no
 * expression, so the binding only attaches itself to its root.
 */
public final class FeedItemSubtitleBinding extends ViewDataBinding {
    public long dirtyFlags = -1L;

    public FeedItemSubtitleBinding(DataBindingComponent bindingComponent, View root) {
        // One slot is mapped, and it holds the root itself in bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private FeedItemSubtitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is observed and onFieldChange is never needed.
        super(0, root, bindingComponent);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, because no view takes a bound value.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
