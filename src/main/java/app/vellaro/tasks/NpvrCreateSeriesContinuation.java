/*
 * Coroutine continuation for NpvrManager.createSeriesRecording. Between suspensions it keeps a
 * ScheduledRecordingInfo, a List and the last result. On resume it calls the method again with
 * itself, so work continues from the step held in label.
 */
package app.vellaro.tasks;

import com.alrelio.raltetro.npvr.network.ScheduledRecordingInfo;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.npvr.NpvrManager", f = "NpvrManager.kt", l = {600, 613, 623, 639}, m = "createSeries")
/* compiled from: NpvrManager.kt */
public final class NpvrCreateSeriesContinuation extends ContinuationImpl {
    // Locals the method stores before suspending and reads back after resuming.
    public ScheduledRecordingInfo L$0;
    public List L$1;
    public Object result;
    public int label;
    public final NpvrManager this$0;

    public NpvrCreateSeriesContinuation(NpvrManager npvrManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = npvrManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this call as a resumption rather than a new invocation.
        this.label |= Integer.MIN_VALUE;
        NpvrManager instance = NpvrManager.INSTANCE;
        return this.this$0.createSeriesRecording(null, null, false, this);
    }
}
