/*
 * Dialog click handler that closes the dialog and launches ReconnectSessionAction for the stored
 * Profile. The job runs in the activity's lifecycle scope on the default dispatcher, whatever
 * button index arrives.
 */
package app.pelritec.launch;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.alrelio.pelritec.ui.PelritecStartingActivity;

import app.device2.Profile;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
  /**
   * The Profile is handed unchanged to ReconnectSessionAction on each click.
   */
  public final Profile action;
  public final PelritecStartingActivity activity;

  public ConfirmClickListener(PelritecStartingActivity activity, Profile action) {
    this.activity = activity;
    this.action = action;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    // Dismissing first removes the dialog before the background work starts.
    dialogInterface.dismiss();
    PelritecStartingActivity activity = this.activity;
    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
    BuildersKt.launch(
        scope, Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ReconnectSessionAction(activity, action, null));
  }
}
