/*
 * Coroutine body that cancels a Cancellable when a call's state did not record success.
 * CallFailureHandler launches it, and it finishes in one step without suspending.
 */
package app.bridge;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "app.cash.zipline.internal.bridge.OutboundCallHandler$callSuspendingInternal$3$1$1", f = "OutboundCallHandler.kt", l = {}, m = "invokeSuspend")
public final class CancelIfNotSuccess extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Cancellable $cancelable;
    public final ServiceHost.Call<Object> $state;

    public CancelIfNotSuccess(ServiceHost.Call<Object> call, Cancellable cancellable, Continuation<? super CancelIfNotSuccess> continuation) {
        super(2, (Continuation) continuation);
        this.$state = call;
        this.$cancelable = cancellable;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each run needs its own instance bound to the new continuation, so create copies the
        // captured state and cancelable into a fresh lambda.
        return (Continuation<Unit>) (Continuation) new CancelIfNotSuccess(this.$state, this.$cancelable, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for the given continuation and runs its body at once, with Unit
        // as the resumed value.
        return ((CancelIfNotSuccess) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the body resumes with one, so no cancel happens in that case.
        ResultKt.throwOnFailure(obj);
        // Reads success when the coroutine runs, not when it was launched, so a success recorded
        // in between prevents the cancel.
        if (!this.$state.success) {
            this.$cancelable.cancel();
        }
        return Unit.INSTANCE;
    }
}
