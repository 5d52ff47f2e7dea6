package avenues;

import java.util.ArrayList;

import app.mvp.view.ProgressView;

/**
 * Progress view that gets one raw list once its items have loaded.
 */
public interface ListCallback extends ProgressView {
    void onItemsLoaded(ArrayList list);
}
