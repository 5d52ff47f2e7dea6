/*
 * Resumable state for PlatformRightsManager.retrieveDefaultRights. invokeSuspend records the
 * delivered result and calls that method again with this object so it can continue after a
 * suspension.
 */
package app.rights;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    c = "com.alrelio.raltetro.rights.network.PlatformRightsManager",
    f = "PlatformRightsManager.kt",
    l = {85},
    m = "retrieveDefaultRights")
public final class RetrieveDefaultRightsContinuation extends ContinuationImpl {
  public final PlatformRightsManager manager;
  public int label;
  public Object result;

  public RetrieveDefaultRightsContinuation(
      PlatformRightsManager manager,
      ContinuationImpl completion) {
    super(completion);
    this.manager = manager;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit tells the method that this call resumes it.
    label |= Integer.MIN_VALUE;
    return manager.retrieveDefaultRights(this);
  }
}
