package app.feed10;

import android.content.Context;

import app.location.ImageAssetClient;
import com.alrelio.raltetro.base.data.model.FeedItem;
import imaging.ImageOptions;
import app.service.AppRouter;

import java.util.ArrayList;
import java.util.Collection;

public final class OpenFeedItemAction implements kotlin.jvm.functions.Function0 {
    public final Context context;
    public final TileTarget provider;

    public OpenFeedItemAction(Context context, TileConfig provider) {
        this.context = context;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        // The constructor accepts only a TileConfig, so this cast holds for every instance.
        TileConfig config = (TileConfig) this.provider;
        FeedItem feedItem = config.feedItem;
        // A null feed item gives a null item id, which is passed on to openHubChannel unchanged.
        String itemId = null;
        if (feedItem != null)
        {
            itemId = feedItem.itemId;
        }

        // Copies the ids into a new list, so later changes to the config's list do not reach the
        // opened hub.
        ArrayList channelIds = new ArrayList<>((Collection) config.channelIds);
        String tag = config.tag;
        FeedItem item = config.feedItem;
        AppRouter router = AppRouter.instance;
        ImageOptions options = AppRouter.getOptions(item);
        Context context = this.context;
        String imageItemId = null;
        String imageUrl;
        if (options != null)
        {
            if (item != null)
            {
                imageItemId = item.itemId;
            }

            // Asks for a 400 by 300 image. With no options for the item, imageUrl stays null.
            imageUrl = ((ImageAssetClient) options).getImageUrl(context, imageItemId,
                    400, 300, true, null);
        }
        else
        {
            imageUrl = null;
        }

        TileTarget.TileActions.openHubChannel(context, itemId, channelIds, tag, imageUrl, null, null);

        return kotlin.Unit.INSTANCE;
    }
}
