package com.alrelio.raltetro.ui.player.tv;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

/** Orders pairs by the sort key of their second value. */
public final class EntryComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // Both arguments must be Pairs whose second value is a TvPlayerView.Entry. compareValues
        // orders a null sort key before any non-null one.
        return ComparisonsKt.compareValues(
                ((TvPlayerView.Entry) ((Pair) t).getSecond()).sortKey,
                ((TvPlayerView.Entry) ((Pair) t2).getSecond()).sortKey);
    }
}
