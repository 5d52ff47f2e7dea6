/*
 * Orders feed items so those with a primary ScoreList come first, ranked among themselves by
 * ScoreList.ScoreComparator, and those without one come last.
 */
package com.alrelio.raltetro.base.data.model;

import java.util.Comparator;

public final class FeedItemComparator implements Comparator<FeedItem> {
    @Override
    public final int compare(FeedItem feedItem, FeedItem feedItem2) {
        ScoreList primaryMeta = feedItem.getPrimaryMeta();
        if (primaryMeta == null) {
            // Two items without meta compare equal, which keeps their relative order in a stable
            // sort.
            return feedItem2.getPrimaryMeta() == null ? 0 : 1;
        }
        ScoreList primaryMeta2 = feedItem2.getPrimaryMeta();
        if (primaryMeta2 == null) {
            return -1;
        }
        int defaultScore = ScoreList.INITIAL_SIZE;
        return ScoreList.ScoreComparator.compare(primaryMeta, primaryMeta2);
    }
}
