/*
 * Coroutine continuation for NpvrManager.deleteAllRecordings. It saves no locals, only the last
 * resumption result and the step in label. It re-enters the method with itself when resumed.
 */
package app.vellaro.tasks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.npvr.NpvrManager", f = "NpvrManager.kt", l = {953, 975}, m = "deleteRecordings")
/* compiled from: NpvrManager.kt */
public final class NpvrDeleteRecordingsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final NpvrManager this$0;

    public NpvrDeleteRecordingsContinuation(NpvrManager npvrManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = npvrManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks the call as a resume of the stored step.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deleteAllRecordings(this);
    }
}
