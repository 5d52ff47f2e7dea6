/*
 * Coroutine continuation for NpvrManager.waitForRecordingOfKind. It stores the last resumption
 * result and the step in label, with no saved locals. On resume it re-enters the method with
 * itself.
 */
package app.vellaro.tasks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.npvr.NpvrManager", f = "NpvrManager.kt", l = 663, m = "retrieveRecordingOutcomes")
/* compiled from: NpvrManager.kt */
public final class NpvrRetrieveRecordingOutcomesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final NpvrManager this$0;

    public NpvrRetrieveRecordingOutcomesContinuation(NpvrManager npvrManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = npvrManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit lets the method see it is being resumed rather than newly called.
        this.label |= Integer.MIN_VALUE;
        NpvrManager instance = NpvrManager.INSTANCE;
        return this.this$0.waitForRecordingOfKind(null, null, this);
    }
}
