/*
 * Timer task that hides the host screen's overlay view when it fires.
 */
package gamepad;

import android.view.View;

import java.util.TimerTask;

public final class HideViewTask extends TimerTask {
    public final HostScreen owner;

    public HideViewTask(HostScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Timer tasks run off the UI thread, so the view change and the clearing of hideTask are
        // posted to it.
        owner.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                owner.overlayView.setVisibility(View.INVISIBLE);
                owner.hideTask = null;
            }
        });
    }
}
