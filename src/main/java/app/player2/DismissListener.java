/*
 * Reacts to a dialog closing. When reportDisconnection is set, it logs the device out through
 * DeviceSession with a LogoutEvent. Otherwise, if finishOnDismiss is set, it logs the error
 * message and finishes the activity. reportDisconnection takes priority over finishOnDismiss, and
 * with both false a dismissal does nothing. The dialog argument itself is never read.
 */
package app.player2;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import app.diamond.DeviceSession;

import events.LogoutEvent;

import app.events.Logger2;

public final class DismissListener implements DialogInterface.OnDismissListener {

    public final FragmentActivity activity;
    public final boolean finishOnDismiss;
    public final String errorMessage;
    public final boolean reportDisconnection;

    public DismissListener(boolean reportDisconnection, FragmentActivity activity, boolean finishOnDismiss, String errorMessage) {
        this.reportDisconnection = reportDisconnection;
        this.activity = activity;
        this.finishOnDismiss = finishOnDismiss;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (this.reportDisconnection) {
            DeviceSession.Companion.getInstance(activity).logout(
                    new LogoutEvent(false, "From player disconnection error", LogoutEvent.Reason.ALREADY_DISPLAYED)
            );
        } else if (this.finishOnDismiss) {
            Logger2.INSTANCE.log("Force finishing Player activity because of error: " + this.errorMessage);
            // finishAfterTransition lets any running exit transition play out before the activity
            // closes.
            this.activity.finishAfterTransition();
        }
    }
}
