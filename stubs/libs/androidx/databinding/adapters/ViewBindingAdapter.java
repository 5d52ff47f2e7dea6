/*
 * Stand-in for androidx.databinding:databinding-adapters' ViewBindingAdapter (not served by Maven
 * Central): the attach and detach callbacks that bound views get, joined into the view's one
 * OnAttachStateChangeListener, which replaces the one set before.
 */
package androidx.databinding.adapters;

import android.view.View;

import androidx.databinding.library.R;

public class ViewBindingAdapter {
    public interface OnViewAttachedToWindow {
        void onViewAttachedToWindow(View v);
    }

    public interface OnViewDetachedFromWindow {
        void onViewDetachedFromWindow(View v);
    }

    public static void setOnAttachStateChangeListener(View view, final OnViewDetachedFromWindow detach,
            final OnViewAttachedToWindow attach) {
        View.OnAttachStateChangeListener listener = null;
        if (detach != null || attach != null) {
            listener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (attach != null) {
                        attach.onViewAttachedToWindow(v);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (detach != null) {
                        detach.onViewDetachedFromWindow(v);
                    }
                }
            };
        }
        Object old = view.getTag(R.id.onAttachStateChangeListener);
        view.setTag(R.id.onAttachStateChangeListener, listener);
        if (old != null) {
            view.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) old);
        }
        if (listener != null) {
            view.addOnAttachStateChangeListener(listener);
        }
    }
}
