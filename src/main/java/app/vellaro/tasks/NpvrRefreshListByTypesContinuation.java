/*
 * Coroutine continuation for NpvrManager.refreshRecordingDataFor. It holds the last resumption
 * result and step counter, with no saved locals. When resumed it calls the method again with
 * itself.
 */
package app.vellaro.tasks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.npvr.NpvrManager", f = "NpvrManager.kt", l = 126, m = "refreshListByTypes")
/* compiled from: NpvrManager.kt */
public final class NpvrRefreshListByTypesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final NpvrManager this$0;

    public NpvrRefreshListByTypesContinuation(NpvrManager npvrManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = npvrManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit lets the method tell this resume from a fresh call and keep the
        // step in the remaining bits.
        this.label |= Integer.MIN_VALUE;
        NpvrManager instance = NpvrManager.INSTANCE;
        return this.this$0.refreshRecordingDataFor(0, this);
    }
}
