/*
 * Event builder for views, passing the caller's consent action through.
 */
package app.analytics;

public final class ViewAction extends UserActionEvent.Builder {
    public ViewAction(Analytics.ConsentAction action) {
        super(action);
    }
}
