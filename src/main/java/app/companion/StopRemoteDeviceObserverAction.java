/*
 * A two-argument suspend lambda that tears down a ChromeCastDiscover. It detaches the route
 * callback from its MediaRouter, clears the router, cancels its job and removes its lifecycle
 * observer from the activity. It never suspends, so the whole body runs within one invokeSuspend
 * call.
 */
package app.companion;

import androidx.mediarouter.media.MediaRouter;
import app.ui.clicks.ViewExtensionsKt;
import cast.ChromeCastDiscover;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * Names the suspend lambda for coroutine debugging and stack traces.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.example.pelritec.repositories.DeviceRepositoryImpl$stopObservingRemoteDevice$1$1", f = "DeviceRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class StopRemoteDeviceObserverAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ChromeCastDiscover $observer;

    public StopRemoteDeviceObserverAction(ChromeCastDiscover chromeCastDiscover, kotlin.coroutines.Continuation<? super StopRemoteDeviceObserverAction> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.$observer = chromeCastDiscover;
    }

    // Each start gets a fresh instance bound to the same observer, so every run has its own state
    // object.
    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new StopRemoteDeviceObserverAction(this.$observer, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument is cast to CoroutineScope, so passing anything else throws
        // ClassCastException.
        return ((StopRemoteDeviceObserverAction) (Object) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before any teardown happens.
        kotlin.ResultKt.throwOnFailure(obj);
        ChromeCastDiscover chromeCastDiscover = this.$observer;
        MediaRouter mediaRouter = chromeCastDiscover.getRouter();
        // With no router there is nothing to detach, and the later steps still run.
        if (mediaRouter != null) {
            mediaRouter.removeCallback(chromeCastDiscover.getRouteCallback());
        }
        // Because the router is cleared, running this action a second time skips the callback
        // removal.
        chromeCastDiscover.setRouter(null);
        Job job = chromeCastDiscover.getJob();
        if (job != null) {
            // Cancels without a cause.
            job.cancel(null);
        }
        // This runs even when the router and the job were both null.
        ViewExtensionsKt.removeLifecycleObserver(chromeCastDiscover.getActivity(), chromeCastDiscover.getLifecycleObserver());
        return Unit.INSTANCE;
    }
}
