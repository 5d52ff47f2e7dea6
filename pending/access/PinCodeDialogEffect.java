package access;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.example.raltetro.ui.composecomponents.beltator.view.PinCodeDialogKt$PinCodeDialog$5$1$1$2$1", f = "PinCodeDialog.kt", l = {}, m = "invokeSuspend")
public final class PinCodeDialogEffect extends os.i_2 implements kotlin.jvm.functions.Function3 {
    public final k1.a0_2 item;

    public PinCodeDialogEffect(k1.a0_2 item, ms.d_2<? super PinCodeDialogEffect> continuation) {
        super(2, (ms.d_2) continuation);
        this.item = item;
    }

    @Override
    public final ms.d_2<kotlin.Unit> create(Object value, ms.d_2<?> continuation) {
        return (ms.d_2<kotlin.Unit>) (ms.d_2) new PinCodeDialogEffect(this.item, (ms.d_2) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PinCodeDialogEffect) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (ms.d_2) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ns.a_2 coroutineSingletons = ns.a_2.COROUTINE_SUSPENDED;
        hs.s_2.b(result);
        k1.a0_2.b(this.item);
        return kotlin.Unit.INSTANCE;
    }
}
