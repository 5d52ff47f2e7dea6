package app.updater;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;

import com.alrelio.updater.googleplay.AppUpdateController;

import app.content.ViewSource;

import app.player4.DialogActionListener;

import app.home.ConfirmDialogBuilder;

import app.resources11.StringIds2;

import pe.c_2;

import re.a_2;

public final class UpdateStateListener implements a_2 {
    public final AppUpdateController updater;

    public UpdateStateListener(final AppUpdateController updater) {
        this.updater = updater;
    }

    @Override
    public final void a(final c_2 state) {
        // Only states 4 and 11 are handled; every other state is ignored.
        switch (state.c()) {
            case 4: {
                this.updater.appUpdateManager.e(this);
                break;
            }
            case 11: {
                final Integer pendingVersionCode = this.updater.pendingVersionCode;
                // Prompts only when pendingVersionCode is exactly 0; null or any other value does
                // nothing.
                if (pendingVersionCode != null && pendingVersionCode == 0) {
                    final FragmentActivity activity = this.updater.activity;
                    // Activities that expose a view get a snackbar; any other activity falls back
                    // to a confirm dialog.
                    if (activity instanceof ViewSource) {
                        final View view = ((ViewSource) activity).getView();
                        final int s_app_update_install_description = StringIds2.s_app_update_install_description;
                        final int[] buttonStyleAttrs = Snackbar.B;
                        // Duration -2 keeps the snackbar shown until it is dismissed, so the
                        // install action stays available.
                        final Snackbar snackbar = Snackbar.make(view, view.getResources().getText(s_app_update_install_description), -2);
                        snackbar.setAction(StringIds2.s_app_update_install_button, new SnackbarInstallClickListener(snackbar, this.updater));
                        snackbar.j();
                        // Stored so the click listener can clear it later.
                        this.updater.snackbar = snackbar;
                        break;
                    }
                    final ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialogBuilder(activity);
                    confirmDialogBuilder.setTitleRes(StringIds2.s_app_update_install_title);
                    confirmDialogBuilder.setMessageRes(StringIds2.s_app_update_install_description);
                    confirmDialogBuilder.setPositiveButtonRes(StringIds2.s_app_update_install_button, new DialogActionListener(2, this.updater));
                    confirmDialogBuilder.setDismissListener(new UpdateDismissListener(this.updater));
                    // Kept until the dismiss listener sets it back to null.
                    this.updater.dialog = confirmDialogBuilder.show();
                    break;
                }
                break;
            }
        }
    }
}
