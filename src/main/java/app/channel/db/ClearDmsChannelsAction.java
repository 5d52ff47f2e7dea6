/*
 * Wraps one database call as a Kotlin suspend lambda over a CoroutineScope: when run, it clears
 * every table of the ChannelListManager database. create builds a fresh instance bound to the
 * given continuation, invoke chains create and invokeSuspend, and invokeSuspend finishes in a
 * single step without suspending.
 */
package app.channel.db;

import com.alrelio.raltetro.base.channel.ChannelListManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.alrelio.raltetro.base.channel.ChannelsManager$clearDmsChannels$1", f = "ChannelsManager.kt", l = {}, m = "invokeSuspend")
public final class ClearDmsChannelsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // The int is the lambda arity handed to SuspendLambda; create always passes 2, matching the
    // scope and continuation arguments.
    public ClearDmsChannelsAction(int i2, Continuation continuation) {
        super(i2, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ClearDmsChannelsAction(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearDmsChannelsAction) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resume value carries a failure, so the tables are cleared only on a
        // normal start.
        ResultKt.throwOnFailure(obj);
        ChannelListManager.INSTANCE.getDatabase().clearAllTables();
        return Unit.INSTANCE;
    }
}
