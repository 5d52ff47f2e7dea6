/*
 * Saved state for CompanionActivity.killSession while it is suspended. The fields keep its label,
 * its last result and the session values it needs, and invokeSuspend resumes it by calling
 * killSession with this object.
 */
package app.pelritec.launch;

import com.alrelio.pelritec.ui.CompanionActivity;

import pelritec.api.PelritecApi;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    c = "com.alrelio.pelritec.ui.CompanionActivity",
    f = "CompanionActivity.kt",
    l = {85, 92},
    m = "killSession$suspendImpl")
public final class KillSessionContinuation extends ContinuationImpl {
  public final CompanionActivity activity;
  public int label;
  public Object result;
  public CompanionActivity.CompanionParameters sessionListener;
  public PelritecApi sessionState;

  public KillSessionContinuation(
      CompanionActivity activity, ContinuationImpl completion) {
    super(completion);
    this.activity = activity;
  }

  @Override
  final public Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit tells killSession that this is a resume, not a fresh call.
    label |= Integer.MIN_VALUE;
    return activity.killSession(this);
  }
}
