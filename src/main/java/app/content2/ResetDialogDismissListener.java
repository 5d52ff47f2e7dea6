/*
 * Whenever the dialog is dismissed, by any means, sets the activity's dialog to null so no
 * reference to the closed dialog remains.
 */
package app.content2;

import android.content.DialogInterface;

import com.alrelio.raltetro.ui.home.HubsActivity;

public final class ResetDialogDismissListener implements DialogInterface.OnDismissListener
{
	public final HubsActivity activity;

	public ResetDialogDismissListener(HubsActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public final void onDismiss(DialogInterface dialog)
	{
		activity.setDialog(null);
	}
}
