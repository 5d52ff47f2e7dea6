package app.vellaro.tasks;

import os.c_2;
import os.e_2;

/**
 * Saved state for NpvrManager.retrieveRecordingOutcomes, with one suspension point and no saved
 * locals.
 */
@e_2(c = "com.alrelio.raltetro.npvr.NpvrManager", f = "NpvrManager.kt", l = 663, m = "retrieveRecordingOutcomes")
/* compiled from: NpvrManager.kt */
public final class NpvrRetrieveRecordingOutcomesContinuation extends c_2 {
    public Object result;
    public int label;
    public final NpvrManager this$0;

    public NpvrRetrieveRecordingOutcomesContinuation(NpvrManager npvrManager, c_2 continuation) {
        super(continuation);
        this.this$0 = npvrManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit flags a resumption so retrieveRecordingOutcomes continues from label.
        this.label |= Integer.MIN_VALUE;
        NpvrManager instance = NpvrManager.INSTANCE;
        return this.this$0.retrieveRecordingOutcomes(null, null, this);
    }
}
