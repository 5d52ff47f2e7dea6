/*
 * Data binding attach listener that forwards the view to a callback when the view is attached to a
 * window.
 */
package app.listeners;

import android.view.View;

import androidx.databinding.adapters.ViewBindingAdapter;

public final class ViewActionListener implements ViewBindingAdapter.OnViewAttachedToWindow {
    public final ViewActionCallback callback;

    public ViewActionListener(ViewActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // Runs on every attach, so a view that is detached and attached again triggers the
        // callback again.
        callback.onViewAction(view);
    }

    public interface ViewActionCallback {
        void onViewAction(View view);
    }
}
