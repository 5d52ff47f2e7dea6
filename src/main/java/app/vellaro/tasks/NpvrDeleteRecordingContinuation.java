/*
 * Coroutine continuation for NpvrManager.deleteItemRecording. It keeps one FeedItem and the last
 * result across a suspension. On resume it calls the method again with itself so the method
 * continues after that suspension.
 */
package app.vellaro.tasks;

import com.alrelio.raltetro.base.data.model.FeedItem;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.npvr.NpvrManager", f = "NpvrManager.kt", l = 828, m = "deleteRecording")
/* compiled from: NpvrManager.kt */
public final class NpvrDeleteRecordingContinuation extends ContinuationImpl {
    public FeedItem L$0;
    public Object result;
    public int label;
    public final NpvrManager this$0;

    public NpvrDeleteRecordingContinuation(NpvrManager npvrManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = npvrManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deleteItemRecording(null, this);
    }
}
