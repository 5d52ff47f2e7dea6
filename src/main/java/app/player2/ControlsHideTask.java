package app.player2;

import java.util.TimerTask;

/**
 * TimerTask that calls reportProgress(false, true) on the given PlaybackProgressReporter each time
 * its timer fires it.
 */
public final class ControlsHideTask extends TimerTask {
    public final PlaybackProgressReporter controller;

    public ControlsHideTask(PlaybackProgressReporter controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.reportProgress(false, true);
    }
}
