package app.listeners;

import d6.e_2;

import androidx.databinding.ViewDataBinding;

public final class ActionClickListener implements e_2.f_2 {
    public final ViewDataBinding target;

    /**
     * The target must also be an ViewDataBinding, or this cast throws ClassCastException.
     */
    public ActionClickListener(ActionTarget target, int targetId) {
        this.target = (ViewDataBinding) target;
    }

    @Override
    public final void M() {
        ((ActionTarget) target).performAction();
    }

    public interface ActionTarget {
        void performAction();
    }
}
