/*
 * Restarts the application through the shared MainApplication instance whenever the dialog this
 * listener is attached to is dismissed.
 */
package app.filtering;

import android.content.DialogInterface;

import app.core.MainApplication;

public final class DialogDismissListener implements android.content.DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int flags = MainApplication.DEFAULT_FLAGS;
        MainApplication.InstanceHolder.getInstance().restartApp();
    }
}
