package app.gaming.ui;

import com.alrelio.pelritec.ui.PelritecStartingActivity;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrelio.gaming.ui.GameStartingBaseActivity$showToast$2", f = "GameStartingBaseActivity.kt", l = {}, m = "invokeSuspend")
public final class ShowToastContinuation extends os.i_2 implements kotlin.jvm.functions.Function3 {
    public final PelritecStartingActivity activity;
    public final int code;

    public ShowToastContinuation(PelritecStartingActivity pelritecStartingActivity, int i,
                                 ms.d_2 continuation) {
        super(2, continuation);
        this.activity = pelritecStartingActivity;
        this.code = i;
    }

    @Override
    public final ms.d_2<kotlin.Unit> create(Object obj, ms.d_2<?> continuation) {
        // A fresh instance per call keeps each run's continuation separate; activity and code
        // carry over.
        return (ms.d_2<kotlin.Unit>) (ms.d_2) new ShowToastContinuation(this.activity, this.code, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds the instance through create, then runs it at once.
        return ((ShowToastContinuation) (Object) create(obj, (ms.d_2) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ns.a_2 coroutineSingletons = ns.a_2.COROUTINE_SUSPENDED;
        hs.s_2.b(obj);
        // Nothing here suspends; the toast call's result is returned directly.
        return sv.h0_2.u(this.activity, this.code, 1);
    }
}
