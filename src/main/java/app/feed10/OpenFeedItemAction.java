/*
 * Kotlin Function0 that opens a channel hub from a tile. It reads the feed item, channel ids and
 * hub key from the ChannelHubConfig, and asks AppRouter for image options to build a 400 by 300
 * image URL. It then passes all of these to TileViews.openHub.
 */
package app.feed10;

import android.content.Context;

import app.location.ImageAssetClient;
import com.alrelio.raltetro.base.data.model.FeedItem;
import app.content.TileViews;
import app.service.AppRouter;

import java.util.ArrayList;
import java.util.Collection;

public final class OpenFeedItemAction implements kotlin.jvm.functions.Function0 {
    public final Context context;
    public final TileConfig provider;

    public OpenFeedItemAction(Context context, TileConfig provider) {
        this.context = context;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        // The config must be a channel hub's, or this cast throws ClassCastException.
        ChannelHubConfig config = (ChannelHubConfig) this.provider;
        FeedItem feedItem = config.getFeedItem();
        // A config without a feed item opens the hub with a null item id.
        String itemId = null;
        if (feedItem != null)
        {
            itemId = feedItem.getId();
        }

        // Copies the channel ids into a new ArrayList, so openHub gets its own list.
        ArrayList channelIds = new ArrayList<>((Collection) config.getChannelIds());
        String tag = config.getHubKey();
        FeedItem item = config.getFeedItem();
        AppRouter router = AppRouter.instance;
        ImageAssetClient options = router.getOptions(item);
        Context context = this.context;
        String imageItemId = null;
        String imageUrl;
        // When AppRouter has no image options, the hub opens with a null image URL. If options
        // exist but the item is null, getImageUrl is still called, with a null id.
        if (options != null)
        {
            if (item != null)
            {
                imageItemId = item.getId();
            }

            imageUrl = options.getImageUrl(context, imageItemId,
                    400, 300, true, null);
        }
        else
        {
            imageUrl = null;
        }

        TileViews.openHub(context, itemId, channelIds, tag, imageUrl, null, null);

        // Returns Unit because the Function0 contract needs a return value.
        return kotlin.Unit.INSTANCE;
    }
}
