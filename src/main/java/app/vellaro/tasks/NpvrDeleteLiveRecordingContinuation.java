/*
 * Coroutine continuation for NpvrManager.cancelItemRecordings. It saves a FeedItem and an Iterator
 * between suspensions, so a loop over items can continue at the next element after each resume,
 * not restart.
 */
package app.vellaro.tasks;

import com.alrelio.raltetro.base.data.model.FeedItem;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.npvr.NpvrManager", f = "NpvrManager.kt", l = {765, 768}, m = "deleteLiveRecording")
/* compiled from: NpvrManager.kt */
public final class NpvrDeleteLiveRecordingContinuation extends ContinuationImpl {
    public FeedItem L$0;
    public Iterator L$1;
    public Object result;
    public int label;
    public final NpvrManager this$0;

    public NpvrDeleteLiveRecordingContinuation(NpvrManager npvrManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = npvrManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit tells the re-entered method this is a resume; the lower bits still
        // hold the step.
        this.label |= Integer.MIN_VALUE;
        NpvrManager instance = NpvrManager.INSTANCE;
        return this.this$0.cancelItemRecordings(null, this);
    }
}
