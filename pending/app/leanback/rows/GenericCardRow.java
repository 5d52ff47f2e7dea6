package app.leanback.rows;

import app.card.tv.ViewState;

public final class GenericCardRow<T extends ViewState> extends ObservableItem<T> {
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
