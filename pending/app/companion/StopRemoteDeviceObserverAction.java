package app.companion;

import androidx.mediarouter.media.MediaRouter;
import app.ui.clicks.ViewExtensionsKt;
import cast.ChromeCastDiscover;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import sv.r1_2;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.example.pelritec.repositories.DeviceRepositoryImpl$stopObservingRemoteDevice$1$1", f = "DeviceRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class StopRemoteDeviceObserverAction extends os.i_2 implements kotlin.jvm.functions.Function3 {
    public final ChromeCastDiscover $observer;

    public StopRemoteDeviceObserverAction(ChromeCastDiscover chromeCastDiscover, ms.d_2<? super StopRemoteDeviceObserverAction> continuation) {
        super(2, (ms.d_2) continuation);
        this.$observer = chromeCastDiscover;
    }

    @Override
    public final ms.d_2<Unit> create(Object obj, ms.d_2<?> continuation) {
        return (ms.d_2<Unit>) (ms.d_2) new StopRemoteDeviceObserverAction(this.$observer, (ms.d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((StopRemoteDeviceObserverAction) (Object) create((CoroutineScope) obj, (ms.d_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ns.a_2 coroutineSingletons = ns.a_2.COROUTINE_SUSPENDED;
        hs.s_2.b(obj);
        ChromeCastDiscover chromeCastDiscover = this.$observer;
        MediaRouter mediaRouter = chromeCastDiscover.router;
        // The router may be null, for example after an earlier stop has cleared it.
        if (mediaRouter != null) {
            mediaRouter.removeCallback(chromeCastDiscover.routeCallback);
        }
        // Cleared so a repeated call skips removeCallback; the job field is not cleared and is
        // reached again.
        chromeCastDiscover.router = null;
        r1_2 job = chromeCastDiscover.job;
        if (job != null) {
            job.e(null);
        }
        ViewExtensionsKt.removeLifecycleObserver(chromeCastDiscover.activity, chromeCastDiscover.lifecycleObserver);
        return Unit.INSTANCE;
    }
}
