/*
 * Finishes an activity on request. If finishRequested is false nothing happens; otherwise the
 * activity finishes with its exit transition unless it is already destroyed or finishing. Always
 * returns Unit.
 */
package app.player3;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.events.Logger2;

public final class ExitCheckAction implements Function0 {
    public final boolean finishRequested;
    public final FragmentActivity activity;
    public final PlayerActivityLauncher reference;

    public ExitCheckAction(boolean z, FragmentActivity activity, PlayerActivityLauncher reference) {
        this.finishRequested = z;
        this.activity = activity;
        this.reference = reference;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (this.finishRequested) {
            FragmentActivity activity = this.activity;
            // Skipping destroyed or finishing activities avoids a second finish request.
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                // Classes are compared, not instances, so any activity of the player's class gets
                // the log line.
                if (activity.getClass() == this.reference.playerActivity.getClass()) {
                    Logger2.instance.log("Force finishing Player activity: starting a remote session");
                }
                activity.supportFinishAfterTransition();
            }
        }
        return Unit.INSTANCE;
    }
}
