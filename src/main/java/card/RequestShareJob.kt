/*
 * Shares the feed item through DeepLinkManager, with its optional location and the presenter's
 * feed item type.
 */
package card

import android.content.Context
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import deeplink.DeepLinkManager

suspend fun ButtonsBarPresenterImpl.requestShareJob(context: Context, item: FeedItem, locationAll: FeedItemLocationAll?) {
    DeepLinkManager.share(context, feedItemType, item, locationAll)
}
