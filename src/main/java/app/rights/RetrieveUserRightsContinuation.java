/*
 * Saved state for PlatformRightsManager.retrieveUserRights across a suspension. invokeSuspend
 * stores the incoming result and re-enters the method with this object.
 */
package app.rights;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    c = "com.alrelio.raltetro.rights.network.PlatformRightsManager",
    f = "PlatformRightsManager.kt",
    l = {100},
    m = "retrieveUserRights")
public final class RetrieveUserRightsContinuation extends ContinuationImpl {
  public final PlatformRightsManager manager;
  public int label;
  public Object result;

  public RetrieveUserRightsContinuation(
      PlatformRightsManager manager,
      ContinuationImpl completion) {
    super(completion);
    this.manager = manager;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // With the sign bit set, the method treats the call as a resume.
    label |= Integer.MIN_VALUE;
    return manager.retrieveUserRights(this);
  }
}
