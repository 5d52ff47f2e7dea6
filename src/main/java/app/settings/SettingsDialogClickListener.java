/*
 * Dialog button listener that passes every click to the static restart-confirmation handler in
 * BaseSettingsFragment.
 */
package app.settings;

import android.content.DialogInterface;

public final class SettingsDialogClickListener
        implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int i) {
        BaseSettingsFragment.onRestartConfirmed(dialog, i);
    }
}
