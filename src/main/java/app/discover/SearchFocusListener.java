/*
 * Enlarges a view by five percent in both directions while it holds focus, and sets its scale back
 * to 1.0 when focus leaves, so the focused view stands out.
 */
package app.discover;

import android.view.View;

import com.alrelio.raltetro.ui.search.SearchView;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int DEFAULT_FLAG = SearchView.DEFAULT_FLAG;
        if (hasFocus) {
            view.setScaleX(1.05f);
            view.setScaleY(1.05f);
        } else {
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
        }
    }
}
