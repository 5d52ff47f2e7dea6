package com.alrelio.raltetro.base.data.model;

import java.util.ArrayList;

/**
 * All behaviour comes from OperationAdapter; each operation starts as an empty FeedFilter.
 */
public final class FeedFilterListAdapter extends OperationAdapter<FeedFilter> {
    public FeedFilterListAdapter() {
        super(() -> new FeedFilter(null, new ArrayList<>()));
    }
}
