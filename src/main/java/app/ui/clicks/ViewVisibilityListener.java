/*
 * Keeps the last seen visibility in the view's own tag under R.id.view_visibility, so the state
 * lives on the view and any listener on that view shares it.
 */
package app.ui.clicks;

import android.view.View;
import android.view.ViewTreeObserver;

import com.alrelio.raltetro.R;

import kotlin.jvm.functions.Function1;

/** Invokes the callback each time the view's visibility differs from the last one seen. */
public final class ViewVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final View view;
  public final Function1 callback;

  public ViewVisibilityListener(View view, Function1 callback) {
    this.view = view;
    this.callback = callback;
  }

  @Override
  public final void onGlobalLayout() {
    View view = this.view;
    int currentVisibility = view.getVisibility();
    Integer lastVisibility = (Integer) view.getTag(R.id.view_visibility);
    // A missing tag counts as a change. For example, VISIBLE followed by GONE fires, but repeated
    // GONE passes do not.
    if (lastVisibility == null
            || lastVisibility != currentVisibility) {
      view.setTag(R.id.view_visibility, currentVisibility);
      this.callback.invoke(view);
    }
  }
}
