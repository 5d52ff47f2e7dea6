/*
 * Handles a tap on the update snackbar's install action. It dismisses the snackbar, clears the
 * controller's reference to it, and asks the update manager to complete the downloaded update.
 */
package app.updater;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import com.alrelio.updater.googleplay.AppUpdateController;

public final class SnackbarInstallClickListener implements View.OnClickListener {
    public final Snackbar snackbar;
    public final AppUpdateController updater;

    public SnackbarInstallClickListener(final Snackbar snackbar, final AppUpdateController updater) {
        this.snackbar = snackbar;
        this.updater = updater;
    }

    @Override
    public final void onClick(final View view) {
        this.snackbar.dismiss();
        final AppUpdateController updater = this.updater;
        // The controller's reference is cleared before completion, so it no longer points to a
        // snackbar that is already dismissed.
        updater.setSnackbar(null);
        updater.getAppUpdateManager().completeUpdate();
    }
}
