/*
 * Coroutine continuation for NpvrManager.createRecording. It keeps a LoadResult and the last
 * resumption result between suspensions, and on resume hands itself back to createRecording.
 */
package app.vellaro.tasks;

import app.network.LoadResult;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.npvr.NpvrManager", f = "NpvrManager.kt", l = {433, 438, 448, 452, 461}, m = "create")
/* compiled from: NpvrManager.kt */
public final class NpvrCreateContinuation extends ContinuationImpl {
    public LoadResult L$0;
    public Object result;
    public int label;
    public final NpvrManager this$0;

    public NpvrCreateContinuation(NpvrManager npvrManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = npvrManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit lets the resumed method tell this re-entry from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.createRecording(null, null, null, this);
    }
}
