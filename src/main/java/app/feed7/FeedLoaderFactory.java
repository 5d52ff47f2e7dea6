/*
 * Zero-argument factory whose invoke returns a new SectionFeedSource over the stored feed bundle
 * on every call; nothing is cached between calls.
 */
package app.feed7;

import com.alrelio.raltetro.base.data.model.BundleMap;

public final class FeedLoaderFactory implements kotlin.jvm.functions.Function0 {
    public final BundleMap feed;
    public final SectionFeedLoader host;

    public FeedLoaderFactory(SectionFeedLoader host, BundleMap feed) {
        this.host = host;
        this.feed = feed;
    }

    @Override
    public final Object invoke() {
        return new SectionFeedSource(feed);
    }
}
