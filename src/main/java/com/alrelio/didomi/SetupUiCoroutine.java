/*
 * Runs one Didomi setupUI call for a given activity as a coroutine body. create builds a fresh
 * copy holding the same activity and singleton. invoke builds that copy and runs it at once with
 * Unit. invokeSuspend rethrows any failure passed in, then hands the activity to the singleton's
 * Didomi instance and returns Unit without suspending.
 */
package com.alrelio.didomi;

import androidx.fragment.app.FragmentActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** Sets up the Didomi UI for the activity. */
@DebugMetadata(c = "com.alrelio.didomi.DidomiSingleton$initialize$1$2$1$1", f = "DidomiSingleton.kt", l = {}, m = "invokeSuspend")
public final class SetupUiCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Activity handed to setupUI, held until the body runs.
    public final FragmentActivity activity;

    public final DidomiSingleton singleton;

    public SetupUiCoroutine(FragmentActivity fragmentActivity, DidomiSingleton didomiSingleton, Continuation<? super SetupUiCoroutine> continuation) {
        // The 2 is the lambda's arity, matching the scope and continuation arguments that invoke
        // takes.
        super(2, (Continuation) continuation);
        this.activity = fragmentActivity;
        this.singleton = didomiSingleton;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The passed object is ignored, since the copy needs only the captured activity and
        // singleton.
        return (Continuation<Unit>) (Continuation) new SetupUiCoroutine(this.activity, this.singleton, (Continuation<? super SetupUiCoroutine>) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SetupUiCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If obj is a failed Result its exception is thrown here, and setupUI is never reached.
        ResultKt.throwOnFailure(obj);
        DidomiSingleton.SingletonHolder singletonHolder = DidomiSingleton.holder;
        this.singleton.getDidomi().setupUI(this.activity);
        return Unit.INSTANCE;
    }
}
