/*
 * On dismissal, clears the activity's stored dialog through setDialog(null), so the activity stops
 * holding the closed dialog.
 */
package app.content2;

import android.content.DialogInterface;

import com.alrelio.raltetro.ui.home.HubsActivity;

public final class ClearDialogRefListener implements DialogInterface.OnDismissListener
{
	public final HubsActivity activity;

	public ClearDialogRefListener(HubsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog)
	{
		activity.setDialog(null);
	}
}
