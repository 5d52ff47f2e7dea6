/*
 * Event builder fixed to the openCard consent action; takes no arguments.
 */
package app.analytics;

public final class OpenCardAction extends UserActionEvent.Builder {
    public OpenCardAction() {
        super(Analytics.ConsentAction.openCard);
    }
}
