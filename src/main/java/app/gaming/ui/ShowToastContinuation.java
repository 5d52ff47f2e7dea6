/*
 * Two-argument suspend lambda that shows a toast for a stored integer code on the given activity.
 * create copies the activity and code into a fresh instance bound to the new continuation. invoke
 * builds such an instance and runs its body at once, and the body does not suspend.
 */
package app.gaming.ui;

import com.alrelio.pelritec.ui.PelritecStartingActivity;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrelio.gaming.ui.GameStartingBaseActivity$showToast$2", f = "GameStartingBaseActivity.kt", l = {}, m = "invokeSuspend")
public final class ShowToastContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PelritecStartingActivity activity;
    public final int code;

    public ShowToastContinuation(PelritecStartingActivity pelritecStartingActivity, int i,
                                 kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = pelritecStartingActivity;
        this.code = i;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // The first argument is ignored; only the captured activity and code, plus the new
        // continuation, go into the copy.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ShowToastContinuation(this.activity, this.code, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowToastContinuation) (Object) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if the start value holds a failure, so the toast is shown only on a successful
        // start.
        kotlin.ResultKt.throwOnFailure(obj);
        // Passes the stored code and 1 to ui.ToastHelper.showToast and returns its result as this
        // lambda's result.
        return ui.ToastHelper.showToast(this.activity, this.code, 1);
    }
}
