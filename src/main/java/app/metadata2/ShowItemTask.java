/*
 * Deferred action that, when run, opens the player for one feed item on the presenter's current
 * ItemView, passing the parent item id, the endpoint, the item itself and an image path from
 * buildImagePath; with no view attached it does nothing and returns Unit.
 */
package app.metadata2;

import com.alrelio.raltetro.base.data.model.FeedItem;
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowItemTask implements Function0 {
    public final FeedItem item;
    public final String parentItemId;
    public final PlatformApiEndpoint endpoint;
    public final MetadataPresenter presenter;

    public ShowItemTask(FeedItem item, PlatformApiEndpoint endpoint, MetadataPresenter imagePresenter, String parentItemId) {
        this.presenter = imagePresenter;
        this.parentItemId = parentItemId;
        this.item = item;
        this.endpoint = endpoint;
    }

    @Override
    public final Object invoke() {
        MetadataPresenter presenter = this.presenter;
        // The view is read at run time, not at construction, so a view detached in between is seen
        // as null and the task is skipped.
        MetadataView.ItemView view = (MetadataView.ItemView) presenter.view;
        if (view == null) {
            return Unit.INSTANCE;
        }
        // The 400 and 300 go to buildImagePath as the requested image size; the list and second
        // string are null, unlike ShowRelatedTask, which fills the list.
        view.showPlayer(parentItemId, null, null, presenter.buildImagePath(item, 400, 300), endpoint, item);
        return Unit.INSTANCE;
    }
}
