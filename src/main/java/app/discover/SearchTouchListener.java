/*
 * On any touch of the view it is attached to, clears focus from the host fragment's search view.
 */
package app.discover;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.alrelio.raltetro.ui.search.SearchFragment;

public final class SearchTouchListener implements View.OnTouchListener {
    public final SearchFragment searchHost;

    public SearchTouchListener(SearchFragment searchHost) {
        this.searchHost = searchHost;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        SearchView searchView = searchHost.getSearchView();
        if (searchView != null) {
            searchView.clearFocus();
            // Returns false in both branches, so the touch is never consumed and the touched
            // view's own handling still runs; a null search view only skips clearing focus.
            return false;
        }
        return false;
    }
}
