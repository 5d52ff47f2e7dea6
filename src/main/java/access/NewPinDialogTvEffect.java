package access;

import java.util.List;

@os.e_2(c = "com.example.raltetro.ui.composecomponents.beltator.view.PinCodeDialogKt$NewPinCodeDialogTV$4$1$1$1$1$1$7$1", f = "PinCodeDialog.kt", l = {}, m = "invokeSuspend")
public final class NewPinDialogTvEffect extends os.i_2 implements ws.p_2 {
    public final List<k1.a0_2> items;

    public NewPinDialogTvEffect(List<k1.a0_2> list, ms.d_2<? super NewPinDialogTvEffect> continuation) {
        super(2, (ms.d_2) continuation);
        this.items = list;
    }

    @Override
    public final ms.d_2<hs.h0_2> create(Object value, ms.d_2<?> continuation) {
        return (ms.d_2<hs.h0_2>) (ms.d_2) new NewPinDialogTvEffect(this.items, (ms.d_2) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((NewPinDialogTvEffect) (Object) create((sv.d0_2) scope, (ms.d_2) continuation)).invokeSuspend(hs.h0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ns.a_2 coroutineSingletons = ns.a_2.COROUTINE_SUSPENDED;
        hs.s_2.b(result);
        // Only the first element is used. An empty list throws IndexOutOfBoundsException here.
        k1.a0_2.b(this.items.get(0));
        return hs.h0_2.a;
    }
}
