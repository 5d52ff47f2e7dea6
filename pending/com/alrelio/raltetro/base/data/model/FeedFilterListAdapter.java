package com.alrelio.raltetro.base.data.model;

import app.diamond.FilterSupplier;

/**
 * All behaviour comes from OperationAdapter and the FilterSupplier passed here.
 */
public final class FeedFilterListAdapter extends OperationAdapter<FeedFilter> {
    public FeedFilterListAdapter() {
        super(new FilterSupplier(1));
    }
}
