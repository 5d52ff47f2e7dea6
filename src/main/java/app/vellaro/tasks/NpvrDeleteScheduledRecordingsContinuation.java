/*
 * Coroutine continuation for NpvrManager.deleteAllScheduledRecordings. It holds only the last
 * result and the step counter. On resume it hands itself back to the method.
 */
package app.vellaro.tasks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.npvr.NpvrManager", f = "NpvrManager.kt", l = {919, 948}, m = "deleteScheduledRecordings")
/* compiled from: NpvrManager.kt */
public final class NpvrDeleteScheduledRecordingsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final NpvrManager this$0;

    public NpvrDeleteScheduledRecordingsContinuation(NpvrManager npvrManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = npvrManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this call as a resume, leaving the step index in the lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deleteAllScheduledRecordings(this);
    }
}
