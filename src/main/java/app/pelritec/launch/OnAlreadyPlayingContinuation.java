/*
 * Resumable state for PelritecStartingActivity.handleError, which invokeSuspend re-enters. The
 * label, result, screen and PelritecErrorException survive across its suspension points.
 */
package app.pelritec.launch;

import com.alrelio.pelritec.ui.PelritecStartingActivity;

import pelritec.auth.PelritecErrorException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    c = "com.alrelio.pelritec.ui.PelritecStartingActivity",
    f = "PelritecStartingActivity.kt",
    l = {239, 253, 285},
    m = "onAlreadyPlaying")
public final class OnAlreadyPlayingContinuation extends ContinuationImpl {
  public final PelritecStartingActivity activity;
  public int label;
  public Object result;
  public PelritecStartingActivity screen;
  public PelritecErrorException state;

  public OnAlreadyPlayingContinuation(
      PelritecStartingActivity activity,
      ContinuationImpl completion) {
    super(completion);
    this.activity = activity;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // With the sign bit set, handleError treats the call as a resume and reads its locals back
    // from this object.
    label |= Integer.MIN_VALUE;
    return activity.handleError(null, this);
  }
}
