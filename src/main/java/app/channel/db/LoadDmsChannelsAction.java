/*
 * Runs the channel DAO's getAll as a Kotlin suspend lambda over a CoroutineScope and returns that
 * list as the lambda's result. create makes a new instance for each continuation, and invoke
 * builds one through create and runs invokeSuspend on it at once; there is no suspension point, so
 * the result comes back from the first invokeSuspend call.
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

@DebugMetadata(c = "com.alrelio.raltetro.base.channel.ChannelsManager$loadDmsChannels$2", f = "ChannelsManager.kt", l = {}, m = "invokeSuspend")
public final class LoadDmsChannelsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public LoadDmsChannelsAction(int i2, Continuation continuation) {
        super(i2, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LoadDmsChannelsAction(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadDmsChannelsAction) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before the database is touched.
        ResultKt.throwOnFailure(obj);
        return ChannelListManager.INSTANCE.getDatabase().channelDao().getAll();
    }
}
