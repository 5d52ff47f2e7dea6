/*
 * Carries a suspended owner.installVodModules call: slots for an int, a Context and an Iterator,
 * its step label and the resume result.
 */
package app.service;

import android.content.Context;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    c = "com.alrelio.raltetro.base.manager.AuthoritiesManager",
    f = "AuthoritiesManager.kt",
    l = {355},
    m = "installVodModules"
)
public final class InstallVodModulesContinuation extends ContinuationImpl {
  public int I$0;

  public Context L$0;

  public Iterator L$1;

  public int label;

  public Object result;


  public final AppRouter owner;

  public InstallVodModulesContinuation(AppRouter authoritiesManager, ContinuationImpl continuation) {
    super(continuation);
    this.owner = authoritiesManager;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sets the sign bit and keeps the low bits, e.g. label 1 becomes Integer.MIN_VALUE + 1, before
    // re-entering the owner's method with null and this object.
    this.label |= Integer.MIN_VALUE;
    return owner.installVodModules(null, this);
  }
}
