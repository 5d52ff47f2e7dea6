package app.mvp.view;

/**
 * Base of the presenters: holds the view a presenter drives. The view is set when it attaches and
 * cleared when it detaches, so updates are skipped while no view is attached.
 */
public class ViewBoundPresenter<V> {
    public V view;

    /** Attaches the view (or detaches it with null). */
    public void setListener(V view) {
        this.view = view;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
