/*
 * A two-argument suspend lambda holding a MiniControllerFragment and a CastPlaybackState; invoke
 * builds a fresh copy through create and runs its body with Unit. The body only checks the
 * incoming result and completes with Unit, reading neither the fragment nor the session.
 */
package app.cast;

import com.alrelio.player.cast.ui.MiniControllerFragment;

import app.resources.CastPlaybackState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.alrelio.player.cast.ui.MiniControllerFragment$observeCastSession$1$1$3$1$1", f = "MiniControllerFragment.kt", l = {}, m = "invokeSuspend")
public final class MiniControllerObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CastPlaybackState session;
    public final MiniControllerFragment fragment;

    public MiniControllerObserver(MiniControllerFragment miniControllerFragment, CastPlaybackState castSession, Continuation<? super MiniControllerObserver> continuation) {
        // The 2 is the lambda's arity, matching Function2: a CoroutineScope argument plus the
        // continuation.
        super(2, (Continuation) continuation);
        this.fragment = miniControllerFragment;
        this.session = castSession;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MiniControllerObserver(this.fragment, this.session, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance per invoke means repeated launches share no coroutine state; obj must be
        // a CoroutineScope or the cast throws ClassCastException, although create ignores it.
        return ((MiniControllerObserver) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the value it resumes with is a failed Result, its exception is thrown here; otherwise
        // the body finishes at once.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
