/*
 * Event builder for navigation, passing the caller's consent action through.
 */
package app.analytics;

public final class NavigateAction extends UserActionEvent.Builder {
    public NavigateAction(Analytics.ConsentAction action) {
        super(action);
    }
}
