/*
 * Coroutine body that asks the "pelritec" PlaybackHandler in GamingSingleton's handler map to
 * apply params to the FragmentActivity found for the cast activity, then sends the handler's JSON
 * reply to sessionId. It never suspends: it either returns Unit after sending or throws. create()
 * copies the three captured values into a new instance, and invoke() creates that instance and
 * runs invokeSuspend on it at once.
 */
package app.cast2;

import androidx.fragment.app.FragmentActivity;

import app.gaming.GamingSingleton;
import app.gaming.PlaybackHandler;
import app.ui.clicks.ViewExtensionsKt;

import com.alrelio.cast.receiver.CastReceiverActivity;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.LinkedHashMap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

@DebugMetadata( c = "com.alrelio.cast.receiver.CastReceiverActivity$startPelritecSession$1", f = "CastReceiverActivity.kt", l = {}, m = "invokeSuspend")
public final class StartPelritecSessionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CastReceiverActivity activity;

    public final JSONObject params;

    public final String sessionId;

    public StartPelritecSessionCoroutine(CastReceiverActivity activity, JSONObject params, String sessionId, Continuation<? super StartPelritecSessionCoroutine> cpt) {
        super(2, (Continuation) cpt);
        this.activity = activity;
        this.params = params;
        this.sessionId = sessionId;
    }

    @Override
    public final Continuation<Unit> create(Object o, Continuation<?> continuation) {
        // A fresh instance for each start keeps the captured activity, params and sessionId while
        // giving each run its own continuation. The input argument o is ignored.
        return (Continuation<Unit>) (Continuation) new StartPelritecSessionCoroutine(this.activity, this.params, this.sessionId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StartPelritecSessionCoroutine) (Object) this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with a failed result, before any
        // handler lookup is done.
        ResultKt.throwOnFailure(result);
        LinkedHashMap linkedHashMap = GamingSingleton.handlers;
        // The handler is registered under the key "pelritec". When it is missing, a checked
        // Exception is thrown undeclared through throwUnchecked.
        PlaybackHandler playbackHandler = GamingSingleton.handlers.get("pelritec");
        if (playbackHandler != null) {
            CastReceiverActivity activity = this.activity;
            FragmentActivity fragmentActivity = ViewExtensionsKt.findFragmentActivity(activity);
            // When no FragmentActivity is found for the cast activity, no handler is applied and
            // no message is sent.
            if (fragmentActivity != null) {
                JSONObject session = playbackHandler.applyPlayback(fragmentActivity, this.params);
                int n = CastReceiverActivity.DEFAULT_FLAGS;
                // The handler's JSON result goes back to the sender of sessionId as a
                // "pelritecSession" message.
                activity.sendMessage(this.sessionId, "pelritecSession", session);
                return Unit.INSTANCE;
            } else {
                throw new UnsupportedOperationException("Invalid activity class");
            }
        } else {
            throw throwUnchecked(new Exception("Authority pelritec not supported"));
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable throwable) throws T {
        // T is inferred as RuntimeException at the call, so no throws clause is needed, and the
        // cast is erased at runtime, so the original Exception propagates unchanged. The
        // RuntimeException return type is never produced; it only lets the caller write throw
        // throwUnchecked(...).
        throw (T) throwable;
    }
}
