package access;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.example.raltetro.ui.composecomponents.beltator.view.PinCodeDialogKt$PinCodeDialogTV$4$1$2$1", f = "PinCodeDialog.kt", l = {}, m = "invokeSuspend")
public final class PinCodeDialogTvEffect2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.ui.focus.FocusRequester item;

    public PinCodeDialogTvEffect2(androidx.compose.ui.focus.FocusRequester item, kotlin.coroutines.Continuation<? super PinCodeDialogTvEffect2> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.item = item;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new PinCodeDialogTvEffect2(this.item, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PinCodeDialogTvEffect2) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        this.item.requestFocus();
        return kotlin.Unit.INSTANCE;
    }
}
