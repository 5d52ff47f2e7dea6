package app.gaming.ui;

import com.alrelio.pelritec.ui.PelritecStartingActivity;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrelio.gaming.ui.GameStartingBaseActivity$showToast$4", f = "GameStartingBaseActivity.kt", l = {}, m = "invokeSuspend")
public final class ShowToastMessageContinuation extends os.i_2 implements kotlin.jvm.functions.Function3 {
    public final PelritecStartingActivity activity;
    public final String message;

    public ShowToastMessageContinuation(PelritecStartingActivity pelritecStartingActivity, String str,
                                        ms.d_2 continuation) {
        super(2, continuation);
        this.activity = pelritecStartingActivity;
        this.message = str;
    }

    @Override
    public final ms.d_2<kotlin.Unit> create(Object obj, ms.d_2<?> continuation) {
        // A fresh instance per call keeps each run's continuation separate; activity and message
        // carry over.
        return (ms.d_2<kotlin.Unit>) (ms.d_2) new ShowToastMessageContinuation(this.activity, this.message, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds the instance through create, then runs it at once.
        return ((ShowToastMessageContinuation) (Object) create(obj, (ms.d_2) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ns.a_2 coroutineSingletons = ns.a_2.COROUTINE_SUSPENDED;
        hs.s_2.b(obj);
        // Nothing here suspends; the toast call's result is returned directly.
        return sv.h0_2.v(this.activity, this.message, 1);
    }
}
