/*
 * Coroutine continuation for NpvrManager.keepFromReplay. Between suspensions it keeps an object, a
 * String and the last result. On resume it re-enters the method with itself so it continues from
 * the step held in label.
 */
package app.vellaro.tasks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.npvr.NpvrManager", f = "NpvrManager.kt", l = {475, 483, 486, 491, 494, 512, 516}, m = "keepFromReplay")
/* compiled from: NpvrManager.kt */
public final class NpvrKeepFromReplayContinuation extends ContinuationImpl {
    public Object L$0;
    public String L$1;
    public Object result;
    public int label;
    public final NpvrManager this$0;

    public NpvrKeepFromReplayContinuation(NpvrManager npvrManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = npvrManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit flags this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        NpvrManager instance = NpvrManager.INSTANCE;
        return this.this$0.keepFromReplay(null, 0L, 0L, this);
    }
}
