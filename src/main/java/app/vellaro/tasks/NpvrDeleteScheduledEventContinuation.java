package app.vellaro.tasks;

import app.network.Result;

import os.c_2;
import os.e_2;

/**
 * Saved state for NpvrManager.deleteScheduledEvent: Z$0 keeps a boolean and L$0 a Result across
 * its two suspensions.
 */
@e_2(c = "com.alrelio.raltetro.npvr.NpvrManager", f = "NpvrManager.kt", l = {810, 813}, m = "deleteScheduledEvent")
/* compiled from: NpvrManager.kt */
public final class NpvrDeleteScheduledEventContinuation extends c_2 {
    public boolean Z$0;
    public Result L$0;
    public Object result;
    public int label;
    public final NpvrManager this$0;

    public NpvrDeleteScheduledEventContinuation(NpvrManager npvrManager, c_2 continuation) {
        super(continuation);
        this.this$0 = npvrManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit tells deleteScheduledEvent to continue from these fields, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deleteScheduledEvent(null, null, false, false, this);
    }
}
