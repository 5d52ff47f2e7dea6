/*
 * On dismiss, unregisters the observer from the lifecycle, cancels the Job when one was given, and
 * destroys the tile controller, in that order.
 */
package tile.contextmenu;

import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.Lifecycle;

import kotlinx.coroutines.Job;

/**
 * OnDismissListener that performs some cleanup when the popupMenu (context menu) is closed.
 */
public final class PopupDismissListener implements PopupMenu.OnDismissListener {
    public final Lifecycle lifecycle;
    public final PopupMenuLifecycleObserver observer;
    /**
     * May be null; onDismiss then skips the cancellation.
     */
    public final Job disposable;
    public final TileController controller;

    public PopupDismissListener(Lifecycle lifecycle, PopupMenuLifecycleObserver observer, Job disposable, TileController controller) {
        this.lifecycle = lifecycle;
        this.observer = observer;
        this.disposable = disposable;
        this.controller = controller;
    }

    @Override
    public final void onDismiss(PopupMenu menu) {
        lifecycle.removeObserver(observer);

        Job disposable = this.disposable;
        if (disposable != null) {
            // A null cause cancels the Job with the default cancellation exception.
            disposable.cancel(null);
        }

        controller.destroy();
    }
}
