/*
 * Contracts between the metadata presenter and its screens: MetadataView extends BaseCardPresenter
 * with progress, error, retry, title and item-list calls, and the nested ItemView covers one
 * item's details, image, actions, progress bar and player launch.
 */
package app.metadata2;

import android.view.View;

import app.mvp.view.ProgressView;
import com.alrelio.raltetro.base.data.model.FeedItem;
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll;
import com.alrelio.raltetro.base.data.model.Location;
import com.alrelio.raltetro.base.data.model.MetadataProgram;
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint;
import presenter.BaseCardPresenter;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public interface MetadataView extends BaseCardPresenter {
    void showProgress();

    void showItemDetails(FeedItem feedItem, MetadataProgram pager, MetadataProgram metadataProgram, List<Location> list, List<Location> list2);

    String getTitle();

    void showError(CoroutineScope coroutineScope);

    String formatRange(int i, int i2);

    void onRetry();

    boolean onLongClick(View view);

    void showItems(String str, List<FeedItem> parentItems);

    /**
     * The per-item screen the presenter drives; ShowItemTask and ShowRelatedTask read it from the
     * presenter's view field, and ContextMenuDataContinuation is typed against it.
     */
    public interface ItemView extends ProgressView {
        void clear();

        int getImageHeightPx();

        int getImageWidthPx();

        void hideDetails();

        void openEndpoint(FeedItem feedItem, String str, String str2, PlatformApiEndpoint platformApiEndpoint);

        void setActionsVisible(boolean z, boolean z2, boolean z3);

        void setImagePath(String str);

        void showDetails(FeedItem feedItem);

        void showInfo(boolean z, List<String> list, String str, String str2, MetadataProgram.EpisodeOf episodeOf, FeedItemLocationAll feedItemLocationAll);

        void showLoading();

        /**
         * ShowItemTask passes null for the list and the second string, while ShowRelatedTask
         * passes a copied list and null for the endpoint and item, so implementations must accept
         * those nulls.
         */
        void showPlayer(String str, ArrayList arrayList, String str2, String str3, PlatformApiEndpoint platformApiEndpoint, FeedItem feedItem);

        void showProgressBar(String str, long j, long j2, long j3, int i, long j4);
    }
}
