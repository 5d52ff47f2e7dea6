/*
 * A suspend lambda that takes a boolean flag and moves the netbox player's state. When the flag is
 * true it sets state 4 with no error; when false it sets state 9 with a new playback error built
 * from 1 and 0. invoke goes through create, so each call runs on a fresh instance that holds the
 * flag, and it finishes without suspending.
 */
package app.player;

import com.alrelio.player.common.Player2;
import com.alrelio.player.netbox.PlayerNetbox;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.alrelio.player.netbox.PlayerNetbox$playRecording$1", f = "PlayerNetbox.kt", l = {}, m = "invokeSuspend")
public final class PlayRecordingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PlayerNetbox netbox;
    public boolean enabled;

    public PlayRecordingCoroutine(PlayerNetbox netbox, Continuation<? super PlayRecordingCoroutine> completion) {
        super(2, (Continuation) completion);
        this.netbox = netbox;
    }

    @Override
    public final Continuation<Unit> create(Object result, Continuation<?> completion) {
        PlayRecordingCoroutine coroutine = new PlayRecordingCoroutine(this.netbox, (Continuation<? super PlayRecordingCoroutine>) completion);
        // Unboxes into the primitive field, so a null result throws NullPointerException.
        coroutine.enabled = (Boolean) result;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object result, Object completion) {
        // Unboxes the argument, which then gets boxed again for create; the flag is stored on the
        // new instance, and this instance's field stays unchanged.
        boolean enabled = (boolean) result;
        return ((PlayRecordingCoroutine) (Object) create(enabled, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons unused = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result before any state change.
        ResultKt.throwOnFailure(result);
        // The field is read from the instance built by create, not from the one invoke was called
        // on.
        boolean enabled = this.enabled;
        if(enabled)
            this.netbox.setState(4, null);
        else {
            Player2.PlaybackError error = new Player2.PlaybackError(1, 0);
            this.netbox.setState(9, error);
        }
        return Unit.INSTANCE;
    }
}
