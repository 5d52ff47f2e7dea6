package app.vellaro.tasks;

import os.c_2;
import os.e_2;

/**
 * Saved state for NpvrManager.deleteRecordings; it keeps no locals, only the resumed result and
 * label.
 */
@e_2(c = "com.alrelio.raltetro.npvr.NpvrManager", f = "NpvrManager.kt", l = {953, 975}, m = "deleteRecordings")
/* compiled from: NpvrManager.kt */
public final class NpvrDeleteRecordingsContinuation extends c_2 {
    public Object result;
    public int label;
    public final NpvrManager this$0;

    public NpvrDeleteRecordingsContinuation(NpvrManager npvrManager, c_2 continuation) {
        super(continuation);
        this.this$0 = npvrManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Top bit set on label marks this call as a resumption of deleteRecordings.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deleteRecordings(this);
    }
}
