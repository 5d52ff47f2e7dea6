/*
 * Two-argument suspend lambda that shows a toast with a stored text message on the given activity.
 * create copies the activity and message into a fresh instance for the new continuation. invoke
 * builds that instance and runs its body straight away with Unit, and the body does not suspend.
 */
package app.gaming.ui;

import com.alrelio.pelritec.ui.PelritecStartingActivity;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrelio.gaming.ui.GameStartingBaseActivity$showToast$4", f = "GameStartingBaseActivity.kt", l = {}, m = "invokeSuspend")
public final class ShowToastMessageContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PelritecStartingActivity activity;
    public final String message;

    public ShowToastMessageContinuation(PelritecStartingActivity pelritecStartingActivity, String str,
                                        kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = pelritecStartingActivity;
        this.message = str;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // The first argument is ignored; the copy takes only the captured activity, the message
        // and the new continuation.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ShowToastMessageContinuation(this.activity, this.message, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowToastMessageContinuation) (Object) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if the start value holds a failure, so the toast appears only after a successful
        // start.
        kotlin.ResultKt.throwOnFailure(obj);
        // Passes the stored message and 1 to ui.ToastHelper.showToast and returns its result as
        // this lambda's result.
        return ui.ToastHelper.showToast(this.activity, this.message, 1);
    }
}
