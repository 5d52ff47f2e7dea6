/*
 * Base for feed sources that turn a platform endpoint into an observable stream of FeedItem lists,
 * and it holds an optional BundleMap that subclasses can read.
 */
package app.feed7;

import com.alrelio.raltetro.base.data.model.BundleMap;
import com.alrelio.raltetro.base.data.model.FeedItem;
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint;

import java.util.List;

public abstract class FeedRepository {
    public final BundleMap feedSource;

    /**
     * Leaves feedSource null, so subclasses built this way cannot rely on it.
     */
    public FeedRepository() {
        this(null);
    }

    public FeedRepository(BundleMap bundleMap) {
        this.feedSource = bundleMap;
    }

    public abstract io.reactivex.rxjava3.core.Observable<List<FeedItem>> loadFeed(PlatformApiEndpoint platformApiEndpoint);
}
