/*
 * Handles a click on any of a dialog's buttons by dismissing the dialog first, then telling the
 * player's buttons presenter that the dialog was confirmed, passing the stored context. It does so
 * only when the fragment has a controls view and that view has a presenter. The `which` argument
 * is not read, so every button takes the same path.
 */
package app.player4;

import android.content.Context;
import android.content.DialogInterface;

import card.ButtonsBarPresenterImpl;

import com.alrelio.raltetro.ui.player.tv.PlaybackControlsFragment;
import com.alrelio.raltetro.ui.player.tv.PlayerFragment;

public final class PlayerDialogClickListener implements DialogInterface.OnClickListener {
    public final Context mAppContext;
    public final PlayerFragment tvPlayerFragment;

    public PlayerDialogClickListener(PlayerFragment tvPlayerFragment, Context mAppContext) {
        this.tvPlayerFragment = tvPlayerFragment;
        this.mAppContext = mAppContext;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PlaybackControlsFragment controls = tvPlayerFragment.getControlsView();
        if (controls != null) {
            ButtonsBarPresenterImpl presenter = controls.getButtonsPresenter();
            if (presenter != null) {
                presenter.onDialogConfirmed(mAppContext);
            }
        }
    }
}
