/*
 * Resumable state for PelritecStartingActivity.connectLocalDevice, which invokeSuspend re-enters
 * with this object. The fields carry the device, the Session, the payload, the state and the step
 * and attempt counters between suspension points.
 */
package app.pelritec.launch;

import com.alrelio.cast.provider.model.Session;
import com.alrelio.pelritec.ui.PelritecStartingActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    c = "com.alrelio.pelritec.ui.PelritecStartingActivity",
    f = "PelritecStartingActivity.kt",
    l = {103, 107, 118, 130, 134},
    m = "playOnRemoteDevice")
public final class PlayOnRemoteDeviceContinuation extends ContinuationImpl {
  public final PelritecStartingActivity activity;
  public int label;
  public Object result;
  public Object device;
  public Session session;
  public Object payload;
  public Object state;
  public int step;
  public int attempt;

  public PlayOnRemoteDeviceContinuation(
      PelritecStartingActivity activity,
      ContinuationImpl completion) {
    super(completion);
    this.activity = activity;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the sign bit tells connectLocalDevice that this is a resume, so it takes its locals
    // from these fields.
    label |= Integer.MIN_VALUE;
    return activity.connectLocalDevice(null, null, this);
  }
}
