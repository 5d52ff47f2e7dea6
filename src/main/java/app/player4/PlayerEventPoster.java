/*
 * Runnable that posts a new PlayerUiEvent to the default EventBus each time it runs.
 */
package app.player4;

import events.PlayerUiEvent;

public final class PlayerEventPoster implements Runnable {
    @Override
    public final void run() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new PlayerUiEvent());
    }
}
