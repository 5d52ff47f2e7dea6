/*
 * Coroutine continuation for NpvrManager.stopRecording. It keeps a boolean and a Result across
 * suspensions. On resume it calls stopRecording with itself so the method continues from the step
 * in label.
 */
package app.vellaro.tasks;

import app.network.Result;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.npvr.NpvrManager", f = "NpvrManager.kt", l = {810, 813}, m = "deleteScheduledEvent")
/* compiled from: NpvrManager.kt */
public final class NpvrDeleteScheduledEventContinuation extends ContinuationImpl {
    public boolean Z$0;
    public Result L$0;
    public Object result;
    public int label;
    public final NpvrManager this$0;

    public NpvrDeleteScheduledEventContinuation(NpvrManager npvrManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = npvrManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit lets stopRecording see this is a resumption rather than a fresh
        // invocation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.stopRecording(null, null, false, false, this);
    }
}
