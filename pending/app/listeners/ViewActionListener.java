package app.listeners;

import android.view.View;

import t3.e_2;

/**
 * Holds the callback that receives the view when an action occurs.
 */
public final class ViewActionListener implements e_2.a_2 {
    public final ViewActionCallback callback;

    public ViewActionListener(ViewActionCallback callback) {
        this.callback = callback;
    }

    public interface ViewActionCallback {
        void onViewAction(View view);
    }
}
