/*
 * Dialog click handler that closes the dialog and then starts AlreadyPlayingWaitRequest as a
 * coroutine in the activity's lifecycle scope, on the default dispatcher, whichever button was
 * pressed.
 */
package app.pelritec.launch;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.alrelio.pelritec.ui.PelritecStartingActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class ClickActionListener implements DialogInterface.OnClickListener {
  public final PelritecStartingActivity activity;

  public ClickActionListener(PelritecStartingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
    PelritecStartingActivity activity = this.activity;
    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
    // Tying the job to the lifecycle scope cancels it if the activity is destroyed first.
    BuildersKt.launch(
        scope, Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new AlreadyPlayingWaitRequest(activity, null));
  }
}
