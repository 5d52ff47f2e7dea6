/*
 * Handles a dialog button press by logging the deleteTellaVan consent action, asking the history
 * handler to remove the item at the controller's location context, and then dismissing the dialog.
 */
package tile.contextmenu;

import android.content.DialogInterface;

import app.analytics.Analytics;

import com.alrelio.raltetro.base.data.model.FeedItemLocationContext;

import app.api.ViewingHistoryHandler;

public final class DeleteHistoryClickListener implements DialogInterface.OnClickListener {
    public final ViewingHistoryHandler tileModelHolder;
    public final TileContextMenuAction tileController;

    public DeleteHistoryClickListener(ViewingHistoryHandler tileModelHolder, TileContextMenuAction tileController) {
        this.tileModelHolder = tileModelHolder;
        this.tileController = tileController;
    }

    /**
     * The which argument is ignored, so every button of the dialog triggers the same removal.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Analytics analytics = Analytics.INSTANCE;
        Analytics.track(Analytics.ConsentAction.deleteTellaVan);

        FeedItemLocationContext locationContext = tileController.getLocationContext();
        tileModelHolder.removeItem(locationContext);

        dialog.dismiss();
    }
}
