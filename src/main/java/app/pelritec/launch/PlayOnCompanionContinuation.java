/*
 * Resumable state for PelritecStartingActivity.connectToCloudDevice. It keeps the label, the last
 * result, the session, payload and state, and two counters between suspension points, and
 * invokeSuspend re-enters that method with this object.
 */
package app.pelritec.launch;

import com.alrelio.pelritec.ui.PelritecStartingActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    c = "com.alrelio.pelritec.ui.PelritecStartingActivity",
    f = "PelritecStartingActivity.kt",
    l = {149, 154, 165, 169},
    m = "playOnCompanionApp")
public final class PlayOnCompanionContinuation extends ContinuationImpl {
  public final PelritecStartingActivity activity;
  public int label;
  public Object result;
  public Object session;
  public Object payload;
  public Object state;
  public int step;
  public int attempt;

  public PlayOnCompanionContinuation(
      PelritecStartingActivity activity,
      ContinuationImpl completion) {
    super(completion);
    this.activity = activity;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit marks a resume, so the method restores its locals from these fields.
    label |= Integer.MIN_VALUE;
    return activity.connectToCloudDevice(null, null, this);
  }
}
