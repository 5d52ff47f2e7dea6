/*
 * Coroutine continuation for NpvrManager.deleteRecording with a boolean argument. It saves an
 * object and a boolean between suspensions. On resume it re-enters the method with itself so the
 * step held in label continues.
 */
package app.vellaro.tasks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.npvr.NpvrManager", f = "NpvrManager.kt", l = {838, 842, 845}, m = "deleteRecording")
/* compiled from: NpvrManager.kt */
public final class NpvrDeleteRecordingWithFlagContinuation extends ContinuationImpl {
    public Object L$0;
    public boolean Z$0;
    public Object result;
    public int label;
    public final NpvrManager this$0;

    public NpvrDeleteRecordingWithFlagContinuation(NpvrManager npvrManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = npvrManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit lets the method tell this resume from a new call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deleteRecording(null, false, this);
    }
}
