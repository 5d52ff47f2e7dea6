/*
 * Coroutine block that starts an activity for a given intent from a given context. invoke makes a
 * fresh copy through create and runs its body once with Unit. The body rethrows a failed input,
 * calls startActivity and finishes with Unit without suspending.
 */
package deeplink;

import android.content.Context;
import android.content.Intent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.alrelio.raltetro.deeplink.DeepLinkManager$share$2", f = "DeepLinkManager.kt", l = {}, m = "invokeSuspend")
public final class ShareIntentLauncher extends SuspendLambda implements Function2 {
    public final Context $context;
    public final Intent $intent;

    // The 2 is the arity, matching Function2's scope and continuation parameters.
    public ShareIntentLauncher(Context context, Intent intent, Continuation<? super ShareIntentLauncher> continuation) {
        super(2, (Continuation) continuation);
        this.$context = context;
        this.$intent = intent;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each call gets a new instance that shares the context and intent but has its own
        // continuation, so separate runs don't share state.
        return (Continuation<Unit>) (Continuation) new ShareIntentLauncher(this.$context, this.$intent, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ShareIntentLauncher) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, so startActivity is not reached.
        ResultKt.throwOnFailure(obj);
        // Throws ActivityNotFoundException if nothing handles the intent. From a non-Activity
        // context the intent needs FLAG_ACTIVITY_NEW_TASK.
        this.$context.startActivity(this.$intent);
        return Unit.INSTANCE;
    }
}
