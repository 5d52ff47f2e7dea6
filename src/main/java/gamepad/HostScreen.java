package gamepad;

import android.app.Activity;
import android.view.View;

/**
 * The screen that shows an overlay for a while: HideViewTask hides overlayView on the activity's UI
 * thread and clears hideTask, so a new hide can be scheduled.
 */
public final class HostScreen {
    public final Activity activity;
    public final View overlayView;
    public HideViewTask hideTask;

    public HostScreen(Activity activity, View overlayView) {
        this.activity = activity;
        this.overlayView = overlayView;
    }
}
