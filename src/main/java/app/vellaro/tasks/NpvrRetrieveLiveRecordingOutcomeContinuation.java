/*
 * Coroutine continuation for NpvrManager.waitForRecordingId. It keeps only the last result and the
 * step in label. On resume it hands itself back to the method, which continues after its
 * suspension.
 */
package app.vellaro.tasks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.npvr.NpvrManager", f = "NpvrManager.kt", l = 714, m = "retrieveLiveRecordingOutcome")
/* compiled from: NpvrManager.kt */
public final class NpvrRetrieveLiveRecordingOutcomeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final NpvrManager this$0;

    public NpvrRetrieveLiveRecordingOutcomeContinuation(NpvrManager npvrManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = npvrManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this call as a resumption, not a new invocation.
        this.label |= Integer.MIN_VALUE;
        NpvrManager instance = NpvrManager.INSTANCE;
        return this.this$0.waitForRecordingId(null, this);
    }
}
