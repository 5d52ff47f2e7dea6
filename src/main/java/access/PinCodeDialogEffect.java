package access;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.example.raltetro.ui.composecomponents.beltator.view.PinCodeDialogKt$PinCodeDialog$5$1$1$2$1", f = "PinCodeDialog.kt", l = {}, m = "invokeSuspend")
public final class PinCodeDialogEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.ui.focus.FocusRequester item;

    public PinCodeDialogEffect(androidx.compose.ui.focus.FocusRequester item, kotlin.coroutines.Continuation<? super PinCodeDialogEffect> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.item = item;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new PinCodeDialogEffect(this.item, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PinCodeDialogEffect) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        this.item.requestFocus();
        return kotlin.Unit.INSTANCE;
    }
}
