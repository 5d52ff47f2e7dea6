package app.gaming.ui;

import app.device2.GamepadStatus;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrelio.gaming.ui.GameStartingBaseActivity$observeGamePadStatus$2", f = "GameStartingBaseActivity.kt", l = {}, m = "invokeSuspend")
public final class ObserveGamePadStatusSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public GamepadStatus choice;
    public String id;

    public ObserveGamePadStatusSuspendLambda(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        GamepadStatus deviceChoice = this.choice;
        // Emits the choice only while an id is present; a null id yields null whatever the choice.
        return this.id != null ? deviceChoice : null;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        GamepadStatus deviceChoice = (GamepadStatus) obj;
        String str = (String) obj2;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj3;
        // A new instance per call keeps concurrent invocations from sharing the choice and id
        // fields.
        ObserveGamePadStatusSuspendLambda observeGamePadStatusSuspendLambda = new
                ObserveGamePadStatusSuspendLambda(3, continuation);
        observeGamePadStatusSuspendLambda.choice = deviceChoice;
        observeGamePadStatusSuspendLambda.id = str;
        return observeGamePadStatusSuspendLambda.invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
