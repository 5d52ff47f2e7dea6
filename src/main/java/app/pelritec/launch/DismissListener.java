/*
 * Runs whenever the dialog goes away, by any means, and launches ErrorDelayCoroutine in the
 * activity's lifecycle scope on the default dispatcher. The job is cancelled if the activity is
 * destroyed first.
 */
package app.pelritec.launch;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.alrelio.pelritec.ui.PelritecStartingActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class DismissListener implements DialogInterface.OnDismissListener {

  public final PelritecStartingActivity activity;

  public DismissListener(PelritecStartingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    PelritecStartingActivity activity = this.activity;
    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
    // Each dismiss callback launches a separate job.
    BuildersKt.launch(
        scope, Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ErrorDelayCoroutine(activity, null));
  }
}
