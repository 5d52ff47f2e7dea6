/*
 * Dismiss listener that restarts the application through the MainApplication instance whenever the
 * dialog closes, whatever the reason for closing.
 */
package app.settings;

import android.content.DialogInterface;

import app.core.MainApplication;

import com.alrelio.raltetro.ui.settings.WebViewActivity;

public final class WebViewDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int defaultValue = WebViewActivity.defaultValue;
        int flags = MainApplication.DEFAULT_FLAGS;
        MainApplication.InstanceHolder.getInstance().restartApp();
    }
}
