/*
 * Dialog click callback that dismisses the dialog reporting the click, ignoring the which
 * argument.
 */
package app.resources3;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
