/*
 * Callback reporting either a titled list of loaded feed items or the failure for a package.
 */
package epg.channel;

import com.alrelio.raltetro.base.data.model.FeedItem;

import java.util.List;

public interface FeedCallback {

    void onFeedLoaded(final String title, final List<FeedItem> feeds);

    void onError(final String packageName, final Throwable e);
}
