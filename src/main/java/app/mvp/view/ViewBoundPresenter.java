package app.mvp.view;

/**
 * Base of the presenters: holds the view a presenter drives. The view is set when it attaches and
 * cleared when it detaches, so updates are skipped while no view is attached.
 */
public class ViewBoundPresenter<V> {
    public V view;

    public boolean isViewAttached() {
        return view != null;
    }
}
