/*
 * Restarts the whole application, through the MainApplication singleton, whenever the dialog it
 * listens to is dismissed.
 */
package raltetro.settings;

import android.content.DialogInterface;

import app.core.MainApplication;

import com.alrelio.raltetro.ui.settings.items.ExcludedLanguagesActivity;

public final class ExcludedLanguagesDismissListener implements DialogInterface.OnDismissListener {

	@Override
	public final void onDismiss(DialogInterface dialog) {
		int activityFlags = ExcludedLanguagesActivity.DEFAULT_FLAGS;
		int appFlags = MainApplication.DEFAULT_FLAGS;
		// The restart runs on every dismissal, whatever closed the dialog.
		MainApplication.Companion.getInstance().restartApp();
	}
}
