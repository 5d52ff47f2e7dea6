package access;

import java.util.List;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.example.raltetro.ui.composecomponents.beltator.view.PinCodeDialogKt$NewPinCodeDialog$4$1$1$1$6$1", f = "PinCodeDialog.kt", l = {}, m = "invokeSuspend")
public final class NewPinDialogEffect extends os.i_2 implements kotlin.jvm.functions.Function3 {
    public final List<k1.a0_2> items;

    public NewPinDialogEffect(List<k1.a0_2> list, ms.d_2<? super NewPinDialogEffect> continuation) {
        super(2, (ms.d_2) continuation);
        this.items = list;
    }

    @Override
    public final ms.d_2<kotlin.Unit> create(Object value, ms.d_2<?> continuation) {
        return (ms.d_2<kotlin.Unit>) (ms.d_2) new NewPinDialogEffect(this.items, (ms.d_2) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((NewPinDialogEffect) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (ms.d_2) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ns.a_2 coroutineSingletons = ns.a_2.COROUTINE_SUSPENDED;
        hs.s_2.b(result);
        // Only the first element is used. An empty list throws IndexOutOfBoundsException here.
        k1.a0_2.b(this.items.get(0));
        return kotlin.Unit.INSTANCE;
    }
}
