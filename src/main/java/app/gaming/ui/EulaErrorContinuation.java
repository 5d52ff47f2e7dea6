/*
 * Continuation object for GameStartingBaseActivity.checkEulaAndLoad. Each resume stores the
 * delivered value, sets the sign bit of label, and calls checkEulaAndLoad again with the host
 * activity and itself so the work resumes.
 */
package app.gaming.ui;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrelio.gaming.ui.GameStartingBaseActivity", f = "GameStartingBaseActivity.kt", l = {522, 524, 527, 530, 536}, m = "onEulaError")
public final class EulaErrorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public GameStartingBaseActivity activity;
    /* synthetic */ public Object result;
    public int label;
    public final GameStartingBaseActivity host;

    public EulaErrorContinuation(GameStartingBaseActivity gameStartingBaseActivity, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.host = gameStartingBaseActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORs in Integer.MIN_VALUE, which sets the sign bit and keeps the low bits, e.g. state 3
        // becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return GameStartingBaseActivity.checkEulaAndLoad(this.host, this);
    }
}
