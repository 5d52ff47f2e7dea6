package app.leanback.rows;

import app.rows.RowDetailsPresenter;


/**
 * Row item typed as RowModel; id and item go up unchanged.
 */
public final class ContentCardRow extends ObservableItem<RowDetailsPresenter> {
    /** The presenter that draws this row's details, set by the card screen that builds the row. */
    public RowDetailsPresenter presenter;

    public ContentCardRow(long id, Object item) {
        super(id, (RowDetailsPresenter) item);
    }
}
