/*
 * Holds the suspended state of ChannelListManager.loadChannelsMetadata between resumptions: label
 * marks where to continue, L$0 and the Mutex in L$1 carry values across suspension points, and
 * result receives the value the continuation is resumed with.
 */
package app.channel.db;

import com.alrelio.raltetro.base.channel.ChannelListManager;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.base.channel.ChannelsManager", f = "ChannelsManager.kt", l = {1138, 397, 402}, m = "loadChannelsMetadata")
public final class LoadChannelsMetadataContinuation extends ContinuationImpl {
    public Object L$0;
    public kotlinx.coroutines.sync.Mutex L$1;
    public Object result;
    public int label;
    public final ChannelListManager this$0;

    public LoadChannelsMetadataContinuation(ChannelListManager channelsManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = channelsManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit so loadChannelsMetadata, called with this object, can tell a resume
        // from a fresh call and reuse the saved label and fields.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadChannelsMetadata(this);
    }
}
