/*
 * Saved state of TellaVanCleanupWorker.filterExpiredLocationsTips while that suspending method is
 * paused. The L$ fields and J$0 keep the locals it needs after a suspension point: a status, an
 * id, a map iterator and entry, a string and a long. label records where to continue.
 * invokeSuspend receives the outcome and re-enters the worker's method with this object.
 */
package app.tellavan;

import com.alrelio.raltetro.base.data.model.TellaVanId;
import com.alrelio.raltetro.base.data.model.ViewingStatus;
import com.alrelio.raltetro.tellavan.TellaVanCleanupWorker;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.tellavan.TellaVanCleanupWorker", f = "TellaVanCleanupWorker.kt", l = {182, 224}, m = "filter")
public final class FilterContinuation extends ContinuationImpl {
    public ViewingStatus L$0;
    public TellaVanId L$1;
    public Object L$2;
    public Iterator L$3;
    public Map.Entry L$4;
    public String L$5;
    public long J$0;
    public Object result;
    public int label;
    public final TellaVanCleanupWorker this$0;

    public FilterContinuation(TellaVanCleanupWorker tellaVanCleanupWorker, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = tellaVanCleanupWorker;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // The outcome of the awaited call, which the worker's method reads when it continues.
        this.result = obj;
        // Setting the sign bit marks the next call as a resumption of this object. The low bits
        // still hold the resume point.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.filterExpiredLocationsTips(null, 0L, this);
    }
}
