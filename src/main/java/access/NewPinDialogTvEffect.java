package access;

import java.util.List;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.example.raltetro.ui.composecomponents.beltator.view.PinCodeDialogKt$NewPinCodeDialogTV$4$1$1$1$1$1$7$1", f = "PinCodeDialog.kt", l = {}, m = "invokeSuspend")
public final class NewPinDialogTvEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final List<androidx.compose.ui.focus.FocusRequester> items;

    public NewPinDialogTvEffect(List<androidx.compose.ui.focus.FocusRequester> list, kotlin.coroutines.Continuation<? super NewPinDialogTvEffect> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.items = list;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new NewPinDialogTvEffect(this.items, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((NewPinDialogTvEffect) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Only the first element is used. An empty list throws IndexOutOfBoundsException here.
        this.items.get(0).requestFocus();
        return kotlin.Unit.INSTANCE;
    }
}
