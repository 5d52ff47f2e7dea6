/*
 * Reacts to install-state changes reported by the update manager. After an install completes, the
 * listener unregisters itself. After a download, and only when the controller's pending version
 * code is zero, it asks the user to install: through an indefinite snackbar when the activity can
 * supply a view, and through a confirmation dialog otherwise. The prompt that is shown is stored
 * on the controller, and the prompt's own click or dismiss listeners later clear it.
 */
package app.updater;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;

import com.alrelio.updater.googleplay.AppUpdateController;

import app.content.ViewSource;

import app.player4.DialogActionListener;

import app.home.ConfirmDialogBuilder;

import app.resources11.StringIds2;


import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

public final class UpdateStateListener implements InstallStateUpdatedListener {
    public final AppUpdateController updater;

    public UpdateStateListener(final AppUpdateController updater) {
        this.updater = updater;
    }

    @Override
    public final void onStateUpdate(final InstallState state) {
        // Only the installed and downloaded states are handled; every other state is ignored.
        switch (state.installStatus()) {
            case InstallStatus.INSTALLED: {
                // Unregistering here stops the manager from delivering further state updates to
                // this listener once the update is installed.
                this.updater.getAppUpdateManager().unregisterListener(this);
                break;
            }
            case InstallStatus.DOWNLOADED: {
                final Integer pendingVersionCode = this.updater.getPendingVersionCode();
                // A null or nonzero pending version code skips the prompt entirely; the null check
                // must come first because unboxing null would throw.
                if (pendingVersionCode != null && pendingVersionCode == 0) {
                    final FragmentActivity activity = this.updater.getActivity();
                    // Activities that expose a view get a snackbar anchored to that view; any
                    // other activity falls through to the dialog.
                    if (activity instanceof ViewSource) {
                        final View view = ((ViewSource) activity).getView();
                        final int s_app_update_install_description = StringIds2.s_app_update_install_description;
                        // A duration of -2 is the indefinite length, so the snackbar stays until
                        // its action is tapped or it is dismissed.
                        final Snackbar snackbar = Snackbar.make(view, view.getResources().getText(s_app_update_install_description), -2);
                        snackbar.setAction(StringIds2.s_app_update_install_button, new SnackbarInstallClickListener(snackbar, this.updater));
                        snackbar.show();
                        this.updater.setSnackbar(snackbar);
                        // Without this break, the dialog would be shown as well as the snackbar.
                        break;
                    }
                    final ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialogBuilder(activity);
                    confirmDialogBuilder.setTitleRes(StringIds2.s_app_update_install_title);
                    confirmDialogBuilder.setMessageRes(StringIds2.s_app_update_install_description);
                    confirmDialogBuilder.setPositiveButtonRes(StringIds2.s_app_update_install_button, new DialogActionListener(2, this.updater));
                    confirmDialogBuilder.setDismissListener(new UpdateDismissListener(this.updater));
                    // show returns the dialog, and it is stored so the dismiss listener can later
                    // clear it.
                    this.updater.setDialog(confirmDialogBuilder.show());
                    break;
                }
                break;
            }
        }
    }
}
