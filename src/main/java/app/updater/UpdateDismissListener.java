/*
 * Clears the update controller's stored dialog whenever that dialog is dismissed, so the
 * controller stops referring to a closed dialog.
 */
package app.updater;

import android.content.DialogInterface;

import com.alrelio.updater.googleplay.AppUpdateController;

public final class UpdateDismissListener implements DialogInterface.OnDismissListener {
    public final AppUpdateController updater;

    public UpdateDismissListener(final AppUpdateController updater) {
        this.updater = updater;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        this.updater.setDialog(null);
    }
}
