package app.vellaro.tasks;

import os.c_2;
import os.e_2;

/**
 * Saved state for NpvrManager.deleteScheduledRecordings; only the resumed result and label survive
 * between its two suspensions.
 */
@e_2(c = "com.alrelio.raltetro.npvr.NpvrManager", f = "NpvrManager.kt", l = {919, 948}, m = "deleteScheduledRecordings")
/* compiled from: NpvrManager.kt */
public final class NpvrDeleteScheduledRecordingsContinuation extends c_2 {
    public Object result;
    public int label;
    public final NpvrManager this$0;

    public NpvrDeleteScheduledRecordingsContinuation(NpvrManager npvrManager, c_2 continuation) {
        super(continuation);
        this.this$0 = npvrManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the top bit flags a resumption of deleteScheduledRecordings.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deleteScheduledRecordings(this);
    }
}
