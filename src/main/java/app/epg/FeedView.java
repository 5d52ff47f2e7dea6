/*
 * Progress view contract for a feed screen that shows an empty state, a titled error message, or a
 * list of feed items.
 */
package app.epg;

import app.mvp.view.ProgressView;

import java.util.List;

public interface FeedView extends ProgressView {
    void showEmpty();

    void showMessage(String title, String error);

    void showItems(String str, List feeds);
}
