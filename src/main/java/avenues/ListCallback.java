package avenues;

import java.util.ArrayList;

import app.mvp.view.ProgressView;

/**
 * Progress view that gets the list once its items have loaded.
 */
public interface ListCallback<T> extends ProgressView {
    void onItemsLoaded(ArrayList<T> list);
}
