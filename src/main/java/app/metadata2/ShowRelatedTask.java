/*
 * Deferred action that, when run, opens the player on the presenter's current ItemView for
 * feedItem's id together with its list of related items, the parent item id and an image path for
 * feedItem; with no view attached it returns Unit and does nothing.
 */
package app.metadata2;

import com.alrelio.raltetro.base.data.model.FeedItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowRelatedTask implements Function0 {
    public final FeedItem feedItem;
    public final String parentItemId;
    public final List items;
    public final MetadataPresenter presenter;

    public ShowRelatedTask(MetadataPresenter powermeterPresenter, FeedItem feedItem, List items, String parentItemId) {
        this.presenter = powermeterPresenter;
        this.feedItem = feedItem;
        this.items = items;
        this.parentItemId = parentItemId;
    }

    @Override
    public final Object invoke() {
        MetadataPresenter presenter = this.presenter;
        MetadataView.ItemView view = (MetadataView.ItemView) presenter.view;
        if (view == null) {
            return Unit.INSTANCE;
        }
        // The items are copied into a new ArrayList at run time, so changes to the list after this
        // call do not reach the view; endpoint and item go as null, and a null feedItem throws
        // NullPointerException at getId.
        view.showPlayer(feedItem.getId(), new ArrayList(items), parentItemId, presenter.buildImagePath(feedItem, 400, 300), null, null);
        return Unit.INSTANCE;
    }
}
