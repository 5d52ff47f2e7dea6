/*
 * Coroutine body that launches a player activity class from a FragmentActivity and passes the
 * given extras on. invoke builds a fresh instance through create and runs invokeSuspend straight
 * away; the body never suspends and finishes with Unit.
 */
package app.player3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.alrelio.raltetro.ui.player.PlayerActivityLauncher$Companion$start$1", f = "PlayerActivityLauncher.kt", l = {}, m = "invokeSuspend")
public final class StartPlayerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FragmentActivity activity;
    public final Class<? extends Activity> activityClass;
    public final Parcelable extras;

    public StartPlayerCoroutine(FragmentActivity activity, Class<? extends Activity> cls, Parcelable parcelable, Continuation<? super StartPlayerCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
        this.activityClass = cls;
        this.extras = parcelable;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each start gets its own instance carrying the same activity, class and extras with the
        // new continuation.
        return (Continuation<Unit>) (Continuation) new StartPlayerCoroutine(this.activity, this.activityClass, this.extras, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((StartPlayerCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed earlier result is rethrown here before any intent is built.
        ResultKt.throwOnFailure(obj);
        Intent intent = new Intent(this.activity, this.activityClass);
        // CLEAR_TOP finishes activities above an existing instance of the target in the task, and
        // EXCLUDE_FROM_RECENTS keeps the started activity out of the recent apps list.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        Parcelable parcelable = this.extras;
        if (parcelable instanceof Bundle) {
            Bundle bundle = (Bundle) parcelable;
            // The two flags are written into the caller's Bundle object itself before it is copied
            // into the intent.
            bundle.putBoolean("com.alrelio.common.activities.CommonActivity.KEEP_SCREEN_ON", true);
            bundle.putBoolean("com.alrelio.common.activities.CommonActivity.ANY_ORIENTATION", true);
            intent.putExtras(bundle);
        } else if (parcelable instanceof Intent) {
            intent.putExtras((Intent) parcelable);
        } else {
            // Null extras also reach this branch, since neither instanceof test matches null.
            throw new IllegalArgumentException("extras must be a Bundle or an Intent");
        }
        // Request code 1 identifies this launch when the result comes back to the calling
        // activity.
        this.activity.startActivityForResult(intent, 1);
        return Unit.INSTANCE;
    }
}
