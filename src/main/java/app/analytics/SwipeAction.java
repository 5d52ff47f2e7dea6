/*
 * Event builder for swipes, passing the caller's consent action through.
 */
package app.analytics;

public final class SwipeAction extends UserActionEvent.Builder {
    public SwipeAction(Analytics.ConsentAction action) {
        super(action);
    }
}
