/*
 * Logs a looping job's error as a three-argument suspend function that takes a flow, a throwable
 * and a continuation. invoke builds a fresh instance that holds the error and runs its body at
 * once. The body logs "cancelled" for a cancellation and "failed" otherwise, then finishes with
 * Unit without suspending.
 */
package app.player;

import java.util.concurrent.CancellationException;

import app.events.Logger2;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.alrelio.player.netbox.PlayerNetbox$observeMediaMetadata$2", f = "PlayerNetbox.kt", l = {}, m = "invokeSuspend")
public final class LoopingJobErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public  Throwable error;

    public LoopingJobErrorHandler(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        CoroutineSingletons unused = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result is a failure; invoke always passes Unit, so the body goes
        // on.
        ResultKt.throwOnFailure(result);
        Throwable cause = error;
        // Kotlin coroutine cancellation uses this exception type, so a normal cancel is logged
        // apart from a real failure.
        if ( cause instanceof CancellationException ){
            Logger2.instance.warn(cause, "Looping job cancelled");
        } else {
            Logger2.instance.warn(cause, "Looping job failed");
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object flow, Object e, Object continuation) {
        Continuation completion = (Continuation) continuation;
        // A new instance for each call keeps each call's error in its own field.
        LoopingJobErrorHandler handler = new LoopingJobErrorHandler(3, completion);
        handler.error = (Throwable) e;
        return handler.invokeSuspend(Unit.INSTANCE);
    }
}
