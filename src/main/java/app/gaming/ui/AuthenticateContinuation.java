/*
 * Continuation object for GameStartingBaseActivity.startupFlow. Each resume stores the delivered
 * value in result, sets the sign bit of label, and calls startupFlow again with the same host
 * activity and this continuation so the flow can continue.
 */
package app.gaming.ui;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrelio.gaming.ui.GameStartingBaseActivity", f = "GameStartingBaseActivity.kt", l = {118, 119, 124}, m = "authenticate")
public final class AuthenticateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /* synthetic */ public Object result;
    public int label;
    public final GameStartingBaseActivity host;

    public AuthenticateContinuation(GameStartingBaseActivity gameStartingBaseActivity, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.host = gameStartingBaseActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORs in Integer.MIN_VALUE, which sets the sign bit and keeps the low bits of label, e.g.
        // state 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return GameStartingBaseActivity.startupFlow(this.host, this);
    }
}
