/*
 * Coroutine continuation for NpvrManager.stopSeries. It saves an object and a boolean between
 * suspensions. On resume it calls stopSeries with itself so work continues from the step held in
 * label.
 */
package app.vellaro.tasks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.npvr.NpvrManager", f = "NpvrManager.kt", l = {782, 793, 796}, m = "stopSeriesScheduledEvent")
/* compiled from: NpvrManager.kt */
public final class NpvrStopSeriesScheduledEventContinuation extends ContinuationImpl {
    public Object L$0;
    public boolean Z$0;
    public Object result;
    public int label;
    public final NpvrManager this$0;

    public NpvrStopSeriesScheduledEventContinuation(NpvrManager npvrManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = npvrManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this re-entry as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.stopSeries(null, false, this);
    }
}
