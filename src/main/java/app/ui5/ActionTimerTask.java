/*
 * Adapts a view lookup action to a timer task, so the action is invoked on the timer's thread
 * whenever the task runs.
 */
package app.ui5;

import app.onboarding.ViewLookup;

import java.util.TimerTask;

public final class ActionTimerTask extends TimerTask {
    public final ViewLookup action;

    public ActionTimerTask(final ViewLookup action) {
        this.action = action;
    }

    @Override
    public final void run() {
        action.invoke();
    }
}
