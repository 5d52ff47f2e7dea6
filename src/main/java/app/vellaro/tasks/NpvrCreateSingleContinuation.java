/*
 * Coroutine continuation for NpvrManager.createSingleRecording. It keeps an object, a String and
 * the last result across suspensions. On resume it re-enters the method with itself so the step
 * stored in label picks up where it stopped.
 */
package app.vellaro.tasks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.npvr.NpvrManager", f = "NpvrManager.kt", l = {535, 543, 546, 551, 554, 572, 576}, m = "createSingle")
/* compiled from: NpvrManager.kt */
public final class NpvrCreateSingleContinuation extends ContinuationImpl {
    public Object L$0;
    public String L$1;
    public Object result;
    public int label;
    public final NpvrManager this$0;

    public NpvrCreateSingleContinuation(NpvrManager npvrManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = npvrManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit flags the re-entry as a resume, apart from a fresh call.
        this.label |= Integer.MIN_VALUE;
        NpvrManager instance = NpvrManager.INSTANCE;
        return this.this$0.createSingleRecording(null, false, 0L, 0L, this);
    }
}
