/*
 * Swipe-to-refresh listener that runs performAction on one target each time a refresh gesture
 * fires.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.ViewDataBinding;

public final class ActionClickListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ViewDataBinding target;

    /**
     * The target must also be an ViewDataBinding, or this cast throws ClassCastException.
     */
    public ActionClickListener(ActionTarget target, int targetId) {
        this.target = (ViewDataBinding) target;
    }

    /**
     * The field's declared type does not expose performAction, so each refresh casts the stored
     * object back to ActionTarget to call it.
     */
    @Override
    public final void onRefresh() {
        ((ActionTarget) target).performAction();
    }

    public interface ActionTarget {
        void performAction();
    }
}
