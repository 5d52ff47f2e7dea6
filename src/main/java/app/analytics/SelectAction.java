/*
 * Event builder for selection, passing the caller's consent action through.
 */
package app.analytics;

public final class SelectAction extends UserActionEvent.Builder {
    public SelectAction(Analytics.ConsentAction action) {
        super(action);
    }
}
