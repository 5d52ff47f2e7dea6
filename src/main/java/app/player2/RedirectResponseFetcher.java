/*
 * Two-parameter suspend lambda that runs one OkHttp request through
 * FirebasePerfOkHttpClient.execute, which records the call for performance monitoring, and returns
 * the okhttp3 Response. create copies the client and request into a new instance for each run.
 * invoke calls that instance's invokeSuspend straight away with Unit, so the body runs without
 * suspending. execute blocks the calling thread until the response headers arrive or the call
 * fails.
 */
package app.player2;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import okhttp3.OkHttpClient;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.alrelio.raltetro.player.BroadpeakUrlLifecycle$Companion$getRedirectUrl$response$1",
   f = "BroadpeakUrlLifecycle.kt",
   l = {},
   m = "invokeSuspend"
)
public final class RedirectResponseFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
   public final OkHttpClient $httpClient;
   public final okhttp3.Request $request;

   public RedirectResponseFetcher(OkHttpClient httpClient, okhttp3.Request request, Continuation<? super RedirectResponseFetcher> completion) {
      super(2, (Continuation) completion);
      this.$httpClient = httpClient;
      this.$request = request;
   }

   @Override
   public final Continuation<Unit> create(final Object value, final Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new RedirectResponseFetcher(this.$httpClient, this.$request, (Continuation) completion);
   }

   @Override
   public final Object invoke(Object p1, Object completion) {
      // p1 is handed to create, which ignores it, so only the completion continuation matters.
      return ((RedirectResponseFetcher) (Object) this.create(p1, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      try {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         // A failed result passed in is rethrown here before any request is made.
         ResultKt.throwOnFailure(result);
         return FirebasePerfOkHttpClient.execute(this.$httpClient.newCall(this.$request));
      } catch (Throwable thrown) {
         // Any Throwable, including an IOException from execute, leaves this method unwrapped and
         // with its original type.
         throw rethrow(thrown);
      }
   }

   // rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is erased at run time, so this cast never fails and the original exception is thrown as
      // is. The declared RuntimeException return is never produced; it only lets callers write
      // throw.
      throw (T) thrown;
   }
}
