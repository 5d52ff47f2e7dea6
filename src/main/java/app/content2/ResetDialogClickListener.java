/*
 * On any button, clears the activity's dialog reference, dismisses the dialog, then calls
 * onDialogConfirmed, so confirmation runs with no dialog recorded.
 */
package app.content2;

import android.content.DialogInterface;

import com.alrelio.raltetro.ui.home.HubsActivity;

public final class ResetDialogClickListener implements DialogInterface.OnClickListener
{
	public final HubsActivity activity;

	public ResetDialogClickListener(HubsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		final HubsActivity activity = this.activity;
		activity.setDialog(null);
		dialog.dismiss();
		activity.onDialogConfirmed();
	}
}
