package app.leanback.rows;

import app.rows.RowDetailsPresenter;

import app.card.tv.ViewState;

public final class GenericCardRow<T extends ViewState> extends ObservableItem<T> {
    /** The presenter that draws this row's details, set by the card screen that builds the row. */
    public RowDetailsPresenter presenter;

    public GenericCardRow() {
        super(0L, null);
        // Not meant to be used; always fails.
        throw null;
    }

    /**
     * The only usable constructor; T limits items to ViewState types.
     */
    public GenericCardRow(long id, Object item) {
        super(id, (T) item);
    }
}
