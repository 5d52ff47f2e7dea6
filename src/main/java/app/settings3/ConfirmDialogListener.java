/*
 * Dialog button handler that, whichever button was pressed, dismisses the dialog and then restarts
 * the app through the application's shared instance.
 */
package app.settings3;

import android.content.DialogInterface;

import app.core.MainApplication;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        dialogInterface.dismiss();
        MainApplication.InstanceHolder.getInstance().restartApp();
    }
}
