/*
 * Event builder for scrolling, passing the caller's consent action through.
 */
package app.analytics;

public final class ScrollAction extends UserActionEvent.Builder {
    public ScrollAction(Analytics.ConsentAction action) {
        super(action);
    }
}
