/*
 * A suspend lambda bound to a netbox whose body only checks the incoming result and returns Unit.
 * invoke creates a fresh instance for the same netbox and runs it at once, so a call finishes
 * immediately and never touches the netbox.
 */
package app.player;

import com.alrelio.player.netbox.PlayerNetbox;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.alrelio.player.netbox.PlayerNetbox$release$1", f = "PlayerNetbox.kt", l = 184, m = "invokeSuspend")
public final class ReleaseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PlayerNetbox netbox;

    public ReleaseCoroutine(PlayerNetbox netbox, Continuation<? super ReleaseCoroutine> completion) {
        super(2, (Continuation) completion);
        this.netbox = netbox;
    }

    @Override
    public final Continuation<Unit> create(Object result, Continuation<?> completion) {
        // The result argument is ignored; only the netbox reference is carried to the new
        // instance.
        return (Continuation<Unit>) (Continuation) new ReleaseCoroutine(this.netbox, (Continuation<? super ReleaseCoroutine>) completion);
    }

    @Override
    public final Object invoke(Object result, Object completion) {
        return ((ReleaseCoroutine) (Object) create(result, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons unused = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown; otherwise there is no work to do.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
