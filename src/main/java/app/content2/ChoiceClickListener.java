/*
 * Handles a choice in a dialog on the hubs screen. The dialog is dismissed first. Then the player
 * is paused if the flag fixed at construction is set, or given a new UriProvider listener if it is
 * not. The which argument is not consulted, so every button behaves the same.
 */
package app.content2;

import android.content.DialogInterface;

import app.diamond.UriProvider;

import app.hubs.HubsListener;

import com.alrelio.raltetro.ui.home.HubsActivity;

import java.util.concurrent.CopyOnWriteArrayList;

import player.Player2;

public final class ChoiceClickListener implements DialogInterface.OnClickListener
{
	public final HubsActivity activity;

	public final Player2 callback;

	public final boolean dismissOnClick;

	public ChoiceClickListener(HubsActivity activity, Player2 callback, boolean dismissOnClick)
	{
		this.activity = activity;
		this.callback = callback;
		this.dismissOnClick = dismissOnClick;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		final HubsActivity activity = this.activity;
		CopyOnWriteArrayList<HubsListener> listeners;
		listeners = HubsActivity.listeners;
		dialog.dismiss();
		Player2 callback = this.callback;
		if(dismissOnClick)
		{
			callback.pause();
			return;
		}

		callback.setListener(new UriProvider(2, callback, activity));
	}
}
