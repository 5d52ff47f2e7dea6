package app.leanback.rows;

import app.rows.RowModel;

/**
 * Row item typed as RowModel; id and item go up unchanged.
 */
public final class ContentCardRow extends ObservableItem<RowModel> {
    public ContentCardRow(long id, Object item) {
        super(id, item);
    }
}
