/*
 * Function1 callback that ignores its argument and launches a CancelIfNotSuccess coroutine in the
 * owning host's endpoint scope, with an empty context and default start. It then returns Unit at
 * once without waiting for that coroutine.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CallFailureHandler implements Function1 {
    public final Cancellable $cancelable;
    public final ServiceHost.Call<Object> $state;
    public final ServiceHost $this_callSuspendingInternal;

    public CallFailureHandler(ServiceHost serviceHost, ServiceHost.Call<Object> call, Cancellable cancellable) {
        this.$this_callSuspendingInternal = serviceHost;
        this.$state = call;
        this.$cancelable = cancellable;
    }

    @Override
    public final Object invoke(Object obj) {
        // The success check and any cancel happen later, inside the launched coroutine.
        kotlinx.coroutines.BuildersKt.launch(this.$this_callSuspendingInternal.endpoint.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CancelIfNotSuccess(this.$state, this.$cancelable, null));
        return Unit.INSTANCE;
    }
}
