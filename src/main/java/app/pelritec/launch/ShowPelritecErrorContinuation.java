/*
 * Holds the paused state of PelritecStartingActivity.showPelritecError so it can continue after a
 * suspension. It keeps the screen, the PelritecErrorException, an optional Integer code, the label
 * and the last result, and invokeSuspend stores the delivered result and calls showPelritecError
 * again with this object.
 */
package app.pelritec.launch;

import com.alrelio.pelritec.ui.PelritecStartingActivity;

import pelritec.auth.PelritecErrorException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    c = "com.alrelio.pelritec.ui.PelritecStartingActivity",
    f = "PelritecStartingActivity.kt",
    l = {367, 371, 378, 385},
    m = "showPelritecError")
public final class ShowPelritecErrorContinuation extends ContinuationImpl {
  // The activity on which showPelritecError is resumed.
  public final PelritecStartingActivity activity;
  public int label;
  public Object result;
  public PelritecStartingActivity screen;
  public PelritecErrorException error;
  public Integer code;

  public ShowPelritecErrorContinuation(
      PelritecStartingActivity activity,
      ContinuationImpl completion) {
    super(completion);
    this.activity = activity;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit marks a resume, so showPelritecError continues from this saved state.
    label |= Integer.MIN_VALUE;
    Class<?> host = PelritecStartingActivity.class;
    // Returns whatever showPelritecError returns, which is the suspended marker if it pauses
    // again.
    return activity.showPelritecError(null, this);
  }
}
