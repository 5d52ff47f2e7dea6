/*
 * Keeps the label and result of getRedirectUrl while it is suspended. On resume, it stores the
 * result, sets the sign bit of label, reads the companion's redirect client config, and re-enters
 * resolveRedirectLocation on a new RedirectResolver with a null first argument and this
 * continuation.
 */
package app.player2;

import kotlin.Lazy;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.alrelio.raltetro.player.BroadpeakUrlLifecycle$Companion",
   f = "BroadpeakUrlLifecycle.kt",
   l = {35},
   m = "getRedirectUrl"
)
public final class RedirectUrlContinuation extends ContinuationImpl {
   public int label;
   public Object result;

   public RedirectUrlContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      Lazy client = BroadpeakSession.Companion.getRedirectClientConfig();
      return new BroadpeakSession.RedirectResolver().resolveRedirectLocation(null, this);
   }
}
