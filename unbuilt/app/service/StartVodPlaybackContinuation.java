/*
 * Carries a suspended owner.startVodPlayback call: slots for a Map and an Iterator, its step label
 * and the resume result.
 */
package app.service;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    c = "com.alrelio.raltetro.base.manager.AuthoritiesManager",
    f = "AuthoritiesManager.kt",
    l = {370},
    m = "startVodPlayback"
)
public final class StartVodPlaybackContinuation extends ContinuationImpl {
  public Map L$0;

  public Iterator L$1;

  public int label;

  public Object result;


  public final AuthoritiesManager owner;

  public StartVodPlaybackContinuation(AuthoritiesManager authoritiesManager, ContinuationImpl continuation) {
    super(continuation);
    this.owner = authoritiesManager;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sets the sign bit while the low bits stay, e.g. label 1 becomes Integer.MIN_VALUE + 1, then
    // re-enters startVodPlayback with null and this object.
    this.label |= Integer.MIN_VALUE;
    return owner.startVodPlayback(null, this);
  }
}
