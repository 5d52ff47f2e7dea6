package app.listeners;

import d6.e_2;

import s3.m_2;

public final class ActionClickListener implements e_2.f_2 {
    public final m_2 target;

    /**
     * The target must also be an m_2, or this cast throws ClassCastException.
     */
    public ActionClickListener(ActionTarget target, int targetId) {
        this.target = (m_2) target;
    }

    @Override
    public final void M() {
        ((ActionTarget) target).performAction();
    }

    public interface ActionTarget {
        void performAction();
    }
}
