package avenues;

import java.util.ArrayList;

import app.mvp.view.ProgressView;

/**
 * Progress view that is handed a list plus a flag.
 */
public interface ListListener<T> extends ProgressView {
    void onItems(ArrayList<T> list, boolean z);
}
