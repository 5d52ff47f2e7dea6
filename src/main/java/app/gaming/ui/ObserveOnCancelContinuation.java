/*
 * Continuation object for GameStartingBaseActivity.observeSecondFlow. On each resume it stores the
 * delivered value, sets the sign bit of label, and calls observeSecondFlow again with the host
 * activity and itself so that method continues.
 */
package app.gaming.ui;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrelio.gaming.ui.GameStartingBaseActivity", f = "GameStartingBaseActivity.kt", l = 159, m = "observeOnCancel")
public final class ObserveOnCancelContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /* synthetic */ public Object result;
    public int label;
    public final GameStartingBaseActivity host;

    public ObserveOnCancelContinuation(GameStartingBaseActivity gameStartingBaseActivity,
                                       kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.host = gameStartingBaseActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORs in Integer.MIN_VALUE, which sets the sign bit and keeps the low bits, e.g. state 1
        // becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return GameStartingBaseActivity.observeSecondFlow(this.host, this);
    }
}
